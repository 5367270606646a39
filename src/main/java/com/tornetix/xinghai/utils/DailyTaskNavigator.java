/*
 * Opens the screen that a daily task names in its front page field. navigate rewrites that name
 * with normalizeClassName so any ".activity." path lands in the app's own activity package, then
 * loads the class by reflection and starts it only if it is an Activity. Two task activities also
 * need the task condition passed as a "url" extra. A missing front page returns false; every other
 * path returns true, and each failure is logged and shown as a short toast through
 * showUnavailable.
 */
package com.tornetix.xinghai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tornetix.xinghai.dto.DailyTaskDto;

public final class DailyTaskNavigator {

    private static final String TAG = "DailyTaskNavigator";
    private static final String ACTIVITY_PREFIX = "com.tornetix.xinghai.activity.";
    private static final String SOURCE_PACKAGE = "com.tornetix.xinghai";

    private DailyTaskNavigator() {
    }

    public static boolean navigate(Context context, DailyTaskDto.DataDTO task) {
        String frontPage = task == null ? null : task.getFront_page();
        if (frontPage == null || frontPage.trim().isEmpty()) {
            return false;
        }

        String className = normalizeClassName(frontPage);
        // Only classes under the app's activity package are reflected on; a name with no
        // ".activity." segment, such as "com.example.Foo", passes through normalization unchanged
        // and stops here.
        if (!className.startsWith(ACTIVITY_PREFIX)) {
            showUnavailable(context, frontPage, null);
            return true;
        }

        try {
            // Passing false skips static initialisers while the type is checked; an unknown name
            // throws ClassNotFoundException, which the catch below handles.
            Class<?> targetClass = Class.forName(className, false, context.getClassLoader());
            if (!Activity.class.isAssignableFrom(targetClass)) {
                showUnavailable(context, frontPage, null);
                return true;
            }

            Intent intent = new Intent(context, targetClass);
            // Both of these screens take the condition as their url, so a blank condition counts
            // as unavailable; the reader screen also gets the jump word, which may be null.
            if (className.equals("com.tornetix.xinghai.activity.WechatReadActivity")) {
                if (isBlank(task.getCondition())) {
                    showUnavailable(context, frontPage, null);
                    return true;
                }
                intent.putExtra("url", task.getCondition());
                intent.putExtra("keyword", task.getJump_word());
            } else if (className.equals("com.tornetix.xinghai.activity.WebViewTaskActivity")) {
                if (isBlank(task.getCondition())) {
                    showUnavailable(context, frontPage, null);
                    return true;
                }
                intent.putExtra("url", task.getCondition());
            }
            // Failures here, such as ActivityNotFoundException for an activity not declared in the
            // manifest, are reported the same way as a bad class name.
            context.startActivity(intent);
        } catch (Exception exception) {
            showUnavailable(context, frontPage, exception);
        }
        return true;
    }

    /**
     * Moves any ".activity." path onto the app package, e.g. "x.y.activity.Foo" becomes
     * "com.tornetix.xinghai.activity.Foo". Null yields "".
     */
    static String normalizeClassName(String frontPage) {
        String value = frontPage == null ? "" : frontPage.trim();
        if (value.startsWith(".activity.")) {
            return SOURCE_PACKAGE + value;
        }
        if (value.startsWith("activity.")) {
            return SOURCE_PACKAGE + "." + value;
        }
        int index = value.indexOf(".activity.");
        if (index >= 0) {
            return SOURCE_PACKAGE + value.substring(index);
        }
        return value;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static void showUnavailable(Context context, String frontPage, Exception exception) {
        if (exception == null) {
            Log.e(TAG, "Task page is unavailable: " + frontPage);
        } else {
            Log.e(TAG, "Unable to open task page: " + frontPage, exception);
        }
        Toast.makeText(context, "任务页面暂不可用，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
