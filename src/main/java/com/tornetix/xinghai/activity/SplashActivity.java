/*
 * Runs the launch screen. It first fetches per-package runtime config, then may ask for privacy
 * consent, then asynchronously starts an optional splash ad, a config fetch and a token check. Two
 * flags, isAdFinished and isRequestFinish, are set from those callbacks. A Handler polls them once
 * a second through message 0, and isToLogin picks login or main as the destination once both are
 * true. A separate location path (permission results, a one-shot location fix) ends in
 * startOtherProcesses, which repeats the same start sequence. onDestroy drops any pending poll and
 * releases the location client.
 */
package com.tornetix.xinghai.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.dto.ConfigBean;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.utils.CsjAdHolder;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {
    private FrameLayout mSplashContainer;
    private ConstraintLayout main;
    private NavigationBarAdapter navigationBarAdapter;
    /**
     * Preference key that becomes true once the user taps agree in the privacy dialog. It is read
     * only in filing accounting mode, so once it is set the dialog is not shown again.
     */
    private static final String PREF_PRIVACY_AGREED = "privacy_policy_agreed";
    /**
     * Ad gate for the poll loop. Ad close, load or render failure with no retries left, an SDK
     * start failure, an empty ad id, or a disabled content SDK each set it to true.
     */
    private boolean isAdFinished = false;
    /**
     * User-check gate for the poll loop. It is set when getUserInfo answers or fails, or directly
     * when no check is needed.
     */
    private boolean isRequestFinish = false;
    /**
     * Starts as true, so any path that never decides explicitly ends on the login screen.
     */
    private boolean isToLogin = true;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;

    // 请求码
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    /**
     * Both request codes are matched in onRequestPermissionsResult. The background code is sent
     * only on Android 10 exactly, by checkBackgroundLocationPermission.
     */
    private static final int BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE = 1002;

    // 穿山甲用
    private CSJSplashAd mCsjSplashAd;

    /**
     * Rebuilt by initListeners before every load attempt, so the adIndex it captures matches the
     * attempt it reports on.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    /**
     * Attached to each rendered ad; its close callback is what ends the ad phase after a
     * successful show.
     */
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    /**
     * Built on the main thread as a field, so messages run on the main looper. Message 0 is one
     * poll tick. For example, if the user check ends at 0.8 s and the ad closes at 2.4 s, the
     * ticks at 0, 1 and 2 s re-post and the tick at about 3 s navigates.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // In debug mode the flags are forced here, so the first tick always goes to the
                // main screen whatever the ad or network state.
                if (MyApplication.isDeBug) {
                    isAdFinished = true;
                    isRequestFinish = true;
                    isToLogin = false;
                }
                if (isAdFinished && isRequestFinish) {
                    if (isToLogin){
                        toLogin();
                    } else {
                        toMain();
                    }
                } else {
                    // Neither navigation nor onDestroy has happened yet, so the tick re-posts
                    // itself; polling only ends by navigating or by onDestroy removing the
                    // message.
                    handler.sendEmptyMessageDelayed(0,1000);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The invite code from a launching deep link is stored before any network call, so it is
        // pending by the time the user check or login runs.
        storeInviteCodeFromIntent(getIntent());
        main = findViewById(R.id.main);
        // Runs the adapter's adaptNavigationBar on the root layout; startOtherProcesses repeats
        // this same setup.
        navigationBarAdapter = new NavigationBarAdapter(this, main,null,null,main);
        navigationBarAdapter.adaptNavigationBar();
        mSplashContainer = findViewById(R.id.fl_content);
        // Everything else in startup waits for this request's callback, which continues on
        // success, parse failure and network failure alike.
        loadRuntimeConfigAndContinue();
    }

    private void loadRuntimeConfigAndContinue() {
        // The package name is URL-encoded into the query string, so names with reserved characters
        // still form a valid URL.
        String runtimeConfigUrl = MyApplication.IPString + "/api/common/appconfig?package_name="
                + Uri.encode(getPackageName());
        OkHttpManager.getInstance().get(runtimeConfigUrl, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                    // Only code 1 with non-null data is applied; otherwise MyApplication keeps
                    // whatever values it already holds.
                    if (configBean != null && configBean.getCode() == 1 && configBean.getData() != null) {
                        MyApplication.applyRuntimeConfig(
                                configBean.getData().getApp_mode(),
                                configBean.getData().getPrivacy_url(),
                                configBean.getData().getService_agreement_url()
                        );
                    }
                } catch (Exception e) {
                    Log.e("hhy", "runtime config parse failed", e);
                }
                // Reached after a parse failure too, so a bad body never stalls the splash screen.
                continueAfterRuntimeConfig();
            }

            @Override
            public void onFailure(String msg) {
                Log.e("hhy", "runtime config request failed, use cache: " + msg);
                continueAfterRuntimeConfig();
            }
        });
    }

    private void continueAfterRuntimeConfig() {
        // The consent dialog is shown only in filing accounting mode and only until the user has
        // agreed once; otherwise startup begins at once.
        if (MyApplication.isFilingAccountingMode()
                && !MyApplication.sharedPreferences.getBoolean(PREF_PRIVACY_AGREED, false)) {
            showPrivacyDialog();
            return;
        }
        startInitialFlow();
    }

    private void showPrivacyDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("隐私政策提示")
                .setMessage(getString(R.string.privacy_welcome_message, getString(R.string.customer_app_name)))
                .setPositiveButton("同意并继续", (dialogInterface, which) -> {
                    // The agreement is saved before startup begins, so a later launch skips the
                    // dialog even if this one is interrupted.
                    MyApplication.sharedPreferences.edit().putBoolean(PREF_PRIVACY_AGREED, true).apply();
                    startInitialFlow();
                })
                .setNegativeButton("不同意并退出", (dialogInterface, which) -> finish())
                .setNeutralButton("查看隐私政策", null)
                .create();
        // Back press and outside taps are blocked, so the only way out is one of the two decision
        // buttons.
        dialog.setCancelable(false);
        dialog.setOnShowListener(dialogInterface -> {
            // getButton returns the button only after the dialog is shown, which is why the click
            // handler is bound inside OnShowListener.
            android.widget.Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            neutralButton.setOnClickListener(v -> {
                // With no policy URL configured, a toast is shown and the dialog stays open.
                if (MyApplication.getPrivacyUrl().isEmpty()) {
                    Toast.makeText(this, "隐私协议地址暂未配置", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", MyApplication.getPrivacyUrl());
                startActivity(intent);
            });
        });
        dialog.show();
    }

    private void startInitialFlow() {
        // The debug branch clears the token and checks it, but the first poll tick overrides the
        // flags and goes to main anyway.
        if (MyApplication.isDeBug) {
            isToLogin = true;
            isRequestFinish = true;
            MyApplication.sharedPreferences.edit().putString("token","").apply();
            getUserInfo();
        } else {
            // SDK init, the splash ad and the config fetch all run asynchronously; only the ad
            // path touches isAdFinished.
            MyApplication.initializeContentSdkIfAllowed();
            startSplashAdIfEnabled();
            getConfig();
            // The bypass flag skips the user check, so navigation to main waits only on the ad
            // gate.
            if (MyApplication.bypassLoginForContentTest) {
                isToLogin = false;
                isRequestFinish = true;
            } else if (MyApplication.sharedPreferences.getString("token","").isEmpty()) {
                isToLogin = true;
                isRequestFinish = true;
            } else {
                // A saved token is verified on the server; getUserInfo sets isRequestFinish and,
                // on code 1, clears isToLogin.
                getUserInfo();
            }
        }
        // The first poll tick runs at once and then re-posts itself each second.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new deep link, and its invite code is
        // stored the same way as at launch.
        setIntent(intent);
        storeInviteCodeFromIntent(intent);
    }

    private void storeInviteCodeFromIntent(Intent intent) {
        // Only launches with a data URI carry a code; any other intent leaves the pending code
        // untouched.
        if (intent == null || intent.getData() == null) return;
        String inviteCode = intent.getData().getQueryParameter("invite_code");
        MyApplication.savePendingInviteCode(inviteCode);
    }

    /**
     * 检查后台位置权限（Android 10+ 需要单独申请）
     */
    private void checkBackgroundLocationPermission() {
        // From Android 10 background location is a separate permission; on older versions the
        // foreground grant is enough, so location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10+
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // 如果 Android 10 未授予，直接申请
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // On Android 10 exactly, background location can still be requested with the
                    // runtime dialog; the answer arrives with code 1002.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                            BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE);
                }
                // Android 11+ 必须跳转到系统设置
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 这里读取初始化定位
                    initLocation();
                    // On Android 11 and later this path calls initLocation here and again inside
                    // showBackgroundLocationDialog; each call builds a new client, and the field
                    // keeps the latest one.
                    showBackgroundLocationDialog();
                }
            } else {// 若已经授予定位权限
                initLocation();
            }
        } else {// 若系统版本在Android10以下,直接开启定位
            initLocation();
        }
    }

    /**
     * 引导用户到系统设置中开启后台定位权限
     */
    private void showBackgroundLocationDialog() {
        // Android 11+ 后台定位权限必须手动在系统设置中开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Opens this package's app details page in system settings, where background location
            // is switched on by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);// 打开设置界面
            intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            // 开启定位
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Foreground request: it counts as granted only if every result in grantResults is a
        // grant.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {// 前台权限回调
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            if (granted) { // 若用户允许权限
                // 若是android 10以上,需要继续申请后台权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10 and later the background check follows, and every branch of
                    // that check ends in initLocation.
                    checkBackgroundLocationPermission();
                }
                else {// 其它情况，直接开始启动
                    // 初始化定位服务，并启动定位
                    initLocation();
                }
            }
            else {// 若用户拒绝权限
                // 不再询问 视为拒绝
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    // 引导用户到设置界面开启
                    showPermissionSettingDialog();
                } else {// 非 不再询问,弹出提示
                    // The rationale is still offered, so the user denied without choosing don't
                    // ask again; location is skipped and startup goes on.
                    Toast.makeText(this, "缺少定位权限，无法获取位置信息", Toast.LENGTH_SHORT).show();
                    // 记录日志
                    Log.e("hhy", "定位权限被拒绝");
                    // 不再执行后续定位操作，启动其它初始化操作
                    startOtherProcesses();
                }
            }
        }
        else if (requestCode == BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE) {// 后台权限回调
            // Only one permission is requested with this code, so just the first result is
            // checked.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                Log.d("hhy", "后台定位权限被授予");
            } else {
                Log.d("hhy", "后台定位权限被拒绝");
                // 引导用户到设置界面开启
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    // On Android 11 and later with no rationale, settings are opened; that call
                    // also runs startOtherProcesses, and initLocation below runs it again from its
                    // listener.
                    showPermissionSettingDialog();
                }
            }
            // 无论是否授予后台权限，都要初始化定位
            initLocation();
        }
    }

    /**
     * 显示设置界面引导
     */
    private void showPermissionSettingDialog() {
        // Startup continues right after settings open and does not wait for the user to come back.
        Toast.makeText(this, "请在设置中手动开启定位权限", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        // 不再执行后续定位操作，启动其它初始化操作
        startOtherProcesses();
    }

    // 初始化定位服务
    private void initLocation() {
        // Client construction or option setup can throw; the catch still calls
        // startOtherProcesses, so a location failure never blocks startup.
        try {
            // 初始化定位客户端
            mLocationClient = new AMapLocationClient(this);
            // 初始化定位配置
            mLocationOption = new AMapLocationClientOption();

            // 设置定位模式为高精度模式，可选择【Hight_Accuracy】（高精度模式）、【Battery_Saving】（低功耗模式）、【Device_Sensors】（传感器模式）
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // In single-shot mode the listener receives one result per start, which the listener
            // below relies on to continue startup only once.
            mLocationOption.setOnceLocation(true); // 设置为单次定位
            mLocationOption.setOnceLocationLatest(true); // 获取最近3秒内精度最高的一次有效定位结果

            // 设置是否需要返回地址信息
            mLocationOption.setNeedAddress(true);

            // 设置网络请求超时时间
            mLocationOption.setHttpTimeOut(10000); // 10秒超时

            // 设置定位监听器
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        // An error code of 0 means success; only then are coordinates copied into
                        // MyApplication, and on failure the previous values stay.
                        if (location.getErrorCode() == 0) {
                            // 定位成功
                            MyApplication.latitude = location.getLatitude(); // 纬度
                            MyApplication.longitude = location.getLongitude(); // 经度
                            // The place names are only logged; the coordinates are the only values
                            // stored.
                            String district = location.getDistrict(); // 区县
                            String city = location.getCity();
                            String province = location.getProvince();
                            String address = location.getAddress(); // 详细地址

                            // 记录定位结果
                            Log.e("hhy", "定位成功: 经度=" + MyApplication.longitude + ", 纬度=" + MyApplication.latitude);
                            Log.e("hhy", "完整地址信息: " + province + city + district);
                            Log.e("hhy", "详细地址: " + address);
                        } else {
                            // 定位失败
                            Log.e("hhy", "定位失败: " + location.getErrorInfo() + ", 错误码: " + location.getErrorCode());
                        }
                    } else {
                        Log.e("hhy", "定位失败: location is null");
                    }

                    // 停止定位并启动其它初始化操作
                    if (mLocationClient != null) {
                        // The client is stopped and startup continues whether the fix succeeded,
                        // failed or came back null.
                        mLocationClient.stopLocation();
                    }
                    startOtherProcesses();

                }
            });

            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);

            // 启动定位
            mLocationClient.startLocation();

        } catch (Exception e) {
            Log.e("hhy", "初始化定位失败: " + e.getMessage());
            // 初始化失败也要启动其它流程
            startOtherProcesses();
        }
    }


    /**
     * Re-reads the views and reapplies the navigation bar, then runs the same start sequence as
     * startInitialFlow.
     */
    private void startOtherProcesses() {
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main,null,null,main);
        navigationBarAdapter.adaptNavigationBar();
        mSplashContainer = findViewById(R.id.fl_content);

        if (MyApplication.isDeBug) {
            isToLogin = true;
            isRequestFinish = true;
            // Unlike startInitialFlow, which clears the token, the debug branch here stores a
            // non-empty token before the check.
            MyApplication.sharedPreferences.edit().putString("token","YOUR_DEBUG_TOKEN").apply();
            getUserInfo();
        } else {
            MyApplication.initializeContentSdkIfAllowed();
            startSplashAdIfEnabled();
            getConfig();
            if (MyApplication.bypassLoginForContentTest) {
                isToLogin = false;
                isRequestFinish = true;
            } else if (MyApplication.sharedPreferences.getString("token","").isEmpty()) {
                isToLogin = true;
                isRequestFinish = true;
            } else {
                getUserInfo();
            }
        }

        handler.sendEmptyMessage(0);
    }

    private void getConfig() {
        // Neither gate flag is touched, so navigation never waits for this response.
        OkHttpManager.getInstance().get(MyApplication.IPString + "/api/common/config", this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "config=" + response);
                // A body that does not parse goes the failure way. Only code 1 with data updates
                // the WeChat values.
                ConfigBean configBean;
                try {
                    configBean = new Gson().fromJson(response, ConfigBean.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                if (configBean != null && configBean.getCode() == 1 && configBean.getData() != null) {
                    // The app id goes through updateWechatAppId while the merchant id is assigned
                    // directly.
                    MyApplication.updateWechatAppId(configBean.getData().getWechat_open_appid());
                    MyApplication.wxBusinessCode = configBean.getData().getWechat_mch_id();
                }
            }

            // On failure, and on a body that does not parse, the previously stored values are
            // kept.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 测试时关闭开屏广告，监管母包默认不初始化 SDK，也不展示开屏广告。
     */
    private void startSplashAdIfEnabled() {
        // The ad runs only when the content SDK is enabled and the app is not in filing accounting
        // mode; otherwise the ad gate opens at once below.
        if (MyApplication.enableContentSdk && !MyApplication.isFilingAccountingMode()) {
            // SDK start is asynchronous. Both outcomes start the content SDK, but only success
            // loads an ad; failure opens the ad gate directly.
            CsjAdHolder.INSTANCE.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.e("hhy", "startSuccess");
                    ensureContentSdkStarted();
                    loadAndShowSplashAd();
                }

                @Override
                public void fail(int i, String s) {
                    Log.e("hhy","CsjAdHolderStartFail="+s);
                    ensureContentSdkStarted();
                    isAdFinished = true;
                }
            });
            // Returns with the ad gate still closed; the ad callbacks are responsible for opening
            // it.
            return;
        }
        isAdFinished = true;
        Log.e("hhy", "skip splash ad because content sdk disabled");
    }

    private void ensureContentSdkStarted() {
        MyApplication.startContentSdk();
    }

    /**
     * 加载并展示开屏广告
     */
    private void loadAndShowSplashAd() {
        // The first attempt uses index 0.
        loadAndShowSplashAd(0);
    }

    /**
     * adIndex counts attempts; the listeners compare it with the configured id count to decide
     * whether another attempt is made.
     */
    private void loadAndShowSplashAd(int adIndex) {
        String splashAdCodeId = MyApplication.getSplashAdCodeId();
        // With no ad id configured, the content SDK is still started and the ad gate opens, so
        // startup does not wait on an ad.
        if (splashAdCodeId.isEmpty()) {
            Log.e("hhy", "skip splash ad because ad setting has no splash_ad_code_id");
            ensureContentSdkStarted();
            isAdFinished = true;
            return;
        }
        // Asks for an ad sized to the full screen in pixels and turns on detailed load-error
        // reporting through the mediation extra.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(splashAdCodeId)
                //期望个性化模板广告view的size,单位px
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this),UIUtils.getScreenHeightInPx(this))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build())
                .build();

         TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // Must run before loadSplashAd, which takes the listener field built here.
        initListeners(adIndex);


        //加载开屏，超时时间3500ms
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    /**
     * Fresh listener objects are made for each attempt; the ad listener captures this attempt's
     * adIndex.
     */
    private void initListeners(int adIndex) {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {

            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e("hhy", "onSplashLoadFail: code=" + error.getCode() + ", msg=" + error.getMsg());
                // Example: with 3 configured ids, failures at index 0 and 1 retry with 1 and 2; at
                // index 2, 3 < 3 is false, so the ad gate opens. With 0 or 1 ids there is no
                // retry.
                if (adIndex + 1 < MyApplication.getAdCodeIdCount("splash_ad_code_id")) {
                    Log.i("hhy", "retry splash with next ad id, attempt=" + (adIndex + 1));
                    loadAndShowSplashAd(adIndex + 1);
                    return;
                }
                isAdFinished = true;
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The ad is kept in a field, and the interaction listener is attached so that
                // closing the ad opens the gate.
                mCsjSplashAd = ad;
                mCsjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);

                View splashView = mCsjSplashAd.getSplashView();
                // The view is detached from any earlier parent and the container is cleared first,
                // so exactly one splash view is shown.
                UIUtils.removeFromParent(splashView);
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure uses the same retry rule as a load failure.
                if (adIndex + 1 < MyApplication.getAdCodeIdCount("splash_ad_code_id")) {
                    Log.i("hhy", "retry splash render with next ad id, attempt=" + (adIndex + 1));
                    loadAndShowSplashAd(adIndex + 1);
                    return;
                }
                isAdFinished = true;
            }

            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // Any close type, whether skip or countdown end, opens the ad gate; show and click
                // change no state.
                isAdFinished = true;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //通过移除Handler的消息机制使它不处理消息,避免内存泄漏
        if (handler.hasMessages(0)){
            handler.removeMessages(0);
        }

        // 释放定位资源
        if (mLocationClient != null) {
            // Nulling the client makes the location listener's null check skip stopLocation if a
            // result still arrives.
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    private void getUserInfo() {
        Map<String,String> params = new HashMap<>();
        // The token can be empty here, as in startInitialFlow's debug branch; the server's code
        // then decides the outcome.
        params.put("token",MyApplication.sharedPreferences.getString("token",""));
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        // Only the parameter names are logged, not the token itself.
        Log.e("hhy","提交:" + params.keySet());
        okHttpManager.postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", params, SplashActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy","response=" + response);
                UserInfoDto userInfoDto;
                try {
                    userInfoDto = new Gson().fromJson(response, UserInfoDto.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                // Code 1 stores the user, clears the pending invite code and routes to main.
                if (userInfoDto != null && userInfoDto.getCode() == 1) {
                    MyApplication.userInfoDto = userInfoDto;
                    MyApplication.clearPendingInviteCode();
                    isToLogin = false;
                } else {
                    // Any other code clears the saved token, so the next launch goes straight to
                    // login without a network call.
                    MyApplication.sharedPreferences.edit().putString("token","").apply();
                    isToLogin = true;
                }
                // Set after isToLogin, so once the poll sees the gate open, the destination has
                // already been chosen.
                isRequestFinish = true;
            }

            @Override
            public void onFailure(String msg) {
                // On network failure or an unparsable body isToLogin keeps its current value,
                // which is true unless something set it false earlier.
                isRequestFinish = true;
            }
        });
    }


    private void toLogin() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        // finish keeps the splash screen off the back stack and, through onDestroy, removes any
        // poll still pending.
        finish();
    }

    private void toMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishes the splash screen here too, for the same reason as after opening login.
        finish();
    }

}
