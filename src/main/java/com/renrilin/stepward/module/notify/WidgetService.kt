/*
 * Runs a once-a-minute check on selected vendor ROMs and, when the check passes, starts a
 * short-lived service that posts a low-importance foreground notification with a custom heads-up
 * layout. updateSchedule runs a chain of guards before it creates a single-thread scheduler:
 * feature gate, privacy consent or force, vendor, ROM, then SDK level. The executor field it
 * shares with shutdownScheduler tells whether a scheduler already runs. Each RefreshTask tick asks
 * canRun, which also writes a per-day preference flag, and then starts WidgetService. onCreate
 * posts the notification, onStartCommand queues stopSelf for 100 ms later, and onDestroy removes
 * the notification.
 */
package com.renrilin.stepward.module.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.renrilin.stepward.R
import com.renrilin.stepward.base.utils.CommonApp
import com.renrilin.stepward.base.utils.Rom
import com.renrilin.stepward.module.dialog.guide.GuideRewardUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import unnamed.AppState
import unnamed.FeatureGate
import unnamed.MainHandler
import unnamed.NotificationGate
import unnamed.PreferenceStore
import unnamed.PrivacyState
import unnamed.ServiceLocator
import unnamed.StringDecoder
import unnamed.UserState
import unnamed.VendorCheck

/**
 * 前台通知服务：启动后展示一个前台通知，并在 100ms 后停止自身
 *
 * 定时任务作用：每分钟检查一次是否应该启动该服务
 */
class WidgetService : Service() {

    /**
     * 创建通知
     */
    private fun buildNotification(): Notification {
        // channelId is the same companion value that createNotificationChannel registers first on
        // API 26+. Title, text and ticker are empty, so the visible content comes from the custom
        // heads-up layout.
        val builder = NotificationCompat.Builder(applicationContext, channelId)
        builder.setSmallIcon(R.drawable.icon_service_notification_close)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setShowWhen(false)
            .setTicker("")
            .setContentTitle("")
            .setContentText("")
        builder.setCustomHeadsUpContentView(
            RemoteViews(
                packageName,
                R.layout.layout_widget_service_notification
            )
        )
        return builder.build()
    }

    /**
     * 展示前台通知
     */
    private fun showForegroundNotification() {
        createNotificationChannel()
        val notification = buildNotification()
        // This is reached from onCreate, so the service enters the foreground soon after
        // RefreshTask starts it with startForegroundService, which the platform requires on API
        // 26+.
        startForeground(NotificationGate.KEEP_ALIVE_ID, notification)
        val manager = getSystemService(StringDecoder.decode("")) as NotificationManager
        // Posts the same notification again under the same ID, then reports it to the Sensors
        // Analytics push tracker.
        manager.notify(NotificationGate.KEEP_ALIVE_ID, notification)
        PushAutoTrackHelper.onNotify(manager, NotificationGate.KEEP_ALIVE_ID, notification)
    }

