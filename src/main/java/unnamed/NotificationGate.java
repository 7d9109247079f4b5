package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationGate {

    /** The notification that WidgetService keeps in the foreground. */
    public static final int KEEP_ALIVE_ID = 1219;

    /**
     * The app's notifications are switched off.
     */
    public boolean isBlocked(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void cancelKeepAlive(Context context) {
        NotificationManagerCompat.from(context).cancel(KEEP_ALIVE_ID);
    }
}
