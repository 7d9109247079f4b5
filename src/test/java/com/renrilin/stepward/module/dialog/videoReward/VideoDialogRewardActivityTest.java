package com.renrilin.stepward.module.dialog.videoReward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renrilin.stepward.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdWorker;
import unnamed.UserInfo;
import unnamed.UserManager;

/** The dialog's hidden extra keys are all "", so every int field reads the same extra. */
@RunWith(RobolectricTestRunner.class)
public class VideoDialogRewardActivityTest {

    @After
    public void signOut() {
        UserManager.setUserInfo(null);
    }

    private static Postcard route() {
        return ARouter.getInstance().build("/main/Dialog/VideoDialogPage");
    }

    /** Starts the route as the app does, and hands the started intent to Robolectric to launch. */
    private static ActivityController<VideoDialogRewardActivity> open(Postcard postcard) {
        Application app = RuntimeEnvironment.getApplication();
        postcard.navigation(app);
        return Robolectric.buildActivity(VideoDialogRewardActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static void adsArrive() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRouteOpensTheDialogWithItsExtras() {
        VideoDialogRewardActivity dialog = open(route().withInt("", 300)).setup().get();

        assertEquals(300, dialog.rewardAmount);
        assertEquals("300", ((TextView) dialog.findViewById(R.id.tv_award_coin)).getText().toString());
    }

    @Test
    public void anEventExtraIsTakenForReporting() {
        assertEquals("home", open(route().withString("", "home")).setup().get().eventParam);
    }

    @Test
    public void bothAdsAreAskedForAndArriveLater() {
        VideoDialogRewardActivity dialog = open(route().withInt("", 300)).create().get();
        assertNotNull(dialog.videoAd);
        assertNotNull(dialog.interstitialAd);
        assertFalse(dialog.adPending);
        assertFalse(dialog.rewardReady);

        adsArrive();

        assertTrue(dialog.adPending);
        assertTrue(dialog.rewardReady);
    }

    @Test
    public void theRewardButtonShowsTheInterstitialOnceItHasArrived() {
        VideoDialogRewardActivity dialog = open(route().withInt("", 300)).create().get();
        dialog.rewardButton.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        adsArrive();
        ShadowToast.reset();
        boolean[] shown = {false};
        dialog.interstitialAd = new AdWorker(dialog, null, null, null) {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
            }
        };
        dialog.rewardButton.performClick();

        assertTrue(shown[0]);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theRewardGoesToTheSignedInUserAndClosesTheDialog() {
        VideoDialogRewardActivity nobody = open(route().withInt("", 300)).create().get();
        adsArrive();
        assertFalse(nobody.isFinishing());

        VideoDialogRewardActivity dialog = open(route().withInt("", 300)).create().get();
        UserInfo user = new UserInfo(1000, false);
        UserManager.setUserInfo(user);
        adsArrive();

        assertEquals(1300, user.getCoin());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void closeFinishesTheDialogAndBackDoesNothing() {
        VideoDialogRewardActivity dialog = open(route().withInt("", 300)).setup().get();
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        dialog.closeButton.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void destroyReleasesTheAdsAndCancelsTheAnimations() {
        ActivityController<VideoDialogRewardActivity> controller = open(route().withInt("", 300)).create();
        VideoDialogRewardActivity dialog = controller.get();
        dialog.startAnimations();

        controller.destroy();
        adsArrive();

        assertNull(dialog.videoAd);
        assertNull(dialog.interstitialAd);
        assertFalse(dialog.adPending);
        assertFalse(dialog.rewardReady);
        assertFalse(dialog.bounceAnimator.isRunning());
    }
}
