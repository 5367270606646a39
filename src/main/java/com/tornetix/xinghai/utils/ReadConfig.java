/*
 * Runs the novel reader's chapter locks and pays for each unlock with a rewarded video ad.
 * getReadConfig wires SDK callbacks that share lockMap: onEnter locks every chapter, the
 * interceptor stops on the first page of a locked chapter, and onUnlockEnd clears a chapter after
 * a successful unlock. When the SDK asks for a custom ad, control runs requestRisk, then
 * loadCSJReward, then showNovelRewardAd, then uploadRewardNotify, then getADMoney, and one shared
 * progress dialog is dismissed on each exit path. The coin dialog appears only after both the ad
 * has closed and the coin amount has arrived, whichever comes last; the per-ad fields hold one ad
 * flow at a time.
 */
package com.tornetix.xinghai.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.nov.api.NovRewardAdResult;
import com.bytedance.sdk.nov.api.iface.INovLockerInterceptor;
import com.bytedance.sdk.nov.api.iface.INovReaderListener;
import com.bytedance.sdk.nov.api.iface.INovUnlockListener;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovReaderConfig;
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
import com.tornetix.xinghai.dto.AdRiskDto;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.RedPacketDto;
import com.tornetix.xinghai.view.UnlockSuccessDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * One instance holds the lock map and the state of the ad flow in progress, and every callback
 * built by getReadConfig reads and writes these same fields.
 */
public class ReadConfig {
    /**
     * 存储章节的上锁状态，true为上锁
     */
    private LinkedHashMap<String, Boolean> lockMap = new LinkedHashMap<>();
    /**
     * ecpmValue is set by printShowInfo when an ad shows. pendingRewardCoin is the coin amount
     * from getUserCoin, and it is cleared at the start of every new ad request.
     */
    private String trans_id, ecpmValue,pendingRewardCoin;
    /**
     * The reader activity captured when an ad is requested; rewardActivity is the preferred host
     * for the coin dialog.
     */
    private Activity currentActivity, rewardActivity;
    /**
     * Not cancelable by the user, so every success or failure path must dismiss it or the reader
     * stays blocked.
     */
    private ProgressDialog progressDialog;
    /**
     * rewardAdClosed and rewardDialogShown together decide whether showPendingRewardDialog may
     * show the coin dialog.
     */
    private boolean isReward = false, rewardAdClosed = false, rewardDialogShown = false;
    /**
     * Timestamps from elapsedRealtime, used only for the cost values in the logs; a retry
     * overwrites them.
     */
    private long rewardRequestStartAt = 0, rewardLoadStartAt = 0;

