package unnamed;

public class PrivacyState {

    public static final String KEY_AGREED = "privacy_agreed";

    /**
     * The user has agreed to the privacy policy (the privacy screen sets the flag).
     */
    public static boolean isAgreed() {
        return PreferenceStore.getBoolean(KEY_AGREED, false);
    }
}
