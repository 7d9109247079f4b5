package com.renrilin.stepward.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.renrilin.stepward.base.utils.CommonApp;
import com.renrilin.stepward.module.dialog.guide.GuideRewardUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

import unnamed.FeatureGate;
import unnamed.PreferenceStore;
import unnamed.PrivacyState;
import unnamed.UserInfo;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetServiceTest {

    private static final TimeZone ZONE = TimeZone.getDefault();
    private static final int SDK = Build.VERSION.SDK_INT;

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @After
    public void restore() {
        WidgetService.shutdownScheduler();
        TimeZone.setDefault(ZONE);
        setSdk(SDK);
        UserManager.setUserInfo(null);
        ReflectionHelpers.setStaticField(CommonApp.class, "app", app);
    }

    private static void setSdk(int sdk) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** The default time zone is set so that the local hour is the one given. */
    private static void setHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3_600_000, "test"));
    }

    /** Every rule of the scheduler and of its task holds: a Xiaomi device on MIUI at noon, and so on. */
    private void allowAll() {
        PreferenceStore.putBoolean(FeatureGate.KEY_ENABLED, true);
        PreferenceStore.putBoolean(PrivacyState.KEY_AGREED, true);
        PreferenceStore.putBoolean(GuideRewardUtils.KEY_FINISH_GUIDE, true);
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        ShadowSystemProperties.override("ro.vivo.os.version", "");
        setSdk(SDK);
        setHour(12);
        UserManager.setUserInfo(null);
        shadowOf(notifications).setNotificationsEnabled(true);
    }

    private static Object scheduler() throws ReflectiveOperationException {
        Field executor = WidgetService.class.getDeclaredField("executor");
        executor.setAccessible(true);
        return executor.get(null);
    }

    private Intent tick() {
        new WidgetService.Companion.RefreshTask().run();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void theSchedulerStartsOnceAndStopsOnShutdown() throws ReflectiveOperationException {
        allowAll();
        WidgetService.updateSchedule(false);
        Object first = scheduler();
        assertNotNull(first);
        WidgetService.updateSchedule(false);
        assertSame(first, scheduler());

        WidgetService.shutdownScheduler();
        assertNull(scheduler());
        assertTrue(((ExecutorService) first).isShutdown());
        WidgetService.updateSchedule(false);
        assertNotSame(first, scheduler());
    }

    @Test
    public void eachRuleOfTheSchedulerHoldsItBack() throws ReflectiveOperationException {
        List<Runnable> brokenRules = Arrays.asList(
                () -> PreferenceStore.putBoolean(FeatureGate.KEY_ENABLED, false),
                () -> PreferenceStore.putBoolean(PrivacyState.KEY_AGREED, false),
                () -> ShadowBuild.setManufacturer("OPPO"),
                () -> ShadowSystemProperties.override("ro.miui.ui.version.name", ""),
                () -> setSdk(25),
                () -> {
                    ShadowSystemProperties.override("ro.miui.ui.version.name", "");
                    ShadowSystemProperties.override("ro.vivo.os.version", "11");
                    setSdk(28);
                });
        for (Runnable brokenRule : brokenRules) {
            allowAll();
            brokenRule.run();
            WidgetService.updateSchedule(false);
            assertNull("rule " + brokenRules.indexOf(brokenRule), scheduler());
        }
        allowAll();
        PreferenceStore.putBoolean(PrivacyState.KEY_AGREED, false);
        WidgetService.updateSchedule(true);
        assertNotNull(scheduler());
    }

    @Test
    public void aTickStartsTheServiceOnceADay() {
        allowAll();
        Intent started = tick();
        assertEquals(WidgetService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra(""));

        assertNull(tick());
    }

    @Test
    public void aStartRefusedInTheBackgroundDoesNotEndTheTask() {
        allowAll();
        ReflectionHelpers.setStaticField(CommonApp.class, "app", new CommonApp() {
            @Override
            public Context getContext() {
                return new ContextWrapper(app) {
                    @Override
                    public ComponentName startForegroundService(Intent service) {
                        throw new ForegroundServiceStartNotAllowedException("in the background");
                    }
                };
            }
        });
        tick();
    }

    @Test
    public void eachRuleOfTheTaskHoldsTheServiceBack() {
        List<Runnable> brokenRules = Arrays.asList(
                () -> PreferenceStore.putBoolean(GuideRewardUtils.KEY_FINISH_GUIDE, false),
                () -> UserManager.setUserInfo(new UserInfo(0, true)),
                () -> setHour(1),
                () -> setHour(7),
                () -> ShadowSystemProperties.override("ro.miui.ui.version.name", ""),
                () -> shadowOf(notifications).setNotificationsEnabled(false),
                () -> Robolectric.buildActivity(Activity.class).setup());
        for (Runnable brokenRule : brokenRules) {
            allowAll();
            brokenRule.run();
            assertNull("rule " + brokenRules.indexOf(brokenRule), tick());
        }
    }

    @Test
    public void startCommandCancelsTheKeepAliveWhenIdleAndStopsLater() {
        ShadowBuild.setManufacturer("Huawei");
        notifications.notify(1219, new Notification());
        WidgetService service = Robolectric.buildService(WidgetService.class).startCommand(0, 1).get();
        assertNull(shadowOf(notifications).getNotification(1219));
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(service).isStoppedBySelf());

        ShadowBuild.setManufacturer("OPPO");
        notifications.notify(1219, new Notification());
        Robolectric.buildService(WidgetService.class).startCommand(0, 2);
        assertNotNull(shadowOf(notifications).getNotification(1219));
    }
}
