package unnamed;

import android.content.res.Resources;

public class StatusBarUtils {

    /**
     * The system's status bar height, 0 when it has none.
     */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