    /**
     * The activity passed here is only a fallback host for the ad and dialogs, used when the
     * foreground activity is not the SDK reader.
     */
    public NovReaderConfig getReadConfig(Activity activity) {
        NovReaderConfig novReaderConfig = new NovReaderConfig();
        novReaderConfig.setRewardCodeId(MyApplication.getRewardAdCodeId());
        // In custom mode the SDK calls onShowCustomAd instead of loading its own ad, so this class
        // must report show and reward back through CustomAdCallback.
        novReaderConfig.setRewardAdMode(NovReaderConfig.NovRewardAdMode.MODE_CUSTOM);
        novReaderConfig.setLockerInterceptor(new INovLockerInterceptor() {
            @Override
            public boolean onInterceptPage(NovPage novPage) {
                // 章节仍上锁时在该章节第一页拦截
                Log.e("hhy", "chapterId=" + novPage.getChapterId()+" pageIndex"+novPage.getPageIndex());

                // Stops only page index 0 of a chapter still marked true; for example, with
                // chapter "3" locked, page 0 is intercepted and later pages are not. It depends on
                // chapter ids matching the string keys written in onEnter.
                return lockMap.get(novPage.getChapterId()) && novPage.getPageIndex() == 0;
            }
        });
        novReaderConfig.setReaderListener(new INovReaderListener() {
            @Override
            public void onEnter(Map<String, ?> map) {
                // storyInfo is expected to hold a NovStory; its total sets how many chapter keys
                // are created.
                NovStory novStory = (NovStory) map.get("storyInfo");
                // Writes keys "1" through total in order, all locked; for total 3 that gives
                // "1","2","3". LinkedHashMap keeps this order for the scan in onChapterSelected.
                // Entering again locks every chapter again.
                for (int i = 1; i < novStory.getTotal() + 1; i++) {
                    lockMap.put("" + i, true);
                }
            }

            @Override
            public Pair<Boolean, String> onChapterSelected(Map<String, ?> map) {
                String chapterId = (String) map.get("chapterId");

                //获取第一个仍上锁章节的id
                String lockChapterId = null;
                // The first true entry in insertion order is the earliest locked chapter; with "1"
                // and "2" unlocked and "3" locked, lockChapterId becomes "3".
                for (Map.Entry<String, Boolean> entry : lockMap.entrySet()) {
                    if (entry.getValue()) {
                        lockChapterId = entry.getKey();
                        break;
                    }
                }
                if (lockChapterId != null) {
                    // Returns whether the chosen chapter is locked, paired with the earliest
                    // locked chapter id; when no chapter is locked the method returns null
                    // instead.
                    return new Pair<Boolean, String>(lockMap.get(chapterId), lockChapterId);
                } else {
                    return null;
                }
            }

            @Override
            public boolean isDelegateBackPressed() {
                // Back presses are not delegated, which is why onBackPressed below has an empty
                // body.
                return false;
            }

            @Override
            public void onBackPressed(Activity activity, NovStory novStory, INovBackCallback iNovBackCallback) {

            }

            @Override
            public void onPageSelected(Map<String, ?> map) {

            }

            @Override
            public void onBookEnd(Map<String, ?> map) {

            }

            @Override
            public void onExit(Map<String, ?> map) {

            }


        });
        novReaderConfig.setUnlockListener(new INovUnlockListener() {
            @Override
            public void onUnlockStart(NovStory novStory, NovPage novPage) {

            }

            @Override
            public void onUnlockEnd(boolean success, UnlockErrorStatus unlockErrorStatus, NovStory novStory, NovPage novPage) {
                Log.e("hhy", "onUnlockEnd=" + unlockErrorStatus + " lockState=" + success);
                // Only a successful unlock with a known page flips its chapter to false; a failed
                // unlock leaves the chapter locked, so the interceptor still stops there.
                if (success && novPage != null) {
                    lockMap.put(novPage.getChapterId(), false);
                }
            }

            @Override
            public void onShowCustomAd(CustomAdCallback customAdCallback) {
                // Resets the per-ad state before a new request so that a coin amount or closed
                // flag left over from an earlier ad cannot trigger this ad's dialog.
                currentActivity = getReaderActivity(activity);
                rewardActivity = currentActivity;
                pendingRewardCoin = null;
                rewardAdClosed = false;
                rewardDialogShown = false;
                Log.e("hhy", "currentActivity=" + currentActivity);
                progressDialog = new ProgressDialog(currentActivity);
                progressDialog.setMessage("加载中");
                progressDialog.setCancelable(false);
                progressDialog.show();
                requestRisk(currentActivity, customAdCallback);

            }
        });
        return novReaderConfig;
    }

    /**
     * Returns the foreground activity only when its class name is the SDK's reader activity;
     * otherwise it returns the fallback, which may itself be null.
     */
    private Activity getReaderActivity(Activity fallback) {
        Activity current = MyApplication.currentActivity;
        if (current != null && "com.bytedance.sdk.nov.core.reader.NovReaderActivity".equals(current.getClass().getName())) {
            return current;
        }
        return fallback;
    }

    private void requestRisk(Activity activity, INovUnlockListener.CustomAdCallback customAdCallback) {
        requestRisk(activity, customAdCallback, 0);
    }

