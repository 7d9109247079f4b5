package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AdLoaderFactory {

    public static AdWorker create(Activity activity, String positionId, ViewGroup container, Function0<Unit> onLoaded) {
        return new AdWorker(activity, new XYAdRequest(positionId), container, onLoaded);
    }
}
