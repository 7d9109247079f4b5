package unnamed;

/**
 * Holds the signed-in user. Sign-in is not part of this app: it hands the user in through setUserInfo.
 */
public class UserManager {

    private static UserInfo userInfo;

    /**
     * The signed-in user, null when nobody is.
     */
    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
