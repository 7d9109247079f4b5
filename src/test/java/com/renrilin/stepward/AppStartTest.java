package com.renrilin.stepward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrilin.stepward.base.utils.CommonApp;
import com.renrilin.stepward.module.dialog.videoReward.VideoDialogRewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndItsRouteStartsTheRewardDialog() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, CommonApp.app());

        ARouter.getInstance().build("/main/Dialog/VideoDialogPage").navigation(app);

        assertEquals(VideoDialogRewardActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
