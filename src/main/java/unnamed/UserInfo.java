package unnamed;

public class UserInfo {

    private int coin;
    private final boolean vip;

    public UserInfo(int coin, boolean vip) {
        this.coin = coin;
        this.vip = vip;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isVip() {
        return vip;
    }
}
