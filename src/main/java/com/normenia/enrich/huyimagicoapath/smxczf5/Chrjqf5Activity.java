package com.normenia.enrich.huyimagicoapath.smxczf5;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import org.m.quarterly.LifecycleProxies;

import unnamed.ActivityBootstrap;
import unnamed.PluginLifecycleFactory;

/**
 * Host activity that forwards its lifecycle callbacks to a proxy; without a proxy it finishes on create.
 */
public class Chrjqf5Activity extends FragmentActivity {

    public final IActivityLifecycle lifecycleProxy =
            LifecycleProxies.getProxy(PluginLifecycleFactory.createProxy(""));

    public Chrjqf5Activity() {
        if (null == lifecycleProxy) return;
        lifecycleProxy.setActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (null == lifecycleProxy) return;
        lifecycleProxy.finish();
    }

    @Override
    public Resources getResources() {
        if (null == lifecycleProxy) return super.getResources();
        return lifecycleProxy.getResources(super.getResources());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == lifecycleProxy) return;
        lifecycleProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null == lifecycleProxy) return;
        lifecycleProxy.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        if (null == lifecycleProxy) return;
        if (lifecycleProxy.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityBootstrap.attach(this);
        super.onCreate(savedInstanceState);
        if (null == lifecycleProxy) {
            finish();
            return;
        }
        lifecycleProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null == lifecycleProxy) return;
        lifecycleProxy.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null == lifecycleProxy) return;
        lifecycleProxy.onDetachedFromWindow();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null == lifecycleProxy) return;
        lifecycleProxy.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null == lifecycleProxy) return;
        lifecycleProxy.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null == lifecycleProxy) return;
        lifecycleProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (null == lifecycleProxy) return;
        lifecycleProxy.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null == lifecycleProxy) return;
        lifecycleProxy.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == lifecycleProxy) return;
        lifecycleProxy.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null == lifecycleProxy) return;
        lifecycleProxy.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null == lifecycleProxy) return;
        lifecycleProxy.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null == lifecycleProxy) return;
        lifecycleProxy.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (null == lifecycleProxy) return;
        lifecycleProxy.onWindowFocusChanged(hasFocus);
    }
}
