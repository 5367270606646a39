/*
 * Device identifiers and build details: the system Android ID, a generated ID kept in the app's
 * private preferences, and the phone brand and model.
 */
package com.tornetix.xinghai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUtils {

    /**
     * May be null or empty where the system gives no Android ID.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random UUID (36 characters with hyphens), made once and kept in the app's preferences so
     * that the same device keeps the same ID.
     */
    public static String getDeviceUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background, but the value is already in memory, so later calls
            // see it; clearing app data loses it and a new UUID is made.
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
