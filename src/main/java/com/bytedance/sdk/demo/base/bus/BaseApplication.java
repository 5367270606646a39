/*
 * Keeps two static weak references to activities, shared across the app; a WeakReference lets the
 * activity be collected, so get() may return null.
 */
package com.bytedance.sdk.demo.base.bus;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * The application base: it holds the last created and the last resumed activity, which the
 * subclass sets from its lifecycle callbacks.
 */
public class BaseApplication extends Application {
    public static WeakReference<Activity> weakTopActivity;
    public static WeakReference<Activity> weakTopRunningActivity;
}
