package unnamed;

import android.app.Activity;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

/**
 * Stand-in for the ad service's preloader (the ad service is not part of this app): preloads nothing and keeps nothing.
 */
public class AdPreloader {

    private static final AdPreloader instance = new AdPreloader();

    public static AdPreloader getInstance() {
        return instance;
    }

    public void preload(Activity activity, XYAdRequest request) {
    }
}
