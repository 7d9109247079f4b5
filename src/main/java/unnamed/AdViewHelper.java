package unnamed;

import android.view.View;

public class AdViewHelper {

    /**
     * Starts the shown ad's marquee text; a missing view is skipped.
     */
    public static void onAdShown(View marqueeView) {
        if (marqueeView == null) return;
        marqueeView.setSelected(true);
    }
}
