/*
 * Runs the daily task and sign-in page: it loads the sign-in streak, coin totals and calendar from
 * the server, lists daily tasks, and lets the user earn coins by watching a rewarded video. The
 * sign button and a task's finish button both start the same chain: an advertRisk check, then a
 * preloaded or freshly loaded rewarded ad, then a reward notification upload, and finally either
 * the sign request or a coin claim. Fields carry state between these asynchronous callbacks: adId,
 * ecpmValue and trans_id are filled while loading and showing and read when reporting, and
 * isGetReward is set when the reward arrives and cleared on close. Throughout, type 1 means
 * sign-in and type 0 means a daily task.
 */
package com.tornetix.xinghai.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.DailyTaskAdapter;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.adapter.SignCandlerAdapter;
import com.tornetix.xinghai.adapter.SignListAdapter;
import com.tornetix.xinghai.dto.AdRiskDto;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.DailyTaskDto;
import com.tornetix.xinghai.dto.RedPacketDto;
import com.tornetix.xinghai.dto.SignListDto;
import com.tornetix.xinghai.utils.Base64;
import com.tornetix.xinghai.utils.CsjRewardAdPreloader;
import com.tornetix.xinghai.utils.DailyAdLimitManager;
import com.tornetix.xinghai.utils.DailyTaskNavigator;
import com.tornetix.xinghai.utils.DateUtils;
import com.tornetix.xinghai.utils.DeviceUtils;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.PangleAdLoadFailure;
import com.tornetix.xinghai.view.SignCoinDialog;
import com.tornetix.xinghai.view.TaskCoinDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListActivity extends BaseActivity {

    private ImageView back;
    private RecyclerView daily_task_list;
    private TextView open_text;
    private LinearLayout detail_layout, main;
    private TextView sign_notice_text, sign_day_number, today_score_text, my_score_text;
    private RecyclerView sign_candler_list;
    private ImageView sign_image;
    private RecyclerView task_list;
    /**
     * Set in onRewardArrived when the client or the server confirms the reward; onAdClose reads it
     * to decide whether to claim coins, then resets it to false so the claim runs once per reward.
     */
    private boolean isGetReward = false;
    /**
     * Transaction id of the last rewarded play, from the reward bundle or built on the client;
     * getADMoney sends it when claiming coins.
     */
    private String trans_id;
    private NavigationBarAdapter navigationBarAdapter;
    /**
     * Full sign-in history from the server, shown when the calendar is expanded.
     */
    private List<SignListDto.DataDTO.SigninDataDTO> allList;
    /**
     * Calendar expand state: false shows only sevenList, true shows allList.
     */
    private boolean isOpen = false;
    private SignCandlerAdapter signCandlerAdapter;
    /**
     * Subset of allList whose dates fall in DateUtils.getCurrentNearDate(); this is the collapsed
     * calendar view.
     */
    private List<SignListDto.DataDTO.SigninDataDTO> sevenList;
    private SignListAdapter signListAdapter;
    /**
     * A new non-cancelable dialog is created each time the ad chain starts; any of several
     * callbacks may dismiss it, depending on how the chain ends.
     */
    private ProgressDialog progressDialog;
    private DailyTaskAdapter dailyTaskAdapter;
    /**
     * Winning eCPM captured in printShowInfo when the ad shows; normalizedEcpm turns a missing
     * value into "0" before it is uploaded.
     */
    private String ecpmValue;
    private SignCoinDialog signCoinDialog;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Ad code id chosen by the server for the current play, kept so onRewardArrived can report
     * which slot paid out.
     */
    private String adId = "";
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Start times used only to log how long the risk request and the ad load took.
     */
    private long rewardRequestStartAt = 0L;
    private long rewardLoadStartAt = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();
        initView();
        // Sign info is fetched once here and again only after a successful sign reward, while the
        // task list is reloaded in onResume.
        requestSignInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the daily ad limit state each time the page comes back into view, then reloads
        // tasks so any task finished on another screen shows its new state.
        DailyAdLimitManager.refresh(this);
        requestTask();
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        daily_task_list = findViewById(R.id.daily_task_list);
        daily_task_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        open_text = findViewById(R.id.open_text);
        // Flips between the full history and the current-week calendar and re-binds the list in
        // place.
        open_text.setOnClickListener(v -> {
            if (!isOpen) {
                open_text.setText("收起");
                isOpen = true;
            } else {
                open_text.setText("展开");
                isOpen = false;
            }
            setSignListData();

        });
        detail_layout = findViewById(R.id.detail_layout);
        detail_layout.setOnClickListener(v -> {
            Intent intent = new Intent(TaskListActivity.this, IncomeRecordActivity.class);
            startActivity(intent);
        });
        sign_notice_text = findViewById(R.id.sign_notice_text);
        sign_day_number = findViewById(R.id.sign_day_number);
        today_score_text = findViewById(R.id.today_score_text);
        my_score_text = findViewById(R.id.my_score_text);
        sign_candler_list = findViewById(R.id.sign_candler_list);
        // Seven columns, so the week view fits in one row.
        sign_candler_list.setLayoutManager(new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false));
        sign_image = findViewById(R.id.sign_image);
        // Sign button: shows the blocking dialog and starts the reward chain with type 1, so the
        // sign request only runs after a rewarded video has been earned and closed.
        sign_image.setOnClickListener(v -> {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中");
            progressDialog.setCancelable(false);
            progressDialog.show();
            requestRisk(1);
        });
        task_list = findViewById(R.id.task_list);
    }

    /**
     * Entry point for a fresh attempt; starts at pool index 0.
     */
    private void requestRisk(int type) {
        requestRisk(type, 0);
    }

    /**
     * poolIndex counts load attempts. Each retry repeats this risk request, and the ad code id to
     * load always comes from the server response (getAdpid), not from the index.
     */
    private void requestRisk(int type, int poolIndex) {
        rewardRequestStartAt = SystemClock.elapsedRealtime();
        Log.i("hhy", "reward advertRisk start scene=task type=" + type);
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/advert/advertRisk", new HashMap<String, String>() {{
            put("product_id", MyApplication.rewardAdValue);
            put("ad_type", "3");
            put("adpid", MyApplication.getRewardAdCodeId());
            put("scene", "advert");
            put("imei", DeviceUtils.getAndroidId(TaskListActivity.this));
            put("lng", MyApplication.longitude + "");
            put("lat", MyApplication.latitude + "");
            put("token", MyApplication.sharedPreferences.getString("token", ""));
        }}, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String success) {
                Log.i("hhy", "reward advertRisk success scene=task type=" + type + " cost=" + (SystemClock.elapsedRealtime() - rewardRequestStartAt) + "ms");
                Log.e("hhy", "请求风险接口=" + success);
                AdRiskDto adRiskDto = new Gson().fromJson(success, AdRiskDto.class);
                if (adRiskDto != null) {
                    if (DailyAdLimitManager.isAllowed(adRiskDto)) {
                        // When the limit check passes, the ad is loaded for the server-chosen
                        // adpid; otherwise the dialog is dismissed and the server's message is
                        // shown.
                        loadRewardVideoAd(MyApplication.userInfoDto.getData().getId() + "", adRiskDto.getData().getAdpid(), type, poolIndex);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(TaskListActivity.this, adRiskDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Log.i("hhy", "reward advertRisk fail scene=task type=" + type + " cost=" + (SystemClock.elapsedRealtime() - rewardRequestStartAt) + "ms error=" + message);
                // On a network failure the chain stops here with no message to the user.
                dismissProgressDialog();
            }
        });

    }

    private void loadRewardVideoAd(String userId, String adpid, int type) {
        loadRewardVideoAd(userId, adpid, type, 0);
    }

    /**
     * Prefers an ad that CsjRewardAdPreloader already holds for this adpid and shows it at once;
     * otherwise builds a vertical AdSlot with mediation extras and loads it, and showing waits for
     * onRewardVideoCached.
     */
    private void loadRewardVideoAd(String userId, String adpid, int type, int poolIndex) {
        adId = adpid;
        TTRewardVideoAd preloaded = CsjRewardAdPreloader.INSTANCE.consume(adpid);
        if (preloaded != null) {
            Log.i("hhy", "reward preload hit scene=task type=" + type + " adId=" + adpid);
            // Listeners must exist before showRewardVideoAd runs, because showing attaches
            // mRewardVideoAdInteractionListener; otherwise the previous play's listener, with its
            // old type, would be attached.
            initRewardListeners(userId, adpid, type, poolIndex);
            mTTRewardVideoAd = preloaded;
            showRewardVideoAd();
            // Asks the preloader to fetch a replacement once the cached ad has been taken.
            CsjRewardAdPreloader.INSTANCE.preloadAfterConsume(this, "task_consumed");
            return;
        }
        rewardLoadStartAt = SystemClock.elapsedRealtime();
        Log.i("hhy", "reward load start scene=task type=" + type + " adId=" + adpid);
        // The gromoreExtra string set here is later read back from the reward bundle under the
        // same key in onRewardArrived and logged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adpid)
                .setUserID(userId)
                .setOrientation(TTAdConstant.VERTICAL)//设置广告视频方向
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setExtraObject("gromoreExtra","gromore server reward extra data")
                                .setExtraObject("show_adn_load_error_detail",true)
                                .build()
                )
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Listeners are rebuilt for every load so their callbacks capture this call's type and
        // poolIndex.
        initRewardListeners(userId, adpid, type, poolIndex);
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void showRewardVideoAd() {
        // If no ad is available, the dialog is dismissed so the user is not left blocked.
        if (mTTRewardVideoAd == null) {
            dismissProgressDialog();
            Log.i("hhy", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached before showing so onAdShow and onRewardArrived
        // reach this activity.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(TaskListActivity.this);
    }

    /**
     * 获取并打印激励广告胜出信息。
     */
    public void printShowInfo() {
        // Reads the mediation winner's eCPM and stores it in ecpmValue. It is called from
        // onAdShow, so the value is in place before onRewardArrived uploads it.
        MediationBaseManager manager = mTTRewardVideoAd.getMediationManager();
        if (manager != null) {
            MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
            if (showEcpm != null) {
                logEcpmInfo(showEcpm);
                ecpmValue = showEcpm.getEcpm();
            }
        }
    }

    /**
     * Writes every mediation field to the debug log; it has no other effect.
     */
    public void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        Log.d("hhy", "EcpmInfo: \n"
                + "SdkName: " + ecpmInfo.getSdkName() + ",\n"
                + "CustomSdkName: " + ecpmInfo.getCustomSdkName() + ",\n"
                + "SlotId: " + ecpmInfo.getSlotId() + ",\n"
                + "Ecpm: " + ecpmInfo.getEcpm() + ",\n"
                + "ReqBiddingType: " + ecpmInfo.getReqBiddingType() + ",\n"
                + "ErrorMsg: " + ecpmInfo.getErrorMsg() + ",\n"
                + "RequestId: " + ecpmInfo.getRequestId() + ",\n"
                + "RitType: " + ecpmInfo.getRitType() + ",\n"
                + "AbTestId: " + ecpmInfo.getAbTestId() + ",\n"
                + "ScenarioId: " + ecpmInfo.getScenarioId() + ",\n"
                + "SegmentId: " + ecpmInfo.getSegmentId() + ",\n"
                + "Channel: " + ecpmInfo.getChannel() + ",\n"
                + "SubChannel: " + ecpmInfo.getSubChannel() + ",\n"
                + "customData: " + ecpmInfo.getCustomData());
    }

    /**
     * Builds both SDK listeners for one play, closing over userId, adpid, type and poolIndex. The
     * load listener handles retry and show timing, and the interaction listener handles the reward
     * and what runs after close.
     */
    private void initRewardListeners(String userId, String adpid, int type, int poolIndex) {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Retries until the configured count of reward ad code ids is used up. For
                // example, with a count of 3, attempts run with poolIndex 0, 1 and 2; an error at
                // 2 gives 3 < 3, which is false, so the dialog is dismissed and a toast is shown.
                // With a count of 0 or 1 there is no retry.
                if (poolIndex + 1 < MyApplication.getAdCodeIdCount("reward_ad_code_id")) {
                    Log.i("hhy", "reward load retry scene=task via advertRisk attempt=" + (poolIndex + 1));
                    requestRisk(type, poolIndex + 1);
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.i("hhy", "reward load fail scene=task cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms errCode=" + code + ", errMsg=" + message);
                Toast.makeText(TaskListActivity.this, PangleAdLoadFailure.userMessage(code, message), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Loading only stores the ad; it is shown from the cached callback at 300, once
                // the video is ready to play.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.i("hhy", "reward load success scene=task cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                // This overload only logs; the overload that receives the ad is the one that
                // triggers showing.
                Log.i("hhy", "reward cached success scene=task cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
            }


            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("hhy", "reward cached success 2 scene=task cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
                mTTRewardVideoAd = ad;
                showRewardVideoAd();
            }
        };
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // The dialog is closed as soon as the video appears, and the winning eCPM is
                // recorded for the later upload.
                dismissProgressDialog();
                printShowInfo();
                Log.i("hhy", "reward show");
            }
            @Override
            public void onAdVideoBarClick() {
                Log.i("hhy", "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i("hhy", "reward close");
                // When no reward was earned, closing simply ends the chain.
                if (!isGetReward) {
                    dismissProgressDialog();
                }
                if (isGetReward) {
                    // Cleared first so a second close callback cannot claim twice.
                    isGetReward = false;
                    if (type == 1) {
                        // Sign-in goes through requestSign, which then claims coins with flag 1; a
                        // task claims with flag 0 directly.
                        requestSign();
                    } else {
                        // The task claim runs 1500 ms after close on a separate thread; the notify
                        // upload started in onRewardArrived is not awaited, so this delay is the
                        // only gap between the two requests.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    sleep(1500);
                                    getADMoney(trans_id, 0);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }.start();
                    }


                }
            }

            @Override
            public void onVideoComplete() {
                Log.i("hhy", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                // Playback errors and skips (410) end the chain without a reward, so only the
                // dialog is closed.
                dismissProgressDialog();
                Log.i("hhy", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean verify, int amount, String rewardName, int errorCode, String errorMsg) {
                Log.i("hhy", "reward onRewardVerify");//客户端验证回调
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle rewardBundle) {
                Log.i("hhy", "reward onRewardArrived");
                Log.e("hhy", "isRewardValid:" + isRewardValid);
                boolean isGromoreServerSideVerify = rewardBundle.getBoolean("isGroMoreServerSideVerify");
                Log.e("hhy", "isGromoreServerSideVerify:" + isGromoreServerSideVerify);
                // The reward counts when either the client-side check or the mediation server-side
                // verification reports it valid.
                isGetReward = isRewardValid || isGromoreServerSideVerify;
                if (isGetReward) {
                    int reason = rewardBundle.getInt("reason");
                    Log.d("Demo", "onRewardArrived，开发者服务器回传的reason，开发者不传时为空");

                    Integer errorCode = (Integer) rewardBundle.get("errorCode");
                    if (errorCode != null) {
                        String errMsg = (String) rewardBundle.get("errorMsg");
                        Log.d("Demo", "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errMsg);
                    }

                    String extra = (String) rewardBundle.get("gromoreExtra");
                    Log.d("Demo", "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + extra);

                    String transId = (String) rewardBundle.get("transId");
                    // A missing, blank or literal "null" transId is replaced by a client-built one
                    // such as "client_<millis>_42", so the claim always has an id to send.
                    if (transId == null || transId.trim().isEmpty() || "null".equals(transId)) {
                        transId = buildClientRewardTransId();
                    }
                    trans_id = transId;
                    Log.d("Demo", "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);
                    Map<String, String> headMap = new HashMap<>();
                    // The upload's extra field is {"flag":"advert"} for tasks or {"flag":"signin"}
                    // for sign-in, Base64-encoded and then URI-encoded. Any other type uploads
                    // nothing.
                    switch (type) {
                        case 0: {
                            headMap.put("flag", "advert");
                            String headStr = new Gson().toJson(headMap);

                            // The provider value is the bundle's adnName entry; the user id comes
                            // from the cached user info.
                            uploadRewardNotify(adId, normalizedEcpm(), transId, Uri.encode(Base64.encode(headStr.getBytes())), (String) rewardBundle.get("adnName"), MyApplication.userInfoDto.getData().getId() + "", type);
                            break;
                        }
                        case 1: {
                            headMap.put("flag", "signin");
                            String headStr = new Gson().toJson(headMap);
                            uploadRewardNotify(adId, normalizedEcpm(), transId, Uri.encode(Base64.encode(headStr.getBytes())), (String) rewardBundle.get("adnName"), MyApplication.userInfoDto.getData().getId() + "", type);
                            break;
                        }
                    }

                }

            }

            @Override
            public void onSkippedVideo() {
                dismissProgressDialog();
                Log.i("hhy", "reward onSkippedVideo");
            }
        };
    }

    /**
     * Null-safe and idempotent, so any callback can call it whether or not the dialog is still up.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * Copies every key of the bundle into a map; a null bundle yields an empty map.
     */
    public Map<String, Object> getAllDataFromBundle(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    private String normalizedEcpm() {
        // Null, blank or the literal text "null" all become "0", for example when the show
        // callback supplied no eCPM.
        if (ecpmValue == null || ecpmValue.trim().isEmpty() || "null".equals(ecpmValue)) {
            return "0";
        }
        return ecpmValue;
    }

    /**
     * The user id falls back to "0" when user info or its data is not loaded, so the id never
     * depends on those being present.
     */
    private String buildClientRewardTransId() {
        String userId = "0";
        if (MyApplication.userInfoDto != null && MyApplication.userInfoDto.getData() != null) {
            userId = MyApplication.userInfoDto.getData().getId() + "";
        }
        return "client_" + System.currentTimeMillis() + "_" + userId;
    }

    /**
     * Posts the reward notification with device, ad and transaction details. Only a response with
     * code 1 refreshes the daily limit state; a failure is only logged, and the coin claim still
     * proceeds separately.
     */
    private void uploadRewardNotify(String adcodeid, String ecpm, String trans_id, String extra, String provider, String userid, int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uuid", userid);
        map.put("imei", DeviceUtils.getAndroidId(TaskListActivity.this));
        map.put("app_name", "云境方舟");
        map.put("package_name", getPackageName());
        map.put("phone_version", DeviceUtils.getPhoneBrand() + "_" + DeviceUtils.getPhoneModel());
        map.put("adpid", adcodeid);
        map.put("ecpm", ecpm);
        map.put("platform", "android");
        map.put("provider", provider);
        map.put("trans_id", trans_id);
        map.put("extra", extra);
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/notify/advert", map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String success) {
                Log.e("hhy", "success=" + success);
                BaseDto baseDto = new Gson().fromJson(success, BaseDto.class);
                if (baseDto != null && baseDto.getCode() == 1) {
                    Log.i("hhy", "reward upload success");
                    DailyAdLimitManager.refresh(TaskListActivity.this);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("hhy", "error=" + message);
            }
        });
    }

    /**
     * Completes sign-in on the server after a rewarded play. On code 1 it claims the sign coins
     * with the trans_id saved in onRewardArrived; any other code shows the server message.
     */
    private void requestSign() {
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/dosign", new HashMap<String, String>() {{
            put("token", MyApplication.sharedPreferences.getString("token", ""));
        }}, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String success) {
                Log.e("hhy", "requestSign=" + success);
                BaseDto signInDto = new Gson().fromJson(success, BaseDto.class);
                if (signInDto != null) {
                    if (signInDto.getCode() == 1) {
                        getADMoney(trans_id, 1);
                    } else {
                        Toast.makeText(TaskListActivity.this, signInDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                Toast.makeText(TaskListActivity.this, "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the daily tasks and filters them by feature flags. The adapter is created and wired
     * once and only has its list replaced on later calls; an empty result clears an existing
     * adapter instead of leaving stale tasks.
     */
    private void requestTask() {
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/tasklist", new HashMap<String, String>() {{
            put("token", MyApplication.sharedPreferences.getString("token", ""));
        }}, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String success) {
                Log.e("hhy", "requestTask=" + success);
                DailyTaskDto dto = new Gson().fromJson(success, DailyTaskDto.class);
                if (dto != null) {
                    if (dto.getCode() == 1) {
                        List<DailyTaskDto.DataDTO> visibleTasks = filterReviewTasks(dto.getData());
                        if (visibleTasks == null || visibleTasks.isEmpty()) {
                            if (dailyTaskAdapter != null) {
                                dailyTaskAdapter.setTaskList(new ArrayList<>());
                            }
                            return;
                        }
                        if (dailyTaskAdapter == null) {
                            dailyTaskAdapter = new DailyTaskAdapter(TaskListActivity.this, visibleTasks);
                            dailyTaskAdapter.setOnFinishClickListener(new DailyTaskAdapter.OnFinishClickListener() {
                                @Override
                                public void onFinishClick(int position) {
                                    // A null task, for example from a position that no longer
                                    // exists, is ignored.
                                    DailyTaskDto.DataDTO task = dailyTaskAdapter.getTask(position);
                                    if (task == null) {
                                        return;
                                    }
                                    // The navigator handles tasks that open another screen and
                                    // returns true when it has done so; any other task is treated
                                    // as a rewarded-video task and starts the chain with type 0.
                                    if (DailyTaskNavigator.navigate(TaskListActivity.this, task)) {
                                        return;
                                    }
                                    progressDialog = new ProgressDialog(TaskListActivity.this);
                                    progressDialog.setMessage("加载中");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    requestRisk(0);
                                }
                            });
                            daily_task_list.setAdapter(dailyTaskAdapter);
                        } else {
                            dailyTaskAdapter.setTaskList(visibleTasks);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Returns the list unchanged when content SDK, short play and novel are all enabled, or when
     * it is null; otherwise it builds a new list without the tasks that isReviewHiddenTask
     * rejects.
     */
    private List<DailyTaskDto.DataDTO> filterReviewTasks(List<DailyTaskDto.DataDTO> source) {
        if ((MyApplication.enableContentSdk && MyApplication.featureShortplay && MyApplication.featureNovel)
                || source == null) {
            return source;
        }
        List<DailyTaskDto.DataDTO> result = new ArrayList<>();
        for (DailyTaskDto.DataDTO task : source) {
            if (!isReviewHiddenTask(task)) {
                result.add(task);
            }
        }
        return result;
    }

    /**
     * Joins five text fields with spaces, treating null as empty, and searches the result with
     * case-sensitive keyword groups. A task is hidden only when a matching group's flag is off.
     * For example, a name containing "广告" matches the advert group and hides the task only when
     * enableContentSdk is false; "Video" would not match "video".
     */
    private boolean isReviewHiddenTask(DailyTaskDto.DataDTO task) {
        String target = safe(task.getTask_name())
                + " " + safe(task.getTask_descr())
                + " " + safe(task.getCondition())
                + " " + safe(task.getFront_page())
                + " " + safe(task.getJump_word());
        boolean hiddenByNovel = target.contains("小说")
                || target.contains("阅读")
                || target.contains("novel")
                || target.contains("WechatReadActivity");
        boolean hiddenByShortplay = target.contains("视频")
                || target.contains("短剧")
                || target.contains("video");
        boolean hiddenByAdvert = target.contains("广告")
                || target.contains("看广告")
                || target.contains("advert")
                || target.contains("adpid")
                || target.contains("rewardAd");
        return (!MyApplication.featureNovel && hiddenByNovel)
                || (!MyApplication.featureShortplay && hiddenByShortplay)
                || (!MyApplication.enableContentSdk && hiddenByAdvert);
    }

    /**
     * Makes null fields concatenate as empty text rather than "null", which could otherwise match
     * keywords.
     */
    private String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * Fills the sign-in header, milestone row and calendar from one response. It runs on create
     * and after a sign reward, so the button state, streak and coins reflect the latest sign.
     */
    private void requestSignInfo() {
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/getSignin", new HashMap<String, String>() {{
            put("token", MyApplication.sharedPreferences.getString("token", ""));
        }}, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String success) {
                Log.e("hhy", "SignInfo=" + success);
                SignListDto signListDto = new Gson().fromJson(success, SignListDto.class);
                if (signListDto != null) {
                    if (signListDto.getCode() == 1) {
                        sign_day_number.setText(signListDto.getData().getSuccessions() + "");
                        if (signListDto.getData().getSignin() != null) {
                            sign_image.setBackgroundResource(0);
                            sign_image.setBackgroundResource(R.mipmap.bg_has_signed);
                            // Once today is signed, the button stops accepting clicks, so the
                            // reward chain cannot start again from it.
                            sign_image.setClickable(false);
                        } else {
                            sign_image.setBackgroundResource(0);
                            sign_image.setBackgroundResource(R.mipmap.bg_sign_text);
                        }
                        my_score_text.setText(signListDto.getData().getUser_coin());
                        today_score_text.setText(signListDto.getData().getUser_coin_today());
                        if (signListDto.getData().getSignin_config() != null && !signListDto.getData().getSignin_config().isEmpty()) {
                            // Finds the first milestone, in list order, whose day count exceeds
                            // the streak. For example, a streak of 3 with times [1, 3, 7] picks 7
                            // and shows 4 days remaining. When no milestone exceeds the streak,
                            // the notice text is left unchanged.
                            int signNum = signListDto.getData().getSuccessions();
                            for (int i = 0; i < signListDto.getData().getSignin_config().size(); i++) {
                                if (signNum < signListDto.getData().getSignin_config().get(i).getTimes()) {
                                    sign_notice_text.setText("再签到" + (signListDto.getData().getSignin_config().get(i).getTimes() - signNum) + "天，可获得[" + signListDto.getData().getSignin_config().get(i).getTimes() + "日奖励]！");
                                    break;
                                }
                            }
                            // One grid column per milestone, so all milestones share a single row.
                            task_list.setLayoutManager(new GridLayoutManager(TaskListActivity.this, signListDto.getData().getSignin_config().size(), GridLayoutManager.VERTICAL, false));
                            signListAdapter = new SignListAdapter(TaskListActivity.this, signListDto.getData().getSignin_config(), signListDto.getData().getSuccessions());
                            task_list.setAdapter(signListAdapter);
                        }
                        if (signListDto.getData().getSignin_data() != null && !signListDto.getData().getSignin_data().isEmpty()) {
                            allList = new ArrayList<>();
                            allList.addAll(signListDto.getData().getSignin_data());
                            List<String> currentWeek = DateUtils.getCurrentNearDate();
                            sevenList = new ArrayList<>();
                            // Keeps history entries whose create_date_text equals one of the near
                            // dates, ordered by those dates; an entry that matches no date is left
                            // out of the week view.
                            for (int i = 0; i < currentWeek.size(); i++) {
                                for (int k = 0; k < signListDto.getData().getSignin_data().size(); k++) {
                                    if (currentWeek.get(i).equals(signListDto.getData().getSignin_data().get(k).getCreate_date_text()))
                                        sevenList.add(signListDto.getData().getSignin_data().get(k));
                                }
                            }
                            setSignListData();
                        }
                    } else {
                        Toast.makeText(TaskListActivity.this, signListDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void setSignListData() {
        // Nothing is bound while sevenList is empty, even if allList has entries, so toggling has
        // no visible effect until the current week has data.
        if (sevenList != null && !sevenList.isEmpty()) {
            if (signCandlerAdapter == null) {
                signCandlerAdapter = new SignCandlerAdapter(TaskListActivity.this, isOpen ? allList : sevenList);
                sign_candler_list.setAdapter(signCandlerAdapter);
            } else {
                if (isOpen) {
                    signCandlerAdapter.setList(allList);
                } else {
                    signCandlerAdapter.setList(sevenList);
                }
            }

        }

    }

    /**
     * Claims the coins for a finished reward using trans_id. Flag 0 shows the task coin dialog and
     * reloads tasks; flag 1 shows the sign coin dialog and reloads sign info. Any other response
     * code shows the server message.
     */
    private void getADMoney(String trans_id, int flag) {
        Map<String, String> params = new HashMap<>();
        Log.e("hhy", "trans_id=" + trans_id);
        params.put("trans_id", trans_id);
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        Log.e("hhy", "getUserCoin: trans_id=" + trans_id);
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/getUserCoin", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String success) {
                progressDialog.dismiss();
                Log.e("hhy", "ADMoney=" + success);
                RedPacketDto redPacketDto = new Gson().fromJson(success, RedPacketDto.class);
                if (redPacketDto != null) {
                    if (redPacketDto.getCode() == 1) {
                        if (redPacketDto.getData() != null) {
                            switch (flag) {
                                case 0: {
                                    TaskCoinDialog taskCoinDialog = new TaskCoinDialog(TaskListActivity.this, R.style.custom_dialog, redPacketDto.getData().getNumber());
                                    taskCoinDialog.show();
                                    requestTask();
                                    break;
                                }
                                case 1: {
                                    signCoinDialog = new SignCoinDialog(TaskListActivity.this, R.style.custom_dialog, redPacketDto.getData().getNumber());
                                    signCoinDialog.show();
                                    requestSignInfo();
                                    break;
                                }
                            }
                        }

                    } else {
                        Toast.makeText(TaskListActivity.this, redPacketDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                Toast.makeText(TaskListActivity.this, "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }
}
