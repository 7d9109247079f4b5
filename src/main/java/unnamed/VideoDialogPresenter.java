package unnamed;

import android.content.Context;

public class VideoDialogPresenter {

    private final VideoDialogView view;

    public VideoDialogPresenter(Context context, VideoDialogView view) {
        this.view = view;
    }

    /**
     * Credits the coins to the signed-in user, then closes the dialog; with nobody signed in it does nothing.
     */
    public void requestReward(int source, int amount, int taskId) {
        UserInfo user = UserManager.getUserInfo();
        if (user == null) return;
        user.setCoin(user.getCoin() + amount);
        view.closeActivity();
    }
}
