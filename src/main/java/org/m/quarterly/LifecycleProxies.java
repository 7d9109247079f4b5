package org.m.quarterly;

import androidx.lifecycle.component.IActivityLifecycle;

public class LifecycleProxies {

    /**
     * The object as an {@link IActivityLifecycle}, or null when it is null or not one.
     */
    public static IActivityLifecycle getProxy(Object proxy) {
        return proxy instanceof IActivityLifecycle ? (IActivityLifecycle) proxy : null;
    }
}
