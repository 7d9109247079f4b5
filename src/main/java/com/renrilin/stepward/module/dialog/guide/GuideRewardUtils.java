package com.renrilin.stepward.module.dialog.guide;

import unnamed.PreferenceStore;

public class GuideRewardUtils {

    public static final String KEY_FINISH_GUIDE = "finish_guide";

    /**
     * The user has finished the guide (the guide's screens set the flag).
     */
    public static boolean isFinishGuide() {
        return PreferenceStore.getBoolean(KEY_FINISH_GUIDE, false);
    }
}
