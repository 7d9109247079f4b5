package com.renrilin.stepward.base.utils;

import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * Which vendor ROM the device runs, from the ROM's system properties.
 */
public class Rom {

    public static boolean isMiui() {
        return has("ro.miui.ui.version.name");
    }

    public static boolean isEmui() {
        return has("ro.build.version.emui");
    }

    public static boolean isColorOs() {
        return has("ro.build.version.opporom");
    }

    public static boolean isFuntouch() {
        return has("ro.vivo.os.version");
    }

    private static boolean has(String property) {
        return !TextUtils.isEmpty(SystemProperties.get(property));
    }
}
