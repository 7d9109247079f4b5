package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
