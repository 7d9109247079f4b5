package unnamed;

import android.app.Activity;
import android.view.Window;

public class ActivityBootstrap {

    /**
     * Readies the host window before super.onCreate: no title bar.
     */
    public static void attach(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
