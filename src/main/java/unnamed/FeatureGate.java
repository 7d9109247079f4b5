package unnamed;

public class FeatureGate {

    public static final String KEY_ENABLED = "widget_service_enabled";

    /**
     * The notification service's scheduler may run; on unless the app's settings switch it off.
     */
    public static boolean isEnabled() {
        return PreferenceStore.getBoolean(KEY_ENABLED, true);
    }
}
