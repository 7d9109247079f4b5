package unnamed;

public class UserState {

    /**
     * The signed-in user is a VIP.
     */
    public static boolean isVip() {
        UserInfo user = UserManager.getUserInfo();
        return user != null && user.isVip();
    }
}
