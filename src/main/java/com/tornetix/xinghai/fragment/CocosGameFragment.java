/*
 * Hosts an H5 game from app assets in a WebView and links it to native features: a server game
 * config, rewarded video ads, coin claims, shake detection and audio pausing. Native code reaches
 * the page only through guarded window.* calls made by evaluateGameJavascript. The page calls back
 * through GameAdBridge, whose calls are reposted to the WebView's thread. A reward runs as a
 * chain: server risk check, ad load from the preloader or SDK, show, server reward notice, then
 * onGameAdReward or onGameAdFailed. The page loads only after onTabVisible, once the WebView has a
 * size, and view teardown resets the load state.
 */
package com.tornetix.xinghai.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.MainActivity;
import com.tornetix.xinghai.dto.AdRiskDto;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.utils.Base64;
import com.tornetix.xinghai.utils.CsjRewardAdPreloader;
import com.tornetix.xinghai.utils.DailyAdLimitManager;
import com.tornetix.xinghai.utils.DeviceUtils;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.PangleAdLoadFailure;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the accelerometer listener itself, so registerShakeSensor and unregisterShakeSensor
 * add and remove this fragment, and onSensorChanged turns a strong shake into a nativeShake call
 * on the page.
 */
public class CocosGameFragment extends Fragment implements SensorEventListener {
    private static final String TAG = "CocosGameFragment";
    private static final String GAME_URL = "file:///android_asset/cocos-game/index.html";
    /**
     * Compared against the length of the raw acceleration vector (x, y, z), not against a single
     * axis. For x=15, y=15, z=5 the length is about 21.8, which passes.
     */
    private static final float SHAKE_THRESHOLD = 21.0f;
    /**
     * Minimum gap in elapsed-realtime milliseconds between two accepted shakes, so one shaking
     * motion fires at most once per 1.4 seconds.
     */
    private static final long SHAKE_INTERVAL_MS = 1400L;

    private WebView webView;
    /**
     * Set once loadUrl has been issued for the current view, so repeated onTabVisible calls never
     * reload the game; onDestroyView clears it.
     */
    private boolean gamePageLoadRequested;
    /**
     * Becomes true in onPageFinished; injectTowerGameConfig waits for it so the config is never
     * pushed into a page that has not finished loading.
     */
    private boolean gamePageLoaded;
    /**
     * Driven only by onTabVisible and onTabHidden. onResume reads it so the shake sensor is
     * re-registered only while the game tab is showing, and the delayed page load aborts if the
     * tab is hidden in the meantime.
     */
    private boolean tabVisible;
    /**
     * Raw JSON text of data.tower_game_config from the config response. It is not cleared with the
     * view, so a recreated view's onPageFinished can inject it again.
     */
    private String towerGameConfigJson;

