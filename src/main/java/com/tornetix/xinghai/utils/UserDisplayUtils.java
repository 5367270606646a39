/*
 * Turns numeric IDs into display strings: a seven-digit display ID is shown as is, otherwise the
 * user ID is zero-padded to five digits, so 42 becomes 00042.
 */
package com.tornetix.xinghai.utils;

import java.util.Locale;

public class UserDisplayUtils {

    public static String formatUserId(int userId) {
        return String.format(Locale.getDefault(), "%05d", userId);
    }

    public static String formatDisplayId(int displayId, int userId) {
        if (displayId >= 1000000 && displayId <= 9999999) {
            return String.format(Locale.getDefault(), "%07d", displayId);
        }
        return formatUserId(userId);
    }
}
