package unnamed;

import com.renrilin.stepward.module.dialog.videoReward.VideoDialogRewardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The interstitial ad has loaded: the dialog's reward is ready.
 */
public class InterstitialAdCallback implements Function0<Unit> {

    private final VideoDialogRewardActivity activity;

    public InterstitialAdCallback(VideoDialogRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return activity.onRewardCompleted();
    }
}