    /**
     * adCodeIndex counts load attempts. It does not change the request; it is only passed on to
     * loadCSJReward so a load failure can retry through a fresh risk check.
     */
    private void requestRisk(Activity activity, INovUnlockListener.CustomAdCallback customAdCallback, int adCodeIndex) {
        rewardRequestStartAt = SystemClock.elapsedRealtime();
        Log.i("hhy", "reward advertRisk start scene=novel");
        // The double-brace form builds an anonymous HashMap subclass; token falls back to an empty
        // string when none is saved.
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/advert/advertRisk", new HashMap<String, String>() {{
            put("product_id", MyApplication.rewardAdValue);
            put("ad_type", "3");
            put("adpid", MyApplication.getRewardAdCodeId());
            put("scene","novel");
            put("imei", DeviceUtils.getAndroidId(activity));
            put("lng", MyApplication.longitude + "");
            put("lat", MyApplication.latitude + "");
            put("token", MyApplication.sharedPreferences.getString("token", ""));
        }}, activity, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("hhy", "reward advertRisk success scene=novel cost=" + (SystemClock.elapsedRealtime() - rewardRequestStartAt) + "ms");
                Log.e("hhy", "请求风险接口=" + response);
                AdRiskDto dto = new Gson().fromJson(response, AdRiskDto.class);
                if (dto != null) {
                    // The ad code to load comes from the server response, not from local config.
                    // When the daily limit refuses the request, the loader closes and the server
                    // message is shown.
                    if (DailyAdLimitManager.isAllowed(dto)) {
                        loadCSJReward(MyApplication.getUserIdForAd(), dto.getData().getAdpid(), activity, customAdCallback, adCodeIndex);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(activity, dto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String error) {
                // A network failure only closes the loader; the SDK callback is never told.
                Log.i("hhy", "reward advertRisk fail scene=novel cost=" + (SystemClock.elapsedRealtime() - rewardRequestStartAt) + "ms error=" + error);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Convenience overload that starts the attempt count at 0.
     */
    private void loadCSJReward(String userId, String id, Activity activity, INovUnlockListener.CustomAdCallback customAdCallback) {
        loadCSJReward(userId, id, activity, customAdCallback, 0);
    }

    private void loadCSJReward(String userId, String id, Activity activity, INovUnlockListener.CustomAdCallback customAdCallback, int adCodeIndex) {
        // A preloaded ad for this code id skips the network load; the cache is refilled only after
        // the preloaded ad has been handed to showNovelRewardAd.
        TTRewardVideoAd preloaded = CsjRewardAdPreloader.INSTANCE.consume(id);
        if (preloaded != null) {
            Log.i("hhy", "reward preload hit scene=novel adId=" + id);
            showNovelRewardAd(preloaded, activity, customAdCallback, userId, id);
            CsjRewardAdPreloader.INSTANCE.preloadAfterConsume(activity, "novel_consumed");
            return;
        }
        rewardLoadStartAt = SystemClock.elapsedRealtime();
        Log.i("hhy", "reward load start scene=novel adId=" + id);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setUserID(userId)
                .setOrientation(1)
                //setMediationAdSlot设置聚合广告加载参数
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", "gromore server reward extra data")
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build())
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("hhy", "reward load fail scene=novel cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms code=" + code + " msg=" + msg);
                // Retries while another configured code remains: with a count of 3, failures at
                // index 0 and 1 retry and the failure at index 2 ends here. Each retry repeats the
                // risk call, which checks the daily limit again and may return a different code.
                if (adCodeIndex + 1 < MyApplication.getAdCodeIdCount("reward_ad_code_id")) {
                    Log.i("hhy", "reward load retry scene=novel via advertRisk attempt=" + (adCodeIndex + 1));
                    requestRisk(activity, customAdCallback, adCodeIndex + 1);
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The message text comes from PangleAdLoadFailure, mapped from the error code and
                // message.
                Toast.makeText(activity, PangleAdLoadFailure.userMessage(code, msg), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("hhy", "reward load success scene=novel cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
                // The ad is shown as soon as it loads, without waiting for the cached callbacks
                // below.
                showNovelRewardAd(ttRewardVideoAd, activity, customAdCallback, userId, id);
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("hhy", "reward cached success scene=novel cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("hhy", "reward cached success 2 scene=novel cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");

            }
        });
    }

    private void showNovelRewardAd(TTRewardVideoAd ttRewardVideoAd, Activity activity, INovUnlockListener.CustomAdCallback customAdCallback, String userId, String id) {
        // The loader closes before playback so it does not cover the ad.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // printShowInfo must run first so onShow gets this ad's eCPM rather than the
                // previous ad's value or null.
                printShowInfo(ttRewardVideoAd);
                customAdCallback.onShow(ecpmValue);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // If the coin amount has not arrived yet, the dialog call does nothing now, and
                // getADMoney calls it again once the amount arrives.
                rewardAdClosed = true;
                showPendingRewardDialog(activity);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
                // 客户端或聚合服务端任一校验通过即视为奖励有效
                boolean isGromoreServerSideVerify = bundle.getBoolean("isGroMoreServerSideVerify");
                Log.e("hhy", "isRewardValid:" + isRewardValid + ", isGromoreServerSideVerify:" + isGromoreServerSideVerify);
                // Either flag is enough; for example, a client result of false with a server-side
                // verify of true still counts as a valid reward.
                boolean rewardValid = isRewardValid || isGromoreServerSideVerify;
                NovRewardAdResult novRewardAdResult = new NovRewardAdResult(rewardValid, null);
                Log.e("hhy", "rewardAdResult:" + novRewardAdResult);
                // The SDK always gets the result, even an invalid one; only a valid reward goes on
                // to the server notify.
                customAdCallback.onRewardVerify(novRewardAdResult);
                if (rewardValid) {
                    String gromoreExtra = (String) bundle.get("gromoreExtra");
                    String transId = (String) bundle.get("transId");
                    // A missing, blank or literal "null" transId is replaced with a client-made id
                    // so the notify and coin calls still have a key.
                    if (transId == null || transId.trim().isEmpty() || "null".equals(transId)) {
                        transId = buildClientRewardTransId(userId);
                    }
                    // ecpmValue is normalized so the notify and the signature never carry null.
                    uploadRewardNotify(id, normalizedEcpm(), transId, gromoreExtra, (String) bundle.get("adnName"), userId, activity);
                }

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        //在获取到广告后展示
        ttRewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * Reports the reward to the server, then fetches the coin amount with the same trans_id. The
     * signature covers eCPM, package name, trans_id, user id and the same empty extra sent in the
     * form, and it is left out when SignUtils returns null.
     */
    private void uploadRewardNotify(String id, String ecpm, String trans_id, String gromoreExtra, String adnName, String userId, Activity activity) {
        String packageName = activity.getPackageName();
        Map<String, String> map = new HashMap<>();
        map.put("uuid", userId);
        map.put("imei", DeviceUtils.getAndroidId(activity));
        map.put("app_name", "云境方舟");
        map.put("package_name", packageName);
        map.put("phone_version", DeviceUtils.getPhoneBrand() + "_" + DeviceUtils.getPhoneModel());
        map.put("adpid", id);
        map.put("ecpm", ecpm);
        map.put("platform", "android");
        map.put("provider", adnName);
        map.put("trans_id", trans_id);
        map.put("extra", "");
        String sign = SignUtils.signAdParams(ecpm, packageName, trans_id, userId, "");
        if (sign != null) map.put("sign", sign);
        Log.e("hhy", "map:" + map);
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/notify/advert", map, activity, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "中台返回success=" + response);
                BaseDto baseDto = new Gson().fromJson(response, BaseDto.class);
                // A code other than 1, or a response that does not parse, ends the flow with no
                // message and no coin dialog.
                if (baseDto != null && baseDto.getCode() == 1) {
                    DailyAdLimitManager.refresh(activity);
                    getADMoney(trans_id, activity);

                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("hhy", "error=" + error);
                Toast.makeText(activity, "奖励发放失败，请稍后再试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns "0" for null, blank or the literal "null"; any other value is passed through
     * unchanged.
     */
    private String normalizedEcpm() {
        if (ecpmValue == null || ecpmValue.trim().isEmpty() || "null".equals(ecpmValue)) {
            return "0";
        }
        return ecpmValue;
    }

    private String buildClientRewardTransId(String userId) {
        // For a null or blank user id the result looks like "client_<millis>_0".
        String safeUserId = userId == null || userId.trim().isEmpty() ? "0" : userId;
        return "client_" + System.currentTimeMillis() + "_" + safeUserId;
    }

    /**
     * Reads the shown ad's eCPM from the mediation manager; when the manager or its info is null,
     * ecpmValue keeps its previous value.
     */
    public void printShowInfo(TTRewardVideoAd ttRewardVideoAd) {
        MediationBaseManager mediationManager = ttRewardVideoAd.getMediationManager();
        if (mediationManager != null) {
            // 通过getShowEcpm获取广告价格和其他信息，在onAdShow回调中调用
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                logEcpmInfo(showEcpm);
                ecpmValue = showEcpm.getEcpm();
            }
        }
    }

    //打印广告价格信息
    public void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        // Only logs; nothing here changes state.
        Log.d("hhy", "EcpmInfo: " +
                "\nSdkName: " + ecpmInfo.getSdkName() +
                ",\nCustomSdkName: " + ecpmInfo.getCustomSdkName() +
                ",\nSlotId: " + ecpmInfo.getSlotId() +
                ",\nEcpm: " + ecpmInfo.getEcpm() +
                ",\nReqBiddingType: " + ecpmInfo.getReqBiddingType() +
                ",\nErrorMsg: " + ecpmInfo.getErrorMsg() +
                ",\nRequestId: " + ecpmInfo.getRequestId() +
                ",\nRitType: " + ecpmInfo.getRitType() +
                ",\nAbTestId: " + ecpmInfo.getAbTestId() +
                ",\nScenarioId: " + ecpmInfo.getScenarioId() +
                ",\nSegmentId: " + ecpmInfo.getSegmentId() +
                ",\nChannel: " + ecpmInfo.getChannel() +
                ",\nSubChannel: " + ecpmInfo.getSubChannel() +
                ",\ncustomData: " + ecpmInfo.getCustomData());
    }

    /**
     * Fetches the coin amount earned for trans_id and stores it for the coin dialog.
     */
    public void getADMoney(String trans_id, Activity activity) {
        Map<String, String> map = new HashMap<>();
        Log.e("hhy", "trans_id=" + trans_id);
        map.put("trans_id", trans_id);
        map.put("token", MyApplication.sharedPreferences.getString("token", ""));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/getUserCoin", map, activity, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "ADMoney=" + response);
                RedPacketDto dto = new Gson().fromJson(response, RedPacketDto.class);
                // The loader is closed whatever the response says.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (dto != null) {
                    if (dto.getCode() == 1) {
                        // A payload with data stores the amount and tries the dialog, which shows
                        // only if the ad has already closed; without data only a short unlock
                        // toast appears.
                        if (dto.getData() != null) {
                            pendingRewardCoin = dto.getData().getNumber();
                            showPendingRewardDialog(activity);
                        } else {
                            Toast.makeText(activity, "解锁成功", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, dto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure only a toast is shown, and pendingRewardCoin stays unset, so no coin
                // dialog appears for this ad.
                Toast.makeText(activity, "奖励发放失败，请稍后再试", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showPendingRewardDialog(Activity fallback) {
        // Requires that the ad has closed, a non-empty amount has arrived and no dialog has been
        // shown; onAdClose and getADMoney both call this, so whichever finishes last shows it.
        if (rewardDialogShown || !rewardAdClosed || pendingRewardCoin == null || pendingRewardCoin.isEmpty()) {
            return;
        }
        // Prefers the foreground reader activity, then the activity captured at request time, then
        // the caller's activity.
        Activity targetActivity = getReaderActivity(rewardActivity != null ? rewardActivity : fallback);
        if (targetActivity == null || targetActivity.isFinishing() || targetActivity.isDestroyed()) {
            return;
        }
        // Set before posting, so a second call in the meantime returns early; it is reset if
        // showing throws, which lets a later call try again.
        rewardDialogShown = true;
        // The amount is copied so the posted lambda uses the value at the time of posting.
        String number = pendingRewardCoin;
        targetActivity.runOnUiThread(() -> {
            try {
                new UnlockSuccessDialog(targetActivity, R.style.custom_dialog, number).show();
            } catch (Exception exception) {
                rewardDialogShown = false;
                Log.e("hhy", "show novel reward dialog fail", exception);
            }
        });
    }
}
