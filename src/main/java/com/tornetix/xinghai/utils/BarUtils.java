/*
 * Edge-to-edge and status bar icon helpers that act on the given activity's window; the methods
 * keep no state.
 */
package com.tornetix.xinghai.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Status bar setup.
 */
public class BarUtils {

    /**
     * Lays the content out behind a transparent status bar.
     */
    public void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        // With decor fitting off, views draw under the system bars, so layouts must handle insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public void setLightStatusBar(Activity activity) {
        setStatusBarIcons(activity, true);
    }

    /**
     * Light status bar icons, for dark backgrounds.
     */
    public void setDarkStatusBar(Activity activity) {
        setStatusBarIcons(activity, false);
    }

    /**
     * dark=true requests a light bar appearance, which draws dark icons; setLightStatusBar passes
     * true.
     */
    private void setStatusBarIcons(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }
}
