/*
 * Runs the welfare screen: the daily sign-in header and calendar, the reward tiers, the daily task
 * list, and the rewarded video ads that pay coins. Signing in and ad tasks share one chain.
 * requestRisk asks the server for an ad slot, loadRewardVideoAd takes a preloaded ad or loads one,
 * and onRewardArrived reports a valid reward through uploadRewardNotify. When the ad closes,
 * either requestSign and then getADMoney(type 1) runs, or getADMoney(type 0) runs after a short
 * wait. The fields isGetReward, trans_id, ecpmValue and progressDialog carry state between these
 * callbacks, and they belong to the fragment, not to one flow.
 */
package com.tornetix.xinghai.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.tornetix.xinghai.activity.IncomeRecordActivity;
import com.tornetix.xinghai.activity.MainActivity;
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

public class WelfareFragment extends Fragment {


    /**
     * initRewardListeners rebuilds both listeners for every load, so they capture that load's type
     * and retry index.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * onRewardArrived sets this and onAdClose reads and clears it; it decides whether closing the
     * ad leads to coin collection or only closes the dialog.
     */
    private boolean isGetReward = false;


    private NavigationBarAdapter navigationBarAdapter;

    private RecyclerView daily_task_list;
    private DailyTaskAdapter dailyTaskAdapter;
    private TextView open_text;
    /**
     * When true, the calendar shows every sign record (allList); otherwise it shows only the
     * recent dates (sevenList).
     */
    private boolean isOpen = false;
    private LinearLayout detail_layout;

    private TextView sign_notice_text, sign_day_number, today_score_text, my_score_text;

    private RecyclerView sign_candler_list;

    private ImageView sign_image;

    private SignListAdapter signListAdapter;
    private RecyclerView task_list;
    private ImageView back;
    private View view;
    /**
     * A new dialog is created for each ad flow. It stays open through the risk check, the load,
     * the playback and the coin request when a reward was earned, and getADMoney closes it on
     * success.
     */
    private ProgressDialog progressDialog;
    private SignCoinDialog signCoinDialog;


    private SignCandlerAdapter signCandlerAdapter;

    /**
     * allList holds every sign record in server order.
     */
    private List<SignListDto.DataDTO.SigninDataDTO> allList;

    /**
     * sevenList holds only the records whose create_date_text matches one of
     * DateUtils.getCurrentNearDate's dates, in that list's order.
     */
    private List<SignListDto.DataDTO.SigninDataDTO> sevenList;


    /**
     * This is set to "signin" or "advert" when a flow starts, but the extra sent with the reward
     * is built from type, not from this field.
     */
    private String rewardFlag = "";


    private LinearLayout main;


    /**
     * onRewardArrived sets this from the last valid reward. The same id goes to /api/notify/advert
     * and later to /api/user/getUserCoin.
     */
    private String trans_id;

    /**
     * This is the slot id of the current load, taken from the risk check answer rather than from
     * the id that was sent.
     */
    private String adId = "";

    /**
     * These elapsed-realtime marks are used only to log how long the risk check and the ad load
     * took.
     */
    private long rewardRequestStartAt = 0L;
    private long rewardLoadStartAt = 0L;