    /** 广告激励回调用的上下文（与 H5 onGameAdReward 传参对应） */
    private String rewardAdId = "";
    /**
     * Action handed back to the page in onGameAdReward and onGameAdFailed; every requestRewardAd
     * call overwrites it.
     */
    private String rewardAction = "play_chance";
    /**
     * The ad currently being shown, taken either from the preloader or from the SDK load
     * callbacks.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * eCPM read from the mediation manager when the ad is shown; it may stay null, and the reward
     * notice then sends an empty string.
     */
    private String rewardEcpm;
    /**
     * Set when the video completes or the SDK verifies the reward. During the close grace period
     * it only decides between waiting for the server and reporting failure, and deliverAdReward
     * clears it.
     */
    private boolean rewardGranted;
    /**
     * True once the server accepted the reward notice; deliverAdReward refuses to reward the page
     * without it.
     */
    private boolean rewardNotifyAccepted;
    /**
     * Makes deliverAdReward one-shot per ad. Both the notice success and the ad close try to
     * deliver, and only the first one reaches the page.
     */
    private boolean rewardNotified;
    /**
     * Single-flight guard: while it is true, further requestRewardAd calls are dropped. It is
     * cleared on every load outcome and before each retry.
     */
    private boolean rewardLoading;
    /**
     * Stops showRewardAd from running twice when both the load callback and the cached callback
     * fire for the same ad.
     */
    private boolean rewardShowStarted;
    private boolean rewardShown;
    /**
     * Start time of the risk-check request, used only to log how long it took.
     */
    private long rewardRequestStartAt = 0L;
    private long rewardLoadStartAt = 0L;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Vibrator vibrator;
    private long lastShakeTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cocos_game, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.cocos_game_webview);

        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);

        setupWebView(webView);

        requestTowerGameConfig();

        view.findViewById(R.id.cocos_game_back).setOnClickListener(v -> leaveGame());

        // The callback is bound to the view lifecycle owner, so it is removed when this view is
        // destroyed instead of living as long as the fragment.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        leaveGame();
                    }
                });
    }

    /**
     * Inside MainActivity, leaving means switching to the welfare tab. In any other host activity,
     * the activity is finished.
     */
    private void leaveGame() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).navigateToWelfareTab();
        } else {
            requireActivity().finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Forwards page console output to logcat with its source and line, so H5 logs appear in
        // the native logs.
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i(TAG, "[H5] " + consoleMessage.message()
                        + " @" + consoleMessage.sourceId()
                        + ":" + consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Config injection runs from two places: here, after the page finishes, and when
                // the config response arrives. Whichever happens last actually pushes the config,
                // because injectTowerGameConfig waits for both.
                gamePageLoaded = true;
                injectTowerGameConfig();
            }
        });

        // Exposed to page script as window.GameAdBridge. Its methods are invoked on a WebView
        // background thread, so each one reposts its work onto the WebView's thread.
        view.addJavascriptInterface(new GameAdBridge(), "GameAdBridge");

    }

    /**
     * Fetches the common config and keeps it only when the response has code 1 and an object at
     * data.tower_game_config. Any other response, a parse error or a network failure is just
     * logged, and the game runs without injected config.
     */
    private void requestTowerGameConfig() {
        if (getActivity() == null) {
            return;
        }
        OkHttpManager.getInstance().get(MyApplication.IPString + "/api/common/config", requireActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("data");
                    JSONObject towerGame = data == null ? null : data.optJSONObject("tower_game_config");
                    if (json.optInt("code", 0) == 1 && towerGame != null) {
                        towerGameConfigJson = towerGame.toString();
                        injectTowerGameConfig();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "tower game config parse fail: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "tower game config request fail=" + error);
            }
        });
    }

    private void injectTowerGameConfig() {
        // Returns silently unless the page has loaded, the WebView exists and a non-empty config
        // was stored. The config is spliced in as a JavaScript object literal, and the page skips
        // the call if it defines no setTowerGameConfig.
        if (!gamePageLoaded || webView == null || towerGameConfigJson == null || towerGameConfigJson.isEmpty()) {
            return;
        }
        evaluateGameJavascript("if (window.setTowerGameConfig) window.setTowerGameConfig(" + towerGameConfigJson + ");");
    }

    // ==================== 广告激励 ====================

    /** 请求激励广告；加载失败时按广告位数量逐个重试。 */
    private void requestRewardAd(String action) {
        // Every fresh request starts at retry index 0.
        requestRewardAd(action, 0);
    }

    /**
     * Runs the risk check before any ad load. It posts the device id, location, token and
     * configured reward ad code, and only on approval loads the ad unit whose id the server
     * returns. retryCount is carried through so that load failures can step through the configured
     * ad codes. Rejection and network failure clear rewardLoading and report the failure to the
     * page.
     */
    private void requestRewardAd(String action, int retryCount) {
        Log.i(TAG, "[AD] requestRewardAd action=" + action + " (isAdded=" + isAdded() + ", rewardLoading=" + rewardLoading + ")");
        if (!isAdded() || getActivity() == null || rewardLoading) {
            Log.i(TAG, "[AD] requestRewardAd skipped");
            return;
        }
        // Stored before the network call because the callbacks, the retries and the page
        // notifications all read the field rather than the argument.
        rewardAction = action;
        rewardLoading = true;
        rewardRequestStartAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "[AD] advertRisk start action=" + action);

        Map<String, String> params = new HashMap<>();
        params.put("product_id", MyApplication.rewardAdValue);
        params.put("ad_type", "3");
        params.put("adpid", MyApplication.getRewardAdCodeId());
        params.put("scene", "tower_game");
        params.put("imei", DeviceUtils.getAndroidId(requireContext()));
        params.put("lng", MyApplication.longitude + "");
        params.put("lat", MyApplication.latitude + "");
        String token = MyApplication.sharedPreferences.getString("token", "");
        params.put("token", token);

        OkHttpManager.getInstance().postForm(
                MyApplication.IPString + "/api/advert/advertRisk",
                params,
                requireActivity(),
                new OkHttpManager.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i(TAG, "[AD] advertRisk onSuccess cost=" + (SystemClock.elapsedRealtime() - rewardRequestStartAt) + "ms response=" + result);
                        AdRiskDto dto = new Gson().fromJson(result, AdRiskDto.class);
                        // DailyAdLimitManager makes the decision. On approval, the adpid from the
                        // response, not the locally configured one, becomes the ad unit to load.
                        if (DailyAdLimitManager.isAllowed(dto)) {
                            loadRewardAd(MyApplication.getUserIdForAd(), dto.getData().getAdpid(), retryCount);
                        } else {
                            rewardLoading = false;
                            // If the response could not be parsed into a DTO, a fixed message is
                            // used; otherwise the server's own message is shown.
                            String msg = dto == null ? "广告请求失败" : dto.getMsg();
                            Log.i(TAG, "[AD] advertRisk rejected: " + msg);
                            notifyAdFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        rewardLoading = false;
                        Log.i(TAG, "[AD] advertRisk onFailure cost=" + (SystemClock.elapsedRealtime() - rewardRequestStartAt) + "ms error=" + error);
                        notifyAdFailed("广告请求失败，请稍后再试");
                    }
                }
        );
    }

    private void loadRewardAd(String userId, String adId) {
        loadRewardAd(userId, adId, 0);
    }

    /**
     * Resets all per-ad flags first, so nothing from a previous ad leaks into this one. It then
     * prefers a preloaded ad for the same id and falls back to a live SDK load only when the
     * preloader has none. A preload hit shows at once and asks the preloader to refill. Both paths
     * end in showRewardAd.
     */
    private void loadRewardAd(String userId, String adId, int retryCount) {
        Log.i(TAG, "[AD] loadRewardAd adId=" + adId + " userId=" + userId);
        rewardAdId = adId;
        rewardGranted = false;
        rewardNotifyAccepted = false;
        rewardNotified = false;
        rewardShowStarted = false;
        rewardShown = false;

        TTRewardVideoAd preloadedAd = CsjRewardAdPreloader.INSTANCE.consume(adId);
        if (preloadedAd != null) {
            Log.i(TAG, "[AD] preload hit adId=" + adId);
            rewardLoading = false;
            rewardVideoAd = preloadedAd;
            showRewardAd();
            CsjRewardAdPreloader.INSTANCE.preloadAfterConsume(requireContext(), "game_consumed");
            return;
        }

        rewardLoadStartAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "[AD] loadRewardAd start adId=" + adId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setUserID(userId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", "tower_game_" + rewardAction)
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build())
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(requireContext());
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                // Retries re-enter requestRewardAd, so each attempt runs a new risk check. With
                // getAdCodeIdCount returning 3, failures at retry 0 and 1 retry (1 < 3, 2 < 3),
                // and the failure at retry 2 stops (3 < 3 is false), giving three attempts in all.
                if (retryCount + 1 < MyApplication.getAdCodeIdCount("reward_ad_code_id")) {
                    // Must be cleared before retrying, or requestRewardAd would drop the retry as
                    // a duplicate.
                    rewardLoading = false;
                    requestRewardAd(rewardAction, retryCount + 1);
                } else {
                    rewardLoading = false;
                    Log.i(TAG, "reward load fail cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms errCode=" + errCode + ", errMsg=" + errMsg);
                    notifyAdFailed(PangleAdLoadFailure.userMessage(errCode, errMsg));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "[AD] onRewardVideoAdLoad cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
                // 加载回调即展示，不等 onRewardVideoCached
                rewardLoading = false;
                rewardVideoAd = ad;
                showRewardAd();
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Can also fire after onRewardVideoAdLoad for the same ad; showRewardAd ignores
                // the second call because rewardShowStarted is already set.
                Log.i(TAG, "[AD] onRewardVideoCached cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
                rewardLoading = false;
                rewardVideoAd = ad;
                showRewardAd();
            }
        });
    }

    /**
     * Checks rewardShowStarted before the readiness check, so a duplicate call after a successful
     * start neither shows again nor reports a failure. The listener is attached before
     * showRewardVideoAd is called, so no event from the show is missed.
     */
    private void showRewardAd() {
        if (rewardShowStarted) {
            return;
        }
        if (rewardVideoAd == null || getActivity() == null) {
            notifyAdFailed("广告未准备好，请稍后再试");
            return;
        }
        rewardShowStarted = true;

        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "[AD] onAdShow");
                // printRewardShowInfo captures the eCPM at display time, so it is ready when
                // onRewardArrived uploads the notice.
                rewardShown = true;
                printRewardShowInfo();
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "[AD] onAdClose (rewardGranted=" + rewardGranted + ", rewardNotified=" + rewardNotified + ")");
                // If the server already accepted the notice, the page is rewarded now;
                // deliverAdReward ignores this call if the notice's success handler already
                // delivered.
                if (rewardNotifyAccepted) {
                    deliverAdReward(rewardAction);
                } else {
                    // The action is captured now because a new request could change rewardAction
                    // during the delay.
                    final String action = rewardAction;
                    if (webView != null) {
                        // Gives the reward notice 1.5 seconds to come back after close. If it was
                        // accepted by then, the page is rewarded. If the video was completed but
                        // the server has not answered, nothing happens here and the notice's own
                        // handler delivers or fails. Otherwise the page is told the ad was not
                        // fully watched.
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rewardNotifyAccepted) {
                                    Log.i(TAG, "[AD] grace: server reward accepted");
                                    deliverAdReward(action);
                                } else if (rewardGranted) {
                                    Log.i(TAG, "[AD] grace: awaiting server reward confirmation");
                                } else {
                                    Log.i(TAG, "[AD] grace: 未看完 -> 结算");
                                    notifyAdFailed(action, "完整观看广告才能补红心");
                                }
                            }
                        }, 1500L);
                    } else {
                        notifyAdFailed(action, "完整观看广告才能补红心");
                    }
                }
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "[AD] onVideoComplete -> rewardGranted=true");
                rewardGranted = true;
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "[AD] onVideoError");
                notifyAdFailed(rewardAction, "广告播放失败，请稍后再试");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errCode, String errMsg) {
                Log.i(TAG, "[AD] onRewardVerify rewardVerify=" + rewardVerify + " amount=" + rewardAmount + " name=" + rewardName + " errCode=" + errCode + " errMsg=" + errMsg);
                if (rewardVerify) {
                    rewardGranted = true;
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "[AD] onSkippedVideo");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Bundle.getBoolean returns false when the key is missing, so an absent flag
                // counts as no server-side verification.
                boolean serverSideVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                Log.i(TAG, "[AD] onRewardArrived isRewardValid=" + isRewardValid + " serverVerify=" + serverSideVerify + " rewardType=" + rewardType);
                // A reward counts if the SDK reports it valid or if mediation server-side
                // verification is on. Only when both are false is it rejected, with nothing
                // uploaded.
                if (!isRewardValid && !serverSideVerify) {
                    rewardGranted = false;
                    return;
                }
                rewardGranted = true;
                String transId = (String) extraInfo.get("transId");
                // Without server-side verification, or when no transId came with it, a client id
                // is built in the form client_<currentTimeMillis>_<ad user id>.
                if (!serverSideVerify || transId == null || transId.length() == 0) {
                    transId = "client_" + System.currentTimeMillis() + "_" + MyApplication.getUserIdForAd();
                }
                String adnName = (String) extraInfo.get("adnName");
                // The extra field is the JSON {"flag":"tower_game_<action>"}, Base64-encoded and
                // then URI-encoded. For the default action the JSON is
                // {"flag":"tower_game_play_chance"}.
                Map<String, String> extraContent = new HashMap<>();
                extraContent.put("flag", "tower_game_" + rewardAction);
                uploadRewardNotify(
                        rewardAdId,
                        rewardEcpm,
                        transId,
                        Uri.encode(Base64.encode(new Gson().toJson(extraContent).getBytes())),
                        adnName,
                        MyApplication.getUserIdForAd()
                );
            }
        });
        rewardVideoAd.showRewardVideoAd(requireActivity());
    }

    /**
     * Leaves rewardEcpm unchanged when the ad, its mediation manager or the show eCPM info is
     * missing.
     */
    private void printRewardShowInfo() {
        if (rewardVideoAd == null) {
            return;
        }
        MediationBaseManager manager = rewardVideoAd.getMediationManager();
        if (manager == null) {
            return;
        }
        MediationAdEcpmInfo showEcpmInfo = manager.getShowEcpm();
        if (showEcpmInfo != null) {
            rewardEcpm = showEcpmInfo.getEcpm();
        }
    }

    /**
     * Sends the reward notice, with a null ecpm or provider sent as an empty string. On code 1 it
     * marks the notice accepted, refreshes the daily ad limit while the fragment is still
     * attached, and delivers the reward. Any other code, an unparseable body or a network failure
     * reports failure to the page, with the server message or a fixed one.
     */
    private void uploadRewardNotify(String adpid, String ecpm, String transId, String extra, String provider, String uuid) {
        if (getActivity() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("imei", DeviceUtils.getAndroidId(getActivity()));
        params.put("app_name", "云境方舟");
        params.put("package_name", getActivity().getPackageName());
        params.put("phone_version", DeviceUtils.getPhoneBrand() + "_" + DeviceUtils.getPhoneModel());
        params.put("adpid", adpid);
        params.put("ecpm", ecpm == null ? "" : ecpm);
        params.put("platform", "android");
        params.put("provider", provider == null ? "" : provider);
        params.put("trans_id", transId);
        params.put("extra", extra);

        OkHttpManager.getInstance().postForm(
                MyApplication.IPString + "/api/notify/advert",
                params,
                requireActivity(),
                new OkHttpManager.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        BaseDto dto = new Gson().fromJson(result, BaseDto.class);
                        if (dto != null && dto.getCode() == 1) {
                            Log.i(TAG, "tower play chance reward upload success");
                            rewardNotifyAccepted = true;
                            if (isAdded()) {
                                DailyAdLimitManager.refresh(requireActivity());
                            }
                            // Delivers with the current rewardAction. Because rewardNotified is
                            // per ad, a close that already ran the grace logic cannot reward
                            // twice.
                            deliverAdReward(rewardAction);
                        } else {
                            notifyAdFailed(dto == null ? "领取失败，请稍后再试" : dto.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e(TAG, "tower play chance reward upload fail: " + error);
                        notifyAdFailed("领取失败，请稍后再试");
                    }
                }
        );
    }

    private void notifyAdRewarded(String action) {
        Log.i(TAG, "[AD] -> H5 onGameAdReward('" + action + "')");
        // The action is inserted inside single quotes as a JavaScript string literal.
        evaluateGameJavascript("if (window.onGameAdReward) window.onGameAdReward('" + action + "');");
    }

    /** 仅在服务端补红心接口已受理且尚未通知 H5 时下发奖励 */
    private void deliverAdReward(String action) {
        if (!rewardNotifyAccepted) {
            Log.i(TAG, "[AD] deliverAdReward skipped (server reward not accepted)");
            return;
        }
        if (rewardNotified) {
            Log.i(TAG, "[AD] deliverAdReward skipped (already notified)");
            return;
        }
        rewardNotified = true;
        rewardGranted = false;
        notifyAdRewarded(action);
    }

    /**
     * Shows a toast only while the fragment still has a context, but always attempts the page
     * callback, which evaluateGameJavascript drops if the WebView is gone.
     */
    private void notifyAdFailed(String action, String msg) {
        Log.i(TAG, "[AD] notifyAdFailed action=" + action + " msg=" + msg);
        Context toastContext = getContext();
        if (toastContext != null) {
            Toast.makeText(toastContext, msg, Toast.LENGTH_SHORT).show();
        }
        evaluateGameJavascript("if (window.onGameAdFailed) window.onGameAdFailed('" + action + "');");
    }

    private void notifyAdFailed(String msg) {
        notifyAdFailed(rewardAction, msg);
    }

    private void triggerGameTaskReward(String typeKey, int score, String rewardMoney, int rewardFen, int multiplier) {
        triggerGameTaskReward(typeKey, score, rewardMoney, rewardFen, multiplier, "");
    }

    /**
     * Claims a game coin reward for typeKey through doTaskByType. The page is told true only for
     * code 1 with data.rewarded true. Every other outcome, including a parse error, is sent as
     * false with the server msg or the fixed default. A null rewardMoney or scoresJson is sent as
     * an empty string.
     */
    private void triggerGameTaskReward(String typeKey, int score, String rewardMoney, int rewardFen, int multiplier, String scoresJson) {
        if (getActivity() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        params.put("type_key", typeKey);
        params.put("score", String.valueOf(score));
        params.put("reward_money", rewardMoney == null ? "" : rewardMoney);
        params.put("reward_fen", String.valueOf(rewardFen));
        params.put("multiplier", String.valueOf(multiplier));
        params.put("scores", scoresJson == null ? "" : scoresJson);

        OkHttpManager.getInstance().postForm(
                MyApplication.IPString + "/api/user/doTaskByType",
                params,
                requireActivity(),
                new OkHttpManager.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i(TAG, "tower game task reward response=" + result);
                        boolean claimed = false;
                        String msg = "领取失败，请稍后再试";
                        try {
                            JSONObject json = new JSONObject(result);
                            int code = json.optInt("code", 0);
                            msg = json.optString("msg", "领取失败，请稍后再试");
                            JSONObject data = json.optJSONObject("data");
                            claimed = code == 1 && data != null && data.optBoolean("rewarded", false);
                        } catch (Exception e) {
                            Log.e(TAG, "tower game task reward parse fail: " + e.getMessage());
                            claimed = false;
                        }
                        notifyGameCoinClaimed(claimed, msg);
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e(TAG, "tower game task reward fail=" + error);
                        notifyGameCoinClaimed(false, "领取失败，请稍后再试");
                    }
                }
        );
    }

    private void notifyGameCoinClaimed(boolean success, String msg) {
        // Gson turns the message into a quoted, escaped JSON string, which is also a valid
        // JavaScript string literal, so quotes inside the message do not break the script.
        evaluateGameJavascript("if (window.onGameCoinClaimed) window.onGameCoinClaimed(" +
                success + ", " + new Gson().toJson(msg == null ? "" : msg) + ");");
    }

    /**
     * Goes through webView.post so callers on any thread reach the WebView on its own thread. The
     * second null check covers a view destroyed between posting and running.
     */
    private void evaluateGameJavascript(String script) {
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript(script, null);
                }
            }
        });
    }

    /** 暂停 H5 游戏音频 */
    public void pauseGameAudio() {
        evaluateGameJavascript("if (window.pauseTowerAudio) window.pauseTowerAudio();");
    }

    /** 恢复 H5 游戏音频 */
    public void resumeGameAudio() {
        evaluateGameJavascript("if (window.resumeTowerAudio) window.resumeTowerAudio();");
    }

    /** Tab 可见时加载游戏页并开启摇一摇；tabVisible 标记用于 onResume 中区分 */
    public void onTabVisible() {
        tabVisible = true;
        loadGamePageIfReady();
        resumeGameAudio();
        registerShakeSensor();
    }

    /**
     * Mirrors onTabVisible but never unloads the page: the game stays loaded with its audio paused
     * and the shake sensor off.
     */
    public void onTabHidden() {
        tabVisible = false;
        pauseGameAudio();
        unregisterShakeSensor();
    }

    /**
     * The outer check avoids posting at all once a load was requested. The posted task checks
     * again because the state can change before it runs.
     */
    private void loadGamePageIfReady() {
        if (webView == null || gamePageLoadRequested) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null || gamePageLoadRequested || !tabVisible) {
                    return;
                }
                // Polls every 100 ms until layout gives the WebView a non-zero size, so the game
                // never starts in a 0x0 viewport. The poll stops if the tab is hidden or the view
                // is destroyed in the meantime.
                if (webView.getWidth() <= 0 || webView.getHeight() <= 0) {
                    webView.postDelayed(this, 100L);
                    return;
                }
                gamePageLoadRequested = true;
                webView.loadUrl(GAME_URL);
            }
        });
    }

    /**
     * Every entry point only schedules work on the WebView thread and returns at once. Results
     * reach the page later through onGameAdReward, onGameAdFailed or onGameCoinClaimed.
     */
    private class GameAdBridge {
        @JavascriptInterface
        public void watchPlayChanceAd() {
            Log.i(TAG, "[AD] bridge.watchPlayChanceAd() called from H5");
            if (webView == null) {
                return;
            }
            webView.post(new Runnable() {
                @Override
                public void run() {
                    requestRewardAd("play_chance");
                }
            });
        }

        @JavascriptInterface
        public void claimGameCoin(int score, int rewardFen, int multiplier) {
            // For pages that pass only fen, rewardFen also fills reward_money as its decimal text;
            // for example 150 becomes "150".
            claimGameCoin(score, String.valueOf(rewardFen), rewardFen, multiplier);
        }

        @JavascriptInterface
        public void claimGameCoin(int score, String rewardMoney, int rewardFen, int multiplier) {
            // Without per-score data, scores is sent as an empty string.
            claimGameCoinWithScores(score, rewardMoney, rewardFen, multiplier, "");
        }

        @JavascriptInterface
        public void claimGameCoinWithScores(int score, String rewardMoney, int rewardFen, int multiplier, String scoresJson) {
            if (webView == null) {
                return;
            }
            webView.post(new Runnable() {
                @Override
                public void run() {
                    triggerGameTaskReward(
                            "tower_game",
                            score,
                            rewardMoney,
                            rewardFen,
                            multiplier,
                            scoresJson
                    );
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            DailyAdLimitManager.refresh(requireActivity());
        }
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
            webView.evaluateJavascript("if (window.cc && cc.game) cc.game.resume();", null);
        }
        if (tabVisible) {
            registerShakeSensor();
        }
    }

    private void registerShakeSensor() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onPause() {
        unregisterShakeSensor();
        if (webView != null) {
            webView.evaluateJavascript("if (window.pauseTowerAudio) window.pauseTowerAudio(); if (window.cc && cc.game) cc.game.pause();", null);
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    private void unregisterShakeSensor() {
        if (sensorManager != null) {
            // unregisterListener(this) removes this listener from every sensor it was registered
            // for.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The WebView check also means shakes do nothing after the view is destroyed.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || webView == null) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z);
        long now = SystemClock.elapsedRealtime();
        // Both conditions must hold. A reading of 25 that arrives 1000 ms after the last shake is
        // ignored; the same reading 1500 ms after is accepted and restarts the interval.
        if (acceleration > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL_MS) {
            lastShakeTime = now;
            vibrateForShuffle();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.evaluateJavascript("if (window.nativeShake) window.nativeShake();", null);
                    }
                }
            });
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void vibrateForShuffle() {
        if (vibrator == null) {
            return;
        }
        // Waveform timings are in milliseconds and alternate off and on, starting with off; repeat
        // index -1 plays the pattern once.
        long[] timings = new long[]{0, 30, 30, 42, 34, 30};
        vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        gamePageLoadRequested = false;
        gamePageLoaded = false;
        super.onDestroyView();
    }
}
