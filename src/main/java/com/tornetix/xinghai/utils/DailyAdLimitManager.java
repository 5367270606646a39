/*
 * Caches the server's daily ad quota in static volatile fields shared by the whole process.
 * isAllowed feeds the cache from an ad-risk response and answers from that response's own flag.
 * refresh asks the daily-limit endpoint with the saved token and the Android ID, and updates the
 * cache only on a successful reply. The getters return the last cached values.
 */
package com.tornetix.xinghai.utils;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.dto.AdRiskDto;
import com.tornetix.xinghai.dto.DailyAdLimitDto;

import java.util.HashMap;
import java.util.Map;

public final class DailyAdLimitManager {
    private static final String TAG = "DailyAdLimit";
    /**
     * limit and remaining stay at -1 until the first successful update.
     */
    private static volatile boolean reached = false;
    private static volatile int limit = -1;
    private static volatile int count;
    private static volatile int remaining = -1;

    private DailyAdLimitManager() {
    }

    /**
     * Returns false without touching the cache for a null response, a code other than 1 or missing
     * data. The answer uses only the server flag, so with remaining 0 and the flag false this
     * returns true while isReached() is true.
     */
    public static boolean isAllowed(AdRiskDto dto) {
        if (dto == null || dto.getCode() != 1 || dto.getData() == null) return false;
        update(dto.getData().getDaily_ad_limit(), dto.getData().getDaily_ad_count(),
                dto.getData().getDaily_ad_remaining(), dto.getData().isDaily_ad_limit_reached());
        return !dto.getData().isDaily_ad_limit_reached();
    }

    public static boolean isReached() {
        return reached;
    }

    public static int getLimit() {
        return limit;
    }

    public static int getCount() {
        return count;
    }

    public static int getRemaining() {
        return remaining;
    }

    /**
     * Does nothing for a null or finishing activity or uninitialised preferences; the request is
     * asynchronous and results appear only through the getters.
     */
    public static void refresh(final Activity activity) {
        if (activity == null || activity.isFinishing() || MyApplication.sharedPreferences == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sharedPreferences.getString("token", ""));
        map.put("imei", DeviceUtils.getAndroidId(activity));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/advert/dailyLimit", map, activity, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    DailyAdLimitDto dto = new Gson().fromJson(json, DailyAdLimitDto.class);
                    // Parse errors are logged and leave the previous cached values in place.
                    if (dto != null && dto.getCode() == 1 && dto.getData() != null) {
                        update(dto.getData().getDaily_ad_limit(), dto.getData().getDaily_ad_count(),
                                dto.getData().getDaily_ad_remaining(), dto.getData().isDaily_ad_limit_reached());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "daily limit response invalid", e);
                }
            }

            @Override
            public void onFailure(String error) {
                Log.i(TAG, "daily limit refresh failed");
            }
        });
    }

    private static void update(int limit, int count, int remaining, boolean limitReached) {
        DailyAdLimitManager.limit = limit;
        DailyAdLimitManager.count = count;
        DailyAdLimitManager.remaining = remaining;
        // Reached is also forced when remaining hits zero, e.g. limit 10, count 10, remaining 0
        // with the flag false still gives true.
        reached = limitReached || remaining <= 0;
    }
}
