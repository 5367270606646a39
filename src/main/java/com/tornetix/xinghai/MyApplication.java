/*
 * Serves as the process-wide Application and as a static hub of configuration and state. onCreate
 * opens the "temp" SharedPreferences, restores the saved privacy and agreement URLs, reads two
 * JSON setting files from assets into AD_JSON and SDK_JSON, takes APP_ID from the ad config and
 * registers lifecycle callbacks that track the current and live activities. Static readers parse
 * those JSON strings again on each call, and one of them picks ad code ids in round-robin order.
 * Content SDK start-up runs in order: initializeContentSdkIfAllowed, then the ad SDK start, then
 * startContentSdkInternal. Flags make repeated calls do nothing and let failed parts retry.
 */
package com.tornetix.xinghai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.demo.base.bus.BaseApplication;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.utils.AppSigning;
import com.tornetix.xinghai.utils.Bus;
import com.tornetix.xinghai.utils.CsjAdHolder;
import com.tornetix.xinghai.utils.CsjRewardAdPreloader;
import com.tornetix.xinghai.utils.DJXHolder;
import com.tornetix.xinghai.utils.DPHolder;
import com.tornetix.xinghai.utils.NovHolder;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.view.TaskCoinDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyApplication extends BaseApplication {
    public static final String AD_SIGN_PRIVATE_KEY = "";



    /**
     * Holds the application context, not an activity, and is set in onCreate; the content SDK code
     * casts it, and it is null before onCreate runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context ;
    /**
     * Opened in onCreate; every preference helper checks it for null and before then does nothing
     * or returns a default.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Base URL to which API paths such as "/api/user/doTaskByType" are appended.
     */
    public static String IPString="https://app.example/index.php?s=";
    public static UserInfoDto userInfoDto;
    public static Boolean isDeBug= false;
    public static Boolean enableContentSdk = false;
    public static final boolean forceToolApp = true;
    public static final boolean forceNormalApp = false;
    public static Boolean featureRedbag = true;
    /**
     * Copies enableContentSdk once at class initialization; assigning enableContentSdk later does
     * not change this flag or featureShortVideo.
     */
    public static Boolean featureShortplay = enableContentSdk;
    public static Boolean featureShortVideo = enableContentSdk;
    public static Boolean featureNovel = false;
    public static Boolean featureGame = false;
    public static Boolean featureShop = true;
    public static Boolean featureShopSelf = false;

    /**
     * Copies featureShop once at class initialization, so later changes to featureShop are not
     * reflected here.
     */
    public static Boolean featureShopTaoke = featureShop;
    public static String shopDefaultSource = "true";
    private static boolean filingAppEnabled = true;
    private static String privacyUrl = "";
    private static String serviceAgreementUrl = "";
    public static Boolean bypassLoginForContentTest = false;
    /**
     * Delegates to isFilingAccountingMode, so both always report the same mode.
     */
    public static boolean isXiaomiAuditMode(){ return isFilingAccountingMode(); }
    public static String getPrivacyUrl(){
        return normalizePrivacyUrl(privacyUrl);
    }
    public static String getServiceAgreementUrl(){ return serviceAgreementUrl; }
    /**
     * Trims and stores the URLs, turning null into an empty string, and writes them to preferences
     * so restoreRuntimeConfig can bring them back on the next launch; if preferences are not open
     * yet, the values last only for this process.
     */
    public static void applyRuntimeConfig(String filingMode, String privacyUrl, String serviceUrl) {
        MyApplication.filingAppEnabled = true;
        MyApplication.privacyUrl = normalizePrivacyUrl(privacyUrl);
        MyApplication.serviceAgreementUrl = serviceUrl == null ? "" : serviceUrl.trim();
        if (sharedPreferences != null) {
            sharedPreferences.edit()
                    .putBoolean("runtime_filing_enabled", MyApplication.filingAppEnabled)
                    .putString("runtime_privacy_url", MyApplication.privacyUrl)
                    .putString("runtime_service_agreement_url", MyApplication.serviceAgreementUrl)
                    .apply();
        }
    }
    /**
     * Reads back the URLs saved by applyRuntimeConfig, defaulting to empty strings; it must run
     * after sharedPreferences is assigned, otherwise it returns without changing anything.
     */
    private static void restoreRuntimeConfig() {
        if (sharedPreferences == null) return;
        filingAppEnabled = true;
        privacyUrl = normalizePrivacyUrl(sharedPreferences.getString("runtime_privacy_url", ""));
        serviceAgreementUrl = sharedPreferences.getString("runtime_service_agreement_url", "");
    }
    private static String normalizePrivacyUrl(String url) {
        if ("qingwanjujin".equalsIgnoreCase("yunjingfangzhou")) {
            return YOU_XIANG_LE_YUAN_PRIVACY_URL;
        }
        return url == null ? "" : url.trim();
    }
    private static final String YOU_XIANG_LE_YUAN_PRIVACY_URL = "https://app.example/agreements/privacy.html";
    public static String rewardAdValue = "";

    /**
     * Raw text of the ad settings asset, filled in onCreate; every ad reader parses it again on
     * each call and treats malformed or empty text as missing values.
     */
    public static String AD_JSON = "";
    /**
     * Raw text of the SDK settings asset; its "init" object is what hasValidContentSdkConfig and
     * getSdkInitValue read.
     */
    private static String SDK_JSON = "";
    public static final String AD_SETTING_CONFIG = "AD_Setting_5873804.json";
    public static final String SDK_SETTING_CONFIG = "SDK_Setting_5873804.json";
    /**
     * Next array position to try for each ad code key, used by resolveAdCodeId; it is only touched
     * inside synchronized methods.
     */
    private static final Map<String, Integer> adCodeIndexes = new HashMap<>();
    private static final String DEFAULT_WX_APPID = "wxYOUR_WECHAT_APP_ID";
    /**
     * Replaced by updateWechatAppId only when the new value passes isValidWechatAppId.
     */
    private static String runtimeWechatAppId = DEFAULT_WX_APPID;
    public static String APP_ID = "YOUR_APP_ID";

    public static String wxBusinessCode = "";

    public static double latitude;
    public static double longitude;

    public static Activity currentActivity;
    public static int wxType;
    /**
     * Live activities in creation order; created in onCreate before the lifecycle callbacks are
     * registered, so the callbacks never see null.
     */
    public static List<Activity> activityList;
    public static final int DEFAULT_SHORTPLAY_UNLOCK = 5;


    private static final String PREF_DEFAULT_FILING_MODE_APPLIED = "default_filing_mode_applied";
    public static final String PREF_PENDING_INVITE_CODE = "pending_invite_code";
    /**
     * Set once startContentSdkInternal has begun the SDK starts; cleared again if the short-play
     * start fails, so a later call retries.
     */
    private static boolean contentSdkStarted = false;
    /**
     * Set when initializeContentSdkIfAllowed gets past its checks and reset if an init call
     * throws; startContentSdkInternal refuses to run without it.
     */
    private static boolean contentSdkInitialized = false;
    /**
     * Keeps startNovelSdk from starting twice at once; cleared on failure or by
     * resetNovelSdkStartAttempt.
     */
    private static boolean novelSdkStartAttempted = false;

    static {
        // Runs at class load, before any refresh layout is built, so every SmartRefreshLayout
        // without its own header or footer gets these classic ones, which move with the content.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.purple_200, R.color.purple_700);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The order below matters: preferences must exist before restoreRuntimeConfig, and AD_JSON
        // must be loaded before APP_ID is read from its "init" object.
        context = getApplicationContext();
        sharedPreferences = getSharedPreferences("temp",MODE_PRIVATE);
        restoreRuntimeConfig();
        // A missing or unreadable asset leaves an empty string; the ad readers then return empty
        // values rather than throwing.
        AD_JSON = loadAssetText(AD_SETTING_CONFIG, "");
        SDK_JSON = loadAssetText(SDK_SETTING_CONFIG, "");
        if (AD_JSON.trim().isEmpty()) {
            Log.e("hhy", "ad setting is empty: " + AD_SETTING_CONFIG);
        }
        // Empty when the ad config has no init.site_id; the ad SDK init later receives it as is.
        APP_ID = getAdInitValue("site_id");

        activityList  = new ArrayList<Activity>();

        initActivityLifecycleCallbacks();



        // Logs the signing certificate hash that AppSigning computes for this package.
        Log.w("SHA1值:", AppSigning.getSha1(this));



    }
    /**
     * Runs the SDK init calls once, counting only successful runs. It returns early when init is
     * already done, in debug, when the content SDK is disabled, in filing mode, before onCreate,
     * or when the configs are empty or lack the required init fields.
     */
    public static synchronized void initializeContentSdkIfAllowed() {
        if (contentSdkInitialized || isDeBug || !enableContentSdk || isFilingAccountingMode() || context == null) {
            return;
        }
        if (AD_JSON == null || AD_JSON.trim().isEmpty()) {
            Log.e("hhy", "skip content sdk init because sdk config is empty");
            return;
        }
        if (SDK_SETTING_CONFIG.trim().isEmpty()) {
            Log.e("hhy", "skip content sdk init because sdk config file is empty");
            return;
        }
        if (!hasValidContentSdkConfig()) {
            Log.e("hhy", "skip content sdk init because required init fields are missing: " + SDK_SETTING_CONFIG);
            return;
        }
        // Set before the calls so a reentrant call returns early; reset in the catch so a later
        // call can try again after a failure.
        contentSdkInitialized = true;
        try {
            // context is the application context, which on Android is this Application object, so
            // the cast holds.
            MyApplication app = (MyApplication) context;
            CsjAdHolder.INSTANCE.init(APP_ID, app);
            if (featureShortplay) {
                DJXHolder.INSTANCE.init(app);
            }
            DPHolder.INSTANCE.init(app, AD_JSON);
            if (featureNovel) {
                NovHolder.INSTANCE.init(app);
            }
        } catch (Throwable e) {
            contentSdkInitialized = false;
            Log.e("hhy", "content sdk init failed", e);
        }
    }
    /**
     * Stores the trimmed code. Null or blank codes, and calls made before onCreate, are ignored,
     * so an existing pending code is kept rather than cleared.
     */
    public static void savePendingInviteCode(String code) {
        if (sharedPreferences == null || code == null) {
            return;
        }
        String value = code.trim();
        if (value.isEmpty()) {
            return;
        }
        sharedPreferences.edit().putString(PREF_PENDING_INVITE_CODE, value).apply();
    }
    /**
     * Returns an empty string before onCreate or when no code is stored.
     */
    public static String getPendingInviteCode() {
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString(PREF_PENDING_INVITE_CODE, "");
    }
    public static void clearPendingInviteCode() {
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove(PREF_PENDING_INVITE_CODE).apply();
        }
    }
    /**
     * Joins lines without separators, so line breaks are dropped, which keeps the JSON text
     * parseable. Any failure, including a missing asset, is logged and yields the fallback.
     */
    private String loadAssetText(String fileName, String fallback) {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open(fileName)))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            Log.e("hhy", "load asset config fail: " + fileName, e);
            return fallback;
        }
    }
    /**
     * True only when SDK_JSON parses and its "init" object has non-blank site_id, app_id, partner,
     * secure_key and secure_key_d; a parse error or a missing object gives false.
     */
    private static boolean hasValidContentSdkConfig() {
        try {
            JSONObject init = new JSONObject(SDK_JSON).optJSONObject("init");
            return hasConfigValue(init, "site_id")
                    && hasConfigValue(init, "app_id")
                    && hasConfigValue(init, "partner")
                    && hasConfigValue(init, "secure_key")
                    && hasConfigValue(init, "secure_key_d");
        } catch (Exception e) {
            Log.e("hhy", "read content sdk config fail: " + SDK_SETTING_CONFIG, e);
            return false;
        }
    }
    /**
     * Treats a missing key, a null object and a whitespace-only value alike as absent.
     */
    private static boolean hasConfigValue(JSONObject json, String key) {
        return json != null && !json.optString(key, "").trim().isEmpty();
    }
    /**
     * Returns the raw, untrimmed init value from SDK_JSON, or an empty string when the object, the
     * key or valid JSON is missing.
     */
    public static String getSdkInitValue(String key) {
        try {
            JSONObject json = new JSONObject(SDK_JSON);
            JSONObject init = json.optJSONObject("init");
            return init == null ? "" : init.optString(key, "");
        } catch (Exception e) {
            Log.e("hhy", "read sdk init config fail: " + key, e);
            return "";
        }
    }
    /**
     * Looks up key inside the top-level object named by type in AD_JSON, untrimmed, and returns an
     * empty string on any miss.
     */
    public static String getSdkAdCodeId(String type, String key) {
        try {
            JSONObject json = new JSONObject(AD_JSON);
            JSONObject ad = json.optJSONObject(type);
            return ad == null ? "" : ad.optString(key, "");
        } catch (Exception e) {
            Log.e("hhy", "read sdk ad code fail: " + type + "." + key, e);
            return "";
        }
    }
    public static String getAdInitValue(String key) {
        try {
            JSONObject json = new JSONObject(AD_JSON);
            JSONObject init = json.optJSONObject("init");
            return init == null ? "" : init.optString(key, "");
        } catch (Exception e) {
            Log.e("hhy", "read ad init config fail: " + key, e);
            return "";
        }
    }
    /**
     * Takes the next code id for key and moves that key's rotation forward; peekAdCodeId returns
     * the same id without moving it.
     */
    public static synchronized String getAdCodeId(String key) {
        return resolveAdCodeId(key, true);
    }
    public static synchronized String peekAdCodeId(String key) {
        return resolveAdCodeId(key, false);
    }
    /**
     * Counts non-blank entries when the value is an array; a plain string counts as one if it is
     * non-blank. For ["a", " ", "c"] the result is 2.
     */
    public static synchronized int getAdCodeIdCount(String key) {
        try {
            JSONObject json = new JSONObject(AD_JSON);
            JSONObject ad = json.optJSONObject("ad");
            if (ad == null) {
                return 0;
            }
            JSONArray codeIds = ad.optJSONArray(key);
            if (codeIds == null) {
                return ad.optString(key, "").trim().isEmpty() ? 0 : 1;
            }
            int count = 0;
            for (int i = 0; i < codeIds.length(); i++) {
                if (!codeIds.optString(i, "").trim().isEmpty()) {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            Log.e("hhy", "read ad code count fail: " + key, e);
            return 0;
        }
    }
    /**
     * A plain string value is returned trimmed, with no rotation. For an array, the scan starts at
     * the saved index, wraps around and skips blank entries; when advance is true it saves the
     * slot after the one returned. Example with ["a", "", "c"]: the first call returns "a" and
     * saves 1; the next finds index 1 blank, returns "c" from index 2 and saves 0.
     */
    private static String resolveAdCodeId(String key, boolean advance) {
        try {
            JSONObject json = new JSONObject(AD_JSON);
            JSONObject ad = json.optJSONObject("ad");
            if (ad == null) {
                return "";
            }

            JSONArray codeIds = ad.optJSONArray(key);
            if (codeIds == null) {
                return ad.optString(key, "").trim();
            }

            int length = codeIds.length();
            if (length == 0) {
                return "";
            }

            // The modulo below keeps a saved index usable even if the array has since become
            // shorter.
            int start = adCodeIndexes.containsKey(key) ? adCodeIndexes.get(key) : 0;
            for (int i = 0; i < length; i++) {
                int index = (start + i) % length;
                String codeId = codeIds.optString(index, "").trim();
                if (!codeId.isEmpty()) {
                    if (advance) {
                        adCodeIndexes.put(key, (index + 1) % length);
                    }
                    return codeId;
                }
            }
            return "";
        } catch (Exception e) {
            Log.e("hhy", "read ad code config fail: " + key, e);
            return "";
        }
    }

    /**
     * Null or blank input is ignored silently; non-blank input without the wx prefix is logged and
     * ignored, keeping the previous id.
     */
    public static synchronized void updateWechatAppId(String appId) {
        if (isValidWechatAppId(appId)) {
            runtimeWechatAppId = appId.trim();
        } else if (appId != null && !appId.trim().isEmpty()) {
            Log.e("hhy", "ignore invalid backend WeChat AppID");
        }
    }

    public static boolean hasWechatAppId() {
        return !getWechatAppId().isEmpty();
    }

    /**
     * Falls back to the default id, then to an empty string, which hasWechatAppId reports as
     * false.
     */
    public static synchronized String getWechatAppId() {
        if (isValidWechatAppId(runtimeWechatAppId)) {
            return runtimeWechatAppId.trim();
        }
        if (isValidWechatAppId(DEFAULT_WX_APPID)) {
            return DEFAULT_WX_APPID.trim();
        }
        return "";
    }

    /**
     * Requires the trimmed value to start with "wx" and have at least one more character: "wx"
     * fails, "wx1" passes.
     */
    private static boolean isValidWechatAppId(String value) {
        String appId = value == null ? "" : value.trim();
        return appId.startsWith("wx") && appId.length() > 2;
    }

    public static String getRewardAdCodeId() {
        return getAdCodeId("reward_ad_code_id");
    }

    public static String getFeedAdCodeId() {
        return getAdCodeId("feed_ad_code_id");
    }

    public static String getSplashAdCodeId() {
        return getAdCodeId("splash_ad_code_id");
    }

    /**
     * Returns the logged-in user's id as text, or "0" when no user data is loaded or reading it
     * throws.
     */
    public static String getUserIdForAd() {
        try {
            if (userInfoDto != null && userInfoDto.getData() != null) {
                return String.valueOf(userInfoDto.getData().getId());
            }
        } catch (Exception e) {
            Log.e("hhy", "get user id for ad fail", e);
        }
        return "0";
    }



    /**
     * Skips the same disabled cases as init, runs init, then starts the ad SDK. The content SDK
     * start follows whether that start succeeds or fails, so an ad SDK failure does not block
     * content features.
     */
    @SuppressLint("WrongConstant")
    public static void startContentSdk() {
        if (isDeBug || !enableContentSdk || isFilingAccountingMode()) {
            return;
        }
        initializeContentSdkIfAllowed();
        CsjAdHolder.INSTANCE.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                startContentSdkInternal();
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("hhy", "TTAdSdk start fail before content sdk: code=" + code + ", msg=" + msg);
                startContentSdkInternal();
            }
        });




    }

    public static void resetNovelSdkStartAttempt() {
        novelSdkStartAttempted = false;
    }

    /**
     * Synchronized so that ad SDK start callbacks arriving together cannot start the SDKs twice.
     * Once started, a repeat call only retries the novel SDK, and only when it has no service and
     * no attempt is pending.
     */
    private static synchronized void startContentSdkInternal() {
        if (contentSdkStarted) {
            if (featureNovel && NovSdk.service() == null && !novelSdkStartAttempted) {
                startNovelSdk();
            }
            return;
        }
        if (!contentSdkInitialized) {
            Log.e("hhy", "skip content sdk start because init is not ready");
            return;
        }
        contentSdkStarted = true;

        if (featureShortplay) {
            try {
                MyApplication app = (MyApplication) context;
                // A failed short-play start clears contentSdkStarted, so the next call runs the
                // whole sequence again; Bus listeners learn the result through a DJXStartEvent
                // either way.
                DJXHolder.INSTANCE.start(app, success -> {
                    if (!success) {
                        contentSdkStarted = false;
                    }
                    Bus.getInstance().sendEvent(new DJXStartEvent(success));
                    Log.e("hhy","DJXStartSuccess="+success);
                    return Unit.INSTANCE;
                });
            } catch (Throwable e) {
                contentSdkStarted = false;
                Log.e("hhy","DJXStartFail", e);
                Bus.getInstance().sendEvent(new DJXStartEvent(false));
            }
        }

        // A failure here is only logged and does not reset contentSdkStarted.
        try {
            DPHolder.INSTANCE.start(success -> {
                Log.e("hhy","DPStartSuccess="+success);
                return Unit.INSTANCE;
            });
        } catch (Throwable e) {
            Log.e("hhy","DPStartFail", e);
        }

        startNovelSdk();

        // Begins loading a reward ad once the content SDKs have been told to start, tagging the
        // request with its cause.
        CsjRewardAdPreloader.INSTANCE.preload(context, "content_sdk_started");
    }

    /**
     * novelSdkStartAttempted is set before the call so overlapping requests are dropped, and
     * cleared on failure so a later call can retry; the outcome is posted as a NovStartEvent.
     */
    private static void startNovelSdk() {
        if (!featureNovel || novelSdkStartAttempted) {
            return;
        }
        novelSdkStartAttempted = true;
        try {
            NovHolder.INSTANCE.start(success -> {
                if (!success) {
                    novelSdkStartAttempted = false;
                }
                Bus.getInstance().sendEvent(new NovStartEvent(success));
                Log.e("hhy","NovStartSuccess="+success);
                return Unit.INSTANCE;
            });
        } catch (Throwable e) {
            novelSdkStartAttempted = false;
            Log.e("hhy","NovStartFail", e);
            Bus.getInstance().sendEvent(new NovStartEvent(false));
        }
    }
    /**
     * Parses the user's shortplay_unlock text; missing, empty or non-numeric values give
     * DEFAULT_SHORTPLAY_UNLOCK, so "8" yields 8 and "abc" yields 5.
     */
    public static int getShortplayUnlockCount() {
        try {
            if (userInfoDto != null && userInfoDto.getData() != null && userInfoDto.getData().getShortplay_unlock() != null && !userInfoDto.getData().getShortplay_unlock().isEmpty()) {
                return Integer.parseInt(userInfoDto.getData().getShortplay_unlock());
            }
        } catch (Exception e) {
            Log.e("hhy", "invalid shortplay_unlock", e);
        }
        return DEFAULT_SHORTPLAY_UNLOCK;
    }


    /**
     * Keeps currentActivity, activityList and the weak top-activity references in step with the
     * activity lifecycle.
     */
    private void initActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                currentActivity = activity;

                // Every created activity is tracked, except that this loading activity is left out
                // while the content SDK is enabled.
                if(!enableContentSdk||!"com.mbridge.msdk.out.LoadingActivity".equals(activity.getClass().getName())) {
                    activityList.add(activity);
                }

                // A weak reference does not keep the activity alive after it is destroyed.
                weakTopActivity = new WeakReference<Activity>(activity);



                Log.e("hhy","activitySize="+activityList.size());

            }

            @Override
            @SuppressLint("WrongConstant")
            public void onActivityDestroyed(@NonNull Activity activity) {
                activityList.remove(activity);
                // Clears currentActivity only if it still points at this activity, so a newer
                // resumed activity is not lost.
                if (currentActivity == activity) {
                    currentActivity = null;
                }

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                weakTopRunningActivity = new WeakReference<Activity>(activity);
                currentActivity = activity;
                // When novels are enabled, each resume of the novel reader reports a novel_open
                // task to the server.
                if (featureNovel
                        && "com.bytedance.sdk.nov.core.reader.NovReaderActivity"
                        .equals(activity.getClass().getName())) {
                    triggerTaskByType(activity, "novel_open");
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Does nothing without a stored login token; otherwise posts token and type_key as a form and
     * passes a successful response to showTaskRewardIfNeeded.
     */
    private static void triggerTaskByType(Activity activity, String typeKey) {
        String token = sharedPreferences == null ? "" : sharedPreferences.getString("token", "");
        if (token == null || token.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type_key", typeKey);

        OkHttpManager.getInstance().postForm(IPString + "/api/user/doTaskByType", params, activity, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "readerTask=" + response);
                showTaskRewardIfNeeded(activity, response);
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.e("hhy", "readerTaskFail=" + errorMsg);
            }
        });
    }

    /**
     * Shows the coin dialog only when the response has data.rewarded set to true and a non-empty
     * coin value; parse errors are logged and nothing is shown.
     */
    private static void showTaskRewardIfNeeded(Activity activity, String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.optJSONObject("data");
            if (data == null || !data.optBoolean("rewarded", false)) {
                return;
            }
            String coin = data.optString("coin");
            if (coin == null || coin.isEmpty()) {
                return;
            }
            // Posts to the UI thread, so the dialog is created there whatever thread the HTTP
            // callback runs on.
            activity.runOnUiThread(() -> new TaskCoinDialog(activity, R.style.custom_dialog, coin).show());
        } catch (Exception e) {
            Log.e("hhy", "show reader task reward fail", e);
        }
    }

    /**
     * Returns true unconditionally, so initializeContentSdkIfAllowed and startContentSdk both
     * return at their first check, and isXiaomiAuditMode reports true.
     */
    public static boolean isFilingAccountingMode() {
        return true;
    }

}