    /**
     * 创建通知渠道
     */
    private fun createNotificationChannel() {
        val manager = getSystemService(StringDecoder.decode("")) as NotificationManager
        // No channel exists below API 26, so there the builder's low priority governs how the
        // notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(
                channelId, StringDecoder.decode(""), importance
            )
            channel.description = StringDecoder.decode("")
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            channel.setSound(null, null)
            channel.setBypassDnd(true)
            // Creating a channel whose ID already exists does not duplicate it, so calling this on
            // every service creation is harmless.
            manager.createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The notification is posted once per service instance; further start commands to a live
        // instance do not post it again.
        showForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true removes the KEEP_ALIVE_ID notification that startForeground attached.
        stopForeground(true)
    }

    /**
     * 每次 startService 会触发
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        // The notification gate cancels keep-alive only when AppState reports the app inactive and
        // the device is Huawei or Xiaomi.
        if (!AppState.isActive()
            && (VendorCheck.isHuawei() || VendorCheck.isXiaomi())
        ) {
            ServiceLocator.get().notificationGate().cancelKeepAlive(this)
        }
        StringDecoder.decode("")
        StringDecoder.decode("") + AppState.isActive()
        // 100ms 后停止该服务
        MainHandler.postDelayed({
            stopSelf()
        }, 100L)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        /**
         * Computed once when the companion initializes, so the builder and the channel always
         * share one ID.
         */
        private val channelId = StringDecoder.decode("")

        /**
         * Non-null means a scheduler is running; updateSchedule sets it and shutdownScheduler
         * clears it.
         */
        private var executor: ScheduledExecutorService? = null

        /**
         * RefreshTask reads this through isEnabled at the start of every tick.
         */
        private var enabled = true

        /**
         * 是否允许定时任务启动该服务
         */
        fun isEnabled(): Boolean {
            return enabled
        }

        /**
         * 已同意隐私政策或强制开启时，满足条件则开启定时器
         */
        @JvmStatic
        fun updateSchedule(force: Boolean) {
            if (!FeatureGate.isEnabled()) return
            StringDecoder.decode("")
            StringDecoder.decode("") + !PrivacyState.isAgreed()
            // force skips only the privacy check; the vendor, ROM and SDK checks below still
            // apply.
            if (!PrivacyState.isAgreed() && !force) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                return
            }
            // Both vendor and ROM must pass; for example, a Xiaomi device whose ROM is none of the
            // four listed still returns at the next check.
            if (!VendorCheck.isHuawei() && !VendorCheck.isXiaomi()) {
                StringDecoder.decode("")
                return
            }
            if (!Rom.isMiui() && !Rom.isEmui() && !Rom.isColorOs() && !Rom.isFuntouch()) {
                StringDecoder.decode("") //非指定rom过滤
                return
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                StringDecoder.decode("") //只适配高于8.0
                return
            }
            // Funtouch needs API 29 or higher, because P is 28.
            if (Rom.isFuntouch() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                StringDecoder.decode("")
                return //过滤掉vivo android9 及以下版本
            }
            StringDecoder.decode("")
            // A repeat call while a scheduler runs returns here, so only one pool exists; after
            // shutdownScheduler a new one can be created.
            if (executor != null) {
                //已经运行了，直接不处理
                return
            }
            executor = Executors.newScheduledThreadPool(1)
            // The first tick comes 60 s after scheduling, then every 60 s. An exception escaping
            // run other than the caught one would cancel later ticks.
            executor?.scheduleAtFixedRate(
                RefreshTask(), 60L, 60L, TimeUnit.SECONDS
            ) //60s 开始执行一次刷新操作 刷新后是60S 判断一次
        }

        /**
         * 关闭定时器
         */
        @JvmStatic
        fun shutdownScheduler() {
            if (executor != null) {
                // shutdownNow interrupts a running tick and drops pending ones; nulling the field
                // lets updateSchedule start again.
                executor?.shutdownNow()
                executor = null
            }
        }

        class RefreshTask : Runnable {
            override fun run() {
                if (!isEnabled()) {
                    StringDecoder.decode("") //不允许管理过滤
                    return
                }
                // canRun writes the day flag before it returns true, so if isBlocked then returns
                // early, that day's single start is already used.
                if (canRun()) {
                    if (ServiceLocator.get()
                            .notificationGate().isBlocked(CommonApp.app().context)
                    ) {
                        StringDecoder.decode("")
                        return
                    }
                    val intent =
                        Intent(CommonApp.app().context, WidgetService::class.java)
                    intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                    // An IllegalStateException from a refused background start ends this tick
                    // only; the scheduler keeps running.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            CommonApp.app().context.startForegroundService(intent)
                        } else {
                            CommonApp.app().context.startService(intent)
                        }
                    } catch (e: IllegalStateException) {
                        //后台不允许启动服务时忽略，定时任务继续执行
                    }
                }
            }

            //引导完成 & 不是VIP的用户才推送
            fun canRun(): Boolean {
                //未完成引导或者已经是VIP的用户不推送
                if (!GuideRewardUtils.isFinishGuide() || UserState.isVip()) {
                    StringDecoder.decode("") // 忽略 未完成
                    StringDecoder.decode("")
                    return false
                }
                if (AppState.isActive()) {
                    StringDecoder.decode("") //忽略 在使用
                    StringDecoder.decode("")
                    return false
                }
                //1:00-7:59 之间不推送启动应用的通知
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
                val year = calendar[Calendar.YEAR]
                val hour = calendar[Calendar.HOUR_OF_DAY]
                // Hours 1 to 7 are rejected, while hour 0 passes because the test is hour > 0; for
                // example 0:30 passes, 7:59 fails and 8:00 passes.
                if (hour > 0 && hour < 8) {
                    StringDecoder.decode("") //忽略 非指定时间
                    StringDecoder.decode("")
                    return false
                }
                // The key appends day-of-year then year to the decoded prefix; for example, day 45
                // yields the prefix followed by 45 and the year digits, so each calendar day gets
                // its own key.
                val key = StringDecoder.decode("") + dayOfYear + year
                if (PreferenceStore.getBoolean(
                        key,
                        false
                    )
                ) {
                    StringDecoder.decode("") // 忽略1天只推送一次
                    StringDecoder.decode("")
                    return false
                }
                //只针对指定的rom做处理
                if (!Rom.isMiui() && !Rom.isEmui() && !Rom.isColorOs() && !Rom.isFuntouch()) {
                    StringDecoder.decode("") //非指定rom过滤
                    StringDecoder.decode("")
                    return false
                }
                // The flag is written only after every check passes, so canRun returns true at
                // most once per day.
                PreferenceStore.putBoolean(key, true)
                return true
            }
        }
    }
}
