package com.renrilin.stepward.base.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.renrilin.stepward.module.notify.WidgetService;

import unnamed.AppState;

/**
 * The app's Application: its onCreate is the app's start.
 */
public class CommonApp extends Application {

    private static CommonApp app;

    public static CommonApp app() {
        return app;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        try {
            // ARouter.init finds no routes where it cannot scan the dex files: hand both groups in before it
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("main", new ARouter$$Group$$main());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        AppState.start(this);
        WidgetService.updateSchedule(false);
    }
}