    /**
     * onAdShow captures this through printShowInfo and it is sent with the reward notify; it stays
     * null until an ad has shown.
     */
    private String ecpmValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fuli_layout, container, false);
        initView();


        // Sign info is requested here and again in onResume, which runs right after the first
        // display.
        requestSignInfo();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // isAdded guards requireActivity, which throws when the fragment is detached; the
            // daily ad quota is refreshed each time the screen comes back.
            DailyAdLimitManager.refresh(requireActivity());
        }
        // Tasks and sign state reload on every resume, so a task finished on a screen opened by
        // DailyTaskNavigator shows its new state on return.
        requestTask();
        requestSignInfo();
    }


    private void initView() {
        back = view.findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a MainActivity host handles this; in any other host the click does
                    // nothing.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).navigateBackFromWelfare();
                    }
                }
            });
        }
        daily_task_list = view.findViewById(R.id.daily_task_list);
        daily_task_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        open_text = view.findViewById(R.id.open_text);
        open_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label shows 收起 while expanded and 展开 while collapsed, and setSignListData
                // redraws the calendar for the new state.
                if (!isOpen) {
                    open_text.setText("收起");
                    isOpen = true;
                } else {
                    open_text.setText("展开");
                    isOpen = false;
                }
                setSignListData();
            }
        });

        detail_layout = view.findViewById(R.id.detail_layout);
        detail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeRecordActivity.class));
            }
        });

        sign_notice_text = view.findViewById(R.id.sign_notice_text);
        sign_day_number = view.findViewById(R.id.sign_day_number);
        today_score_text = view.findViewById(R.id.today_score_text);
        my_score_text = view.findViewById(R.id.my_score_text);
        sign_candler_list = view.findViewById(R.id.sign_candler_list);

        // Seven columns, so each calendar row holds seven sign records.
        sign_candler_list.setLayoutManager(new GridLayoutManager(getActivity(), 7, GridLayoutManager.VERTICAL, false));

        sign_image = view.findViewById(R.id.sign_image);
        sign_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing in runs the whole chain with type 1, which ends in requestSign and the
                // sign coin dialog. The dialog cannot be cancelled with back while the ad is
                // prepared.
                rewardFlag = "signin";
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("加载中");
                progressDialog.setCancelable(false);
                progressDialog.show();
                requestRisk(1);
            }
        });

        // This grid shows the reward tiers, and requestSignInfo sets its column count later.
        task_list = view.findViewById(R.id.task_list);

    }

    /**
     * Starts a fresh flow at attempt 0.
     */
    private void requestRisk(int type) {
        requestRisk(type, 0);
    }

    /**
     * loadRetryIndex is only passed through to the load listeners, where it counts the attempts
     * against the number of reward ad codes.
     */
    private void requestRisk(int type, int loadRetryIndex) {

        // With the content SDK off, no ad can be shown, so the waiting dialog closes and the flow
        // ends here.
        if (!MyApplication.enableContentSdk) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        // This mark times the risk request for the success and failure logs.
        rewardRequestStartAt = SystemClock.elapsedRealtime();
        Log.i("hhy", "reward advertRisk start scene=fuli type=" + type);
        OkHttpManager okHttpManager = OkHttpManager.getInstance();

        //添加参数
        Map<String, String> params = new HashMap<>();
        // The token defaults to an empty string when no user is stored, and location comes from
        // MyApplication's last known values.
        params.put("product_id", MyApplication.rewardAdValue);
        params.put("ad_type", "3");
        params.put("adpid", MyApplication.getRewardAdCodeId());
        params.put("scene", "advert");
        params.put("imei", DeviceUtils.getAndroidId(requireContext()));
        params.put("lng", MyApplication.longitude + "");
        params.put("lat", MyApplication.latitude + "");
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));

        okHttpManager.postForm(MyApplication.IPString + "/api/advert/advertRisk", params, getActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("hhy", "reward advertRisk success scene=fuli type=" + type + " cost="
                        + (SystemClock.elapsedRealtime() - rewardRequestStartAt) + "ms");
                Log.e("hhy", "请求风险接口=" + response);
                AdRiskDto adRiskDto = new Gson().fromJson(response, AdRiskDto.class);
                if (adRiskDto != null) {

                    // DailyAdLimitManager decides from the answer whether another ad is allowed
                    // today. When it refuses, the server's msg is shown instead of loading an ad.
                    if (DailyAdLimitManager.isAllowed(adRiskDto)) {
                        // The slot to load is the adpid the server returned, and the user id comes
                        // from MyApplication.userInfoDto.
                        loadRewardVideoAd("" + MyApplication.userInfoDto.getData().getId(), adRiskDto.getData().getAdpid(), type, loadRetryIndex);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(requireContext(), adRiskDto.getMsg(), Toast.LENGTH_LONG).show();
                    }

                }

            }

            @Override
            public void onFailure(String error) {
                Log.i("hhy", "reward advertRisk fail scene=fuli type=" + type + " cost="
                        + (SystemClock.elapsedRealtime() - rewardRequestStartAt) + "ms error=" + error);
                // On a network failure only the dialog closes, and no message is shown.
                dismissProgressDialog();
            }
        });
    }

    /**
     * This overload starts the load at attempt 0.
     */
    private void loadRewardVideoAd(String userId, String adId, int type) {
        loadRewardVideoAd(userId, adId, type, 0);
    }

    /**
     * Serves the ad from the preloader cache or by a fresh load. Both paths build new listeners
     * first, because showing and loading hand those listener fields to the SDK.
     */
    private void loadRewardVideoAd(String userId, String adId, int type, int loadRetryIndex) {

        if (!MyApplication.enableContentSdk) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        // The slot is kept in a field, but the listeners use the adId they were built with.
        this.adId = adId;

        // consume returns the cached ad for this slot or null. A hit skips loading entirely, and
        // preloadAfterConsume starts filling the cache again for the next request.
        TTRewardVideoAd preloadedRewardVideoAd = CsjRewardAdPreloader.INSTANCE.consume(adId);
        if (preloadedRewardVideoAd != null) {
            Log.i("hhy", "reward preload hit scene=fuli type=" + type + " adId=" + adId);
            // The listeners must exist before showRewardVideoAd attaches
            // mRewardVideoAdInteractionListener.
            initRewardListeners(userId, adId, type, loadRetryIndex);
            mTTRewardVideoAd = preloadedRewardVideoAd;
            showRewardVideoAd();
            CsjRewardAdPreloader.INSTANCE.preloadAfterConsume(requireContext(), "fuli_consumed");
            return;
        }

        // Beyond this point a fresh load is timed from here until the load or cache callbacks.
        rewardLoadStartAt = SystemClock.elapsedRealtime();
        Log.i("hhy", "reward load start scene=fuli type=" + type + " adId=" + adId);
        // 激励广告参数
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setUserID(userId).setOrientation(1).setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("gromoreExtra", "gromore server reward extra data").setExtraObject("show_adn_load_error_detail", true).build()).build();

        // 加载激励广告
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(requireContext());
        // The listeners are built before the load call so that mRewardVideoListener is not null
        // when it is handed to the SDK.
        initRewardListeners(userId, adId, type, loadRetryIndex);
        adNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }


    /**
     * Without a loaded ad, the dialog closes and nothing is shown.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            dismissProgressDialog();
            Log.i("hhy", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener must be attached before show so that the show, reward and close
        // callbacks reach this fragment.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(requireActivity());
    }

    /**
     * Reads the eCPM of the ad now showing from the mediation manager. ecpmValue stays unchanged
     * when the manager or its info is null. It is called from onAdShow, when mTTRewardVideoAd is
     * already set.
     */
    public void printShowInfo() {
        MediationBaseManager manager = mTTRewardVideoAd.getMediationManager();
        if (manager != null) {
            MediationAdEcpmInfo ecpm = manager.getShowEcpm();
            if (ecpm != null) {
                logEcpmInfo(ecpm);
                ecpmValue = ecpm.getEcpm();
            }
        }
    }

    /**
     * Writes every eCPM field to the debug log and has no effect on the flow.
     */
    public void logEcpmInfo(MediationAdEcpmInfo ecpm) {
        Log.d("hhy", "EcpmInfo: \n" + "SdkName: " + ecpm.getSdkName() + ",\n" + "CustomSdkName: " + ecpm.getCustomSdkName() + ",\n" + "SlotId: " + ecpm.getSlotId() + ",\n" + "Ecpm: " + ecpm.getEcpm() + ",\n" + "ReqBiddingType: " + ecpm.getReqBiddingType() + ",\n" + "ErrorMsg: " + ecpm.getErrorMsg() + ",\n" + "RequestId: " + ecpm.getRequestId() + ",\n" + "RitType: " + ecpm.getRitType() + ",\n" + "AbTestId: " + ecpm.getAbTestId() + ",\n" + "ScenarioId: " + ecpm.getScenarioId() + ",\n" + "SegmentId: " + ecpm.getSegmentId() + ",\n" + "Channel: " + ecpm.getChannel() + ",\n" + "SubChannel: " + ecpm.getSubChannel() + ",\n" + "customData: " + ecpm.getCustomData());
    }

    /**
     * The anonymous listeners capture type and loadRetryIndex, so each load's callbacks know which
     * flow and which attempt they belong to.
     */
    private void initRewardListeners(String userId, String adId, int type, int loadRetryIndex) {
        //广告加载监听器
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            //失败回调
            @Override
            public void onError(int errCode, String errMsg) {

                // A retry goes back through requestRisk so the server picks the slot again. With a
                // code count of 3, attempts 0, 1 and 2 run; after the third failure 2 + 1 = 3 is
                // not below 3, so the flow falls through to the error message.
                if (loadRetryIndex + 1 < MyApplication.getAdCodeIdCount("reward_ad_code_id")) {
                    Log.i("hhy", "reward load retry scene=fuli via advertRisk attempt=" + (loadRetryIndex + 1));
                    requestRisk(type, loadRetryIndex + 1);
                    return;
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.i("hhy", "reward load fail scene=fuli cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt)
                        + "ms errCode=" + errCode + ", errMsg=" + errMsg);


                // PangleAdLoadFailure turns the error code and message into the text shown to the
                // user.
                Toast.makeText(requireContext(), PangleAdLoadFailure.userMessage(errCode, errMsg), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // The ad is stored but not shown here; playback waits for onRewardVideoCached(ad).
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.i("hhy", "reward load success scene=fuli cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
                mTTRewardVideoAd = ad;

            }

            @Override
            public void onRewardVideoCached() {
                Log.i("hhy", "reward cached success scene=fuli cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("hhy", "reward cached success 2 scene=fuli cost=" + (SystemClock.elapsedRealtime() - rewardLoadStartAt) + "ms");
                mTTRewardVideoAd = ad;
                // Playback starts as soon as the video is cached, with the listeners built for
                // this load.
                showRewardVideoAd();
            }
        };

        //广告状态监听器
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The eCPM is captured at show time so that the reward upload in onRewardArrived
                // can send it.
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

                // Without a reward the flow ends at close. With a reward the dialog stays open
                // until getADMoney answers.
                if (!isGetReward) {
                    dismissProgressDialog();
                }
                if (isGetReward) {
                    // The flag is cleared first so that a later ad closed without a reward does
                    // not collect coins again.
                    isGetReward = false;

                    // Type 1 first records the sign-in at /api/user/dosign, which then calls
                    // getADMoney with type 1; other types go straight to the coin query.
                    if (type == 1) {
                        requestSign();
                    } else {
                        // A background thread waits 1.5 s before the coin query, after the notify
                        // upload that onRewardArrived sent. An interrupt during the wait ends the
                        // thread with a RuntimeException.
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
                dismissProgressDialog();
                Log.i("hhy", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("hhy", "reward onRewardVerify");
            }

            // Marks the reward, picks the transaction id and reports the view to the server. Only
            // a client-valid or server-verified reward gets past the first check.
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("hhy", "reward onRewardArrived");
                Log.e("hhy", "isRewardValid:" + isRewardValid);//服务端验证是否成功
                boolean isGromoreServerSideVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                Log.e("hhy", "isGromoreServerSideVerify:" + isGromoreServerSideVerify);//是否为Gromore服务端验证
                // Either source of verification counts, so a reward rejected on the client still
                // counts when GroMore verified it on the server.
                isGetReward = isRewardValid || isGromoreServerSideVerify;
                if (!isGetReward) {
                    return;
                }

                // With server-side verification the transId comes from the extras. Otherwise an id
                // is built as client_<current millis>_<user id>, such as client_1234_42 for user
                // 42, with 0 when no user info is loaded.
                String serverTransId = isGromoreServerSideVerify ? (String) extraInfo.get("transId") : null;
                if (serverTransId == null) {
                    serverTransId = "client_" + System.currentTimeMillis() + "_" + (MyApplication.userInfoDto != null ? MyApplication.userInfoDto.getData().getId() : 0);
                }
                trans_id = serverTransId;

                Log.d("Demo", "transId: " + trans_id);
                String provider = (String) extraInfo.get("adnName");
                // The uuid falls back to "0" when MyApplication has no user info.
                String uuid = MyApplication.userInfoDto != null ? MyApplication.userInfoDto.getData().getId() + "" : "0";
                Map<String, String> extra = new HashMap<>();
                // The extra is the JSON {"flag":"advert"} for type 0 or {"flag":"signin"} for type
                // 1, Base64-encoded and then URL-encoded; any other type sends no notify.
                switch (type) {
                    case 0:
                        extra.put("flag", "advert");
                        String advertJson = new Gson().toJson(extra);
                        uploadRewardNotify(adId, ecpmValue, trans_id, Uri.encode(Base64.encode(advertJson.getBytes())), provider, uuid, type);
                        break;
                    case 1:
                        extra.put("flag", "signin");
                        String signinJson = new Gson().toJson(extra);
                        uploadRewardNotify(adId, ecpmValue, trans_id, Uri.encode(Base64.encode(signinJson.getBytes())), provider, uuid, type);
                        break;
                }


            }

            @Override
            public void onSkippedVideo() {
                // A skip ends playback and closes the dialog.
                dismissProgressDialog();
                Log.i("hhy", "reward onSkippedVideo");
            }
        };
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reports a watched ad to /api/notify/advert with device, app, slot, eCPM, provider and
     * transaction data. ecpm and provider are whatever the SDK gave and may be null. Only an
     * answer with code 1 has an effect, which is a refresh of the daily ad quota.
     */
    private void uploadRewardNotify(String adpid, String ecpm, String trans_id, String extra, String provider, String uuid, int type) {

        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("imei", DeviceUtils.getAndroidId(getActivity()));
        map.put("app_name", "云境方舟");
        map.put("package_name", getActivity().getPackageName());
        // phone_version is the brand and the model joined by an underscore.
        map.put("phone_version", DeviceUtils.getPhoneBrand() + "_" + DeviceUtils.getPhoneModel());
        map.put("adpid", adpid);
        map.put("ecpm", ecpm);
        map.put("platform", "android");
        map.put("provider", provider);
        map.put("trans_id", trans_id);
        map.put("extra", extra);

        Log.e("hhy", "map:" + map);
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/notify/advert", map, requireActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "success=" + response);
                BaseDto baseDto = new Gson().fromJson(response, BaseDto.class);
                if (baseDto != null && baseDto.getCode() == 1) {
                    Log.i("hhy", "reward upload success");
                    // The quota refresh needs the fragment attached, because requireActivity
                    // throws otherwise.
                    if (isAdded()) {
                        DailyAdLimitManager.refresh(requireActivity());
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                Log.e("hhy", "error=" + error);
            }
        });

    }


    /**
     * Records today's sign-in after a rewarded ad. On code 1 the coins come from getADMoney with
     * type 1; any other code shows the server's message.
     */
    private void requestSign() {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();

        //添加参数
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));

        okHttpManager.postForm(MyApplication.IPString + "/api/user/dosign", params, requireActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "requestSign=" + response);
                BaseDto signInDto = new Gson().fromJson(response, BaseDto.class);
                if (signInDto != null) {
                    if (signInDto.getCode() == 1) {

                        // This reuses the trans_id that onRewardArrived stored for the ad just
                        // watched.
                        getADMoney(trans_id, 1);
                    } else {

                        Toast.makeText(requireContext(), signInDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                Toast.makeText(requireContext(), "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Loads the daily tasks. An empty or fully filtered result clears the adapter's list, and the
     * adapter is created once and only updated afterwards.
     */
    private void requestTask() {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();

        //添加参数
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));

        okHttpManager.postForm(MyApplication.IPString + "/api/user/tasklist", params, getActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "requestTask=" + response);
                DailyTaskDto dailyTaskDto = new Gson().fromJson(response, DailyTaskDto.class);
                if (dailyTaskDto != null) {
                    if (dailyTaskDto.getCode() == 1) {

                        // Hidden tasks are dropped before display, so the adapter's positions
                        // refer to the filtered list.
                        List<DailyTaskDto.DataDTO> visibleTasks = filterReviewTasks(dailyTaskDto.getData());
                        if (visibleTasks == null || visibleTasks.isEmpty()) {
                            // When no adapter exists yet, an empty result leaves the list without
                            // one.
                            if (dailyTaskAdapter != null) {
                                dailyTaskAdapter.setTaskList(new ArrayList<>());
                            }
                            return;
                        }

                        if (visibleTasks != null && !visibleTasks.isEmpty()) {
                            if (dailyTaskAdapter == null) {
                                dailyTaskAdapter = new DailyTaskAdapter(requireContext(), visibleTasks);
                                dailyTaskAdapter.setOnFinishClickListener(new DailyTaskAdapter.OnFinishClickListener() {
                                    @Override
                                    public void onFinishClick(int position) {
                                        // The adapter is read at click time, so the task matches
                                        // the list shown now; a null task is ignored.
                                        DailyTaskDto.DataDTO task = dailyTaskAdapter.getTask(position);
                                        if (task == null) {
                                            return;
                                        }
                                        // navigate returns true when it has handled the task
                                        // itself. Only tasks it declines start a rewarded ad, with
                                        // type 0.
                                        if (DailyTaskNavigator.navigate(requireContext(), task)) {
                                            return;
                                        }

                                        rewardFlag = "advert";
                                        progressDialog = new ProgressDialog(requireContext());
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

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Returns the list unchanged when the content SDK, short plays and novels are all enabled, and
     * returns null for null input. Otherwise it builds a new list without the tasks that
     * isReviewHiddenTask rejects.
     */
    private List<DailyTaskDto.DataDTO> filterReviewTasks(List<DailyTaskDto.DataDTO> tasks) {
        if (MyApplication.enableContentSdk && MyApplication.featureShortplay && MyApplication.featureNovel) {
            return tasks;
        }
        if (tasks == null) {
            return tasks;
        }

        List<DailyTaskDto.DataDTO> filtered = new ArrayList<>();
        for (DailyTaskDto.DataDTO task : tasks) {
            if (isReviewHiddenTask(task)) {
                continue;
            }
            filtered.add(task);
        }
        return filtered;
    }

    private boolean isReviewHiddenTask(DailyTaskDto.DataDTO task) {
        // The five text fields are joined with spaces, with null read as empty, and searched by
        // substring, so a keyword anywhere in any field counts.
        String joined = safe(task.getTask_name()) + " "
                + safe(task.getTask_descr()) + " "
                + safe(task.getCondition()) + " "
                + safe(task.getFront_page()) + " "
                + safe(task.getJump_word());

        // For example, a task_name of 看广告领金币 contains 广告, so it counts as an advert task and is
        // hidden when enableContentSdk is false. One task can match several groups.
        boolean novelTask = joined.contains("小说")
                || joined.contains("阅读")
                || joined.contains("novel")
                || joined.contains("WechatReadActivity");

        boolean videoTask = joined.contains("视频")
                || joined.contains("短剧")
                || joined.contains("video");

        boolean advertTask = joined.contains("广告")
                || joined.contains("看广告")
                || joined.contains("advert")
                || joined.contains("adpid")
                || joined.contains("rewardAd");

        // A task is hidden when any group it matches has its feature switched off.
        if (!MyApplication.featureNovel && novelTask) {
            return true;
        }
        if (!MyApplication.featureShortplay && videoTask) {
            return true;
        }
        if (!MyApplication.enableContentSdk && advertTask) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the keyword joining free of the literal text "null".
     */
    private String safe(String value) {
        return value == null ? "" : value;
    }


    /**
     * Loads the sign state: the streak, whether today is already signed, the coin totals, the
     * reward tiers and the sign history. It then fills the header, the tier grid and the calendar,
     * in that order.
     */
    private void requestSignInfo() {

        OkHttpManager okHttpManager = OkHttpManager.getInstance();

        //添加参数
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));

        okHttpManager.postForm(MyApplication.IPString + "/api/user/getSignin", params, getActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "SignInfo=" + response);
                SignListDto signListDto = new Gson().fromJson(response, SignListDto.class);
                if (signListDto != null) {
                    if (signListDto.getCode() == 1) {
                        // The "" + prefix makes the int text; setText with a bare int would look
                        // it up as a resource id.
                        sign_day_number.setText("" + signListDto.getData().getSuccessions());
                        // A non-null signin means today is already signed, so the button shows the
                        // signed image and stops taking clicks.
                        if (signListDto.getData().getSignin() != null) {
                            sign_image.setBackgroundResource(0);
                            sign_image.setBackgroundResource(R.mipmap.bg_has_signed);
                            sign_image.setClickable(false);
                        } else {
                            sign_image.setBackgroundResource(0);
                            sign_image.setBackgroundResource(R.mipmap.bg_sign_text);
                        }
                        my_score_text.setText(signListDto.getData().getUser_coin());
                        today_score_text.setText(signListDto.getData().getUser_coin_today());

                        if (signListDto.getData().getSignin_config() != null && !signListDto.getData().getSignin_config().isEmpty()) {
                            int successions = signListDto.getData().getSuccessions();
                            for (int i = 0; i < signListDto.getData().getSignin_config().size(); i++) {
                                // The notice names the first tier whose times exceeds the streak.
                                // With a streak of 3 and tiers 2, 5 and 7 it reads
                                // 再签到2天，可获得[5日奖励]！. Past the last tier the text is left as it was.
                                if (successions < signListDto.getData().getSignin_config().get(i).getTimes()) {
                                    sign_notice_text.setText("再签到" + (signListDto.getData().getSignin_config().get(i).getTimes() - successions) + "天，可获得[" + signListDto.getData().getSignin_config().get(i).getTimes() + "日奖励]！");
                                    break;
                                }
                            }

                            // The tier grid gets one column per tier and a new adapter on each
                            // load. The isAdded check keeps requireContext from throwing after
                            // detach.
                            if (isAdded() && getContext() != null) {
                                task_list.setLayoutManager(new GridLayoutManager(requireContext(), signListDto.getData().getSignin_config().size(), GridLayoutManager.VERTICAL, false));
                                signListAdapter = new SignListAdapter(requireContext(), signListDto.getData().getSignin_config(), signListDto.getData().getSuccessions());
                                task_list.setAdapter(signListAdapter);
                            }

                        }

                        // With no sign history the calendar keeps its previous lists and content.
                        if (signListDto.getData().getSignin_data() != null && !signListDto.getData().getSignin_data().isEmpty()) {
                            allList = new ArrayList<>();
                            allList.addAll(signListDto.getData().getSignin_data());
                            //先得到近七天的日期字符串
                            List<String> currentNearDate = DateUtils.getCurrentNearDate();

                            sevenList = new ArrayList<>();

                            // The nested match keeps the order of the date list. A date with two
                            // records adds both, and a date with none adds nothing.
                            for (int i = 0; i < currentNearDate.size(); i++) {
                                for (int j = 0; j < signListDto.getData().getSignin_data().size(); j++) {
                                    if (currentNearDate.get(i).equals(signListDto.getData().getSignin_data().get(j).getCreate_date_text())) {
                                        sevenList.add(signListDto.getData().getSignin_data().get(j));
                                    }
                                }
                            }


                            // The calendar is drawn only after both lists are rebuilt, so an
                            // expanded view also shows the new records.
                            setSignListData();
                        }
                    } else {

                        // A non-1 code shows the server's message, and the header keeps its old
                        // values.
                        Toast.makeText(requireContext(), signListDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });


    }

    /**
     * Draws the calendar from allList or sevenList according to isOpen. It does nothing when
     * sevenList is null or empty, even in the expanded view.
     */
    private void setSignListData() {


        if (sevenList == null || sevenList.isEmpty()) {
            return;
        }

        // The adapter is made once, and later calls only swap its list.
        if (signCandlerAdapter == null) {
            signCandlerAdapter = new SignCandlerAdapter(getContext(), isOpen ? allList : sevenList);
            sign_candler_list.setAdapter(signCandlerAdapter);
        } else {
            if (isOpen) {
                signCandlerAdapter.setList(allList);
            } else {
                signCandlerAdapter.setList(sevenList);
            }
        }

    }


    /**
     * Asks /api/user/getUserCoin how many coins the transaction paid and shows them. Type 0 shows
     * a task coin dialog and reloads the tasks; type 1 shows a sign coin dialog and reloads the
     * sign info.
     */
    private void getADMoney(String trans_id, int type) {

        Map<String, String> map = new HashMap<>();
        Log.e("hhy", "trans_id=" + trans_id);
        map.put("trans_id", trans_id);
        map.put("token", MyApplication.sharedPreferences.getString("token", ""));


        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/getUserCoin", map, getActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A successful answer closes the dialog that was opened when the ad flow started.
                progressDialog.dismiss();

                Log.e("hhy", "ADMoney=" + response);
                RedPacketDto redPacketDto = new Gson().fromJson(response, RedPacketDto.class);
                if (redPacketDto != null) {
                    if (redPacketDto.getCode() == 1) {
                        // With code 1 but no data, no dialog appears.
                        if (redPacketDto.getData() != null) {
                            switch (type) {
                                case 0:
                                    TaskCoinDialog taskCoinDialog = new TaskCoinDialog(getContext(), R.style.custom_dialog, redPacketDto.getData().getNumber());
                                    taskCoinDialog.show();
                                    requestTask();
                                    break;
                                case 1:
                                    signCoinDialog = new SignCoinDialog(getContext(), R.style.custom_dialog, redPacketDto.getData().getNumber());
                                    signCoinDialog.show();

                                    // Reloading the sign info switches the button to the signed
                                    // image and updates the streak and the calendar.
                                    requestSignInfo();
                                    break;
                            }


                        }
                    } else {

                        Toast.makeText(getContext(), redPacketDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On a network failure the dialog closes and a retry message is shown; no coins
                // are displayed.
                dismissProgressDialog();
                Toast.makeText(getContext(), "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });


    }


}
