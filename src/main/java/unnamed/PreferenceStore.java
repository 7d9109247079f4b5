package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrilin.stepward.base.utils.CommonApp;

/**
 * The app's SharedPreferences.
 */
public class PreferenceStore {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences preferences() {
        Context context = CommonApp.app().getContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
