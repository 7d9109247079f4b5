package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the ad service's ad (the ad service is not part of this app): an ad loads on the main looper after
 * load() returns, a container ad shows by making its container visible, and nothing is called back after destroy().
 */
public class AdWorker {

    private final ViewGroup container;
    private Function0<Unit> onLoaded;

    public AdWorker(Activity activity, XYAdRequest request, ViewGroup container, Function0<Unit> onLoaded) {
        this.container = container;
        this.onLoaded = onLoaded;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onLoaded != null) onLoaded.invoke();
        });
    }

    public void show(Activity activity) {
        if (container != null) container.setVisibility(View.VISIBLE);
    }

    public void destroy() {
        onLoaded = null;
    }
}
