package com.normenia.enrich.huyimagicoapath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import com.normenia.enrich.huyimagicoapath.raqlcl11.Xkqnnl11Activity;
import com.normenia.enrich.huyimagicoapath.roldaw22.Wtsjnw22Activity;
import com.normenia.enrich.huyimagicoapath.smxczf5.Chrjqf5Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PluginLifecycleFactory;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    private static final List<Class<? extends FragmentActivity>> HOSTS =
            Arrays.asList(Xkqnnl11Activity.class, Wtsjnw22Activity.class, Chrjqf5Activity.class);

    /** Plays the plugin: records each call that reaches it, with its arguments. */
    public static class RecordingLifecycle implements IActivityLifecycle {
        final List<String> calls = new ArrayList<>();
        final Map<String, List<Object>> args = new HashMap<>();
        Activity activity;
        boolean keepOnBack;

        private void record(String name, Object... values) {
            if (!name.equals("getResources")) calls.add(name);
            args.put(name, Arrays.asList(values));
        }

        @Override public void setActivity(Activity activity) { this.activity = activity; record("setActivity", activity); }
        @Override public void finish() { record("finish"); }
        @Override public Resources getResources(Resources resources) { record("getResources", resources); return resources; }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { record("onActivityResult", requestCode, resultCode, data); }
        @Override public void onAttachedToWindow() { record("onAttachedToWindow"); }
        @Override public boolean onBackPressed() { record("onBackPressed"); return keepOnBack; }
        @Override public void onCreate(Bundle savedInstanceState) { record("onCreate", savedInstanceState); }
        @Override public void onDestroy() { record("onDestroy"); }
        @Override public void onDetachedFromWindow() { record("onDetachedFromWindow"); }
        @Override public void onNewIntent(Intent intent) { record("onNewIntent", intent); }
        @Override public void onPause() { record("onPause"); }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { record("onRequestPermissionsResult", requestCode, permissions, grantResults); }
        @Override public void onRestart() { record("onRestart"); }
        @Override public void onRestoreInstanceState(Bundle savedInstanceState) { record("onRestoreInstanceState", savedInstanceState); }
        @Override public void onResume() { record("onResume"); }
        @Override public void onSaveInstanceState(Bundle outState) { record("onSaveInstanceState", outState); }
        @Override public void onStart() { record("onStart"); }
        @Override public void onStop() { record("onStop"); }
        @Override public void onWindowFocusChanged(boolean hasFocus) { record("onWindowFocusChanged", hasFocus); }
    }

    @After
    public void unregister() {
        PluginLifecycleFactory.register("", null);
    }

    private static RecordingLifecycle proxyOf(Activity host) throws ReflectiveOperationException {
        return (RecordingLifecycle) host.getClass().getField("lifecycleProxy").get(host);
    }

    @Test
    public void withoutALifecycleTheHostFinishesOnCreate() {
        for (Class<? extends FragmentActivity> type : HOSTS) {
            assertTrue(type.getSimpleName(), Robolectric.buildActivity(type).create().get().isFinishing());
        }
    }

    @Test
    public void aClassThatIsNoLifecycleGivesNoProxy() {
        PluginLifecycleFactory.register("", String.class);
        for (Class<? extends FragmentActivity> type : HOSTS) {
            assertTrue(type.getSimpleName(), Robolectric.buildActivity(type).create().get().isFinishing());
        }
    }

    @Test
    public void theHostForwardsItsLifecycleToItsOwnLifecycleObject() throws ReflectiveOperationException {
        PluginLifecycleFactory.register("", RecordingLifecycle.class);
        List<RecordingLifecycle> seen = new ArrayList<>();
        for (Class<? extends FragmentActivity> type : HOSTS) {
            Bundle saved = new Bundle();
            Bundle outState = new Bundle();
            Intent intent = new Intent("new");
            Intent data = new Intent("data");
            String[] permissions = {"p"};
            int[] grants = {0};
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type)
                    .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().visible()
                    .windowFocusChanged(true).newIntent(intent);
            FragmentActivity host = controller.get();
            Intent request = new Intent("request");
            host.startActivityForResult(request, 1);
            shadowOf(host).receiveResult(request, 2, data);
            host.onRequestPermissionsResult(3, permissions, grants);
            controller.pause().saveInstanceState(outState).stop().restart().resume();
            Resources resources = host.getResources();
            host.finish();
            controller.pause().stop().destroy();

            RecordingLifecycle proxy = proxyOf(host);
            for (RecordingLifecycle other : seen) assertNotSame(other, proxy);
            seen.add(proxy);
            assertSame(host, proxy.activity);
            assertEquals(Arrays.asList("setActivity", "onCreate", "onStart", "onRestoreInstanceState", "onResume",
                    "onAttachedToWindow", "onWindowFocusChanged", "onNewIntent", "onActivityResult",
                    "onRequestPermissionsResult", "onPause", "onSaveInstanceState", "onStop", "onRestart", "onStart",
                    "onResume", "finish", "onPause", "onStop", "onDestroy", "onDetachedFromWindow"), proxy.calls);
            assertEquals(Arrays.asList(saved), proxy.args.get("onCreate"));
            assertEquals(Arrays.asList(saved), proxy.args.get("onRestoreInstanceState"));
            assertEquals(Arrays.asList(outState), proxy.args.get("onSaveInstanceState"));
            assertEquals(Arrays.asList(intent), proxy.args.get("onNewIntent"));
            assertEquals(Arrays.asList(1, 2, data), proxy.args.get("onActivityResult"));
            assertEquals(Arrays.asList(3, permissions, grants), proxy.args.get("onRequestPermissionsResult"));
            assertEquals(Arrays.asList(true), proxy.args.get("onWindowFocusChanged"));
            assertSame(resources, proxy.args.get("getResources").get(0));
        }
    }

    @Test
    public void backIsTheLifecycleObjectsWhenItSaysSo() throws ReflectiveOperationException {
        PluginLifecycleFactory.register("", RecordingLifecycle.class);
        for (Class<? extends FragmentActivity> type : HOSTS) {
            FragmentActivity host = Robolectric.buildActivity(type).setup().get();
            proxyOf(host).keepOnBack = true;
            host.onBackPressed();
            assertFalse(type.getSimpleName(), host.isFinishing());
            proxyOf(host).keepOnBack = false;
            host.onBackPressed();
            assertTrue(type.getSimpleName(), host.isFinishing());
        }
    }

    @Test
    public void theHostWindowHasNoTitle() {
        PluginLifecycleFactory.register("", RecordingLifecycle.class);
        for (Class<? extends FragmentActivity> type : HOSTS) {
            assertTrue(type.getSimpleName(),
                    Robolectric.buildActivity(type).setup().get().getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        }
    }
}
