package unnamed;

import com.renrilin.stepward.module.dialog.videoReward.VideoDialogRewardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The video ad has loaded: the dialog shows it.
 */
public class VideoAdCallback implements Function0<Unit> {

    private final VideoDialogRewardActivity activity;

    public VideoAdCallback(VideoDialogRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return activity.onAdShowRequest();
    }
}
