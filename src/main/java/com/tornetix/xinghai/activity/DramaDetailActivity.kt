/*
 * Shows one drama in an embedded player widget, unlocks paid episodes with rewarded video ads, and
 * credits coins for each verified ad view. onCreate takes the drama from the companion's
 * outerDrama and builds the widget once the SDK has started. When the widget asks for an ad, the
 * code runs requestRisk, then showAd, then either a preloaded ad or loadRewardAd, and finally
 * showLoadedRewardAd. A failed load goes back through requestRisk with a higher retry count. A
 * valid reward starts upload, and getADMoney runs only after both the upload has succeeded and the
 * ad has closed, in either order. The per-ad flags that enforce this order are shared by the
 * listeners and cleared by resetRewardState before each ad.
 */
package com.tornetix.xinghai.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXCustomView
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.google.gson.Gson
import com.tornetix.xinghai.utils.DemoLog
import com.tornetix.xinghai.MyApplication
import com.tornetix.xinghai.R
import com.tornetix.xinghai.dto.AdRiskDto
import com.tornetix.xinghai.dto.RedPacketDto
import com.tornetix.xinghai.utils.BarUtils
import com.tornetix.xinghai.utils.CsjAdHolder
import com.tornetix.xinghai.utils.CsjRewardAdPreloader
import com.tornetix.xinghai.utils.DailyAdLimitManager
import com.tornetix.xinghai.utils.DefaultAdListener
import com.tornetix.xinghai.utils.DefaultDramaListener
import com.tornetix.xinghai.utils.DeviceUtils
import com.tornetix.xinghai.utils.OkHttpManager
import com.tornetix.xinghai.utils.SignUtils
import com.tornetix.xinghai.view.NewUnlockDialog
import com.tornetix.xinghai.view.TaskCoinDialog
import com.tornetix.xinghai.view.UnlockSuccessDialog
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

/**
 * Holds the per-ad reward flags as mutable fields, so only one reward flow should run at a time. A
 * new showAd call resets every flag.
 */
class DramaDetailActivity : BaseActivity() {
    /**
     * Copied from the companion's outerDrama in onCreate. While it is null no widget is created
     * and the container stays empty.
     */
    private var drama: DJXDrama? = null
    /**
     * Set only by initWidget when a drama exists. Its fragment is placed in fl_container and
     * receives onResume and onPause from this activity.
     */
    private var dpWidget: IDJXWidget? = null

    /**
     * Lazy, so it must first be read after setContentView. onCreate makes it clickable and hides
     * it. It is hidden again when an unlock flow ends with a null code or when an ad is skipped
     * without a reward.
     */
    private val blockView: LinearLayout by lazy {
        findViewById(R.id.block_view)
    }
    /**
     * The number of free episodes passed to DJXDramaDetailConfig.obtain. Without the extra it is
     * 5.
     */
    private val freeSet by lazy {
        this.intent.getIntExtra(KEY_DRAMA_FREE_SET, 5)
    }
    /**
     * The number of episodes unlocked per ad. It goes into every DJXDramaUnlockInfo and sets the
     * span shown in the continuous-unlock dialog.
     */
    private val lockSet by lazy {
        this.intent.getIntExtra(KEY_DRAMA_LOCK_SET, MyApplication.getShortplayUnlockCount())
    }
    /**
     * The extra is in seconds and is stored in milliseconds, so an extra of 12 gives 12000 for
     * currentDuration. A missing extra gives 0.
     */
    private val playDuration by lazy {
        this.intent.getIntExtra(KEY_DRAMA_PLAY_DURATION, 0) * 1000
    }
    private val enableInfiniteScroll by lazy {
        this.intent.getBooleanExtra(KEY_DRAMA_ENABLE_INFINITY, true)
    }
    private val enableContinuesUnlock by lazy {
        this.intent.getBooleanExtra(KEY_DRAMA_ENABLE_CONTINUES_UNLOCK, false)
    }
    private val enableCustomReport by lazy {
        this.intent.getBooleanExtra(KEY_CUSTOM_REPORT_PAGE, false)
    }
    /**
     * The unlock ad mode is always MODE_SPECIFIC, whatever the intent holds.
     */
    private val adMode by lazy {
        DJXDramaUnlockAdMode.MODE_SPECIFIC
    }

    /**
     * Sent to the widget params as a string, so a missing extra becomes "-1".
     */
    private val fromGid: Long by lazy {
        this.intent.getLongExtra(KEY_FROM_GID, -1L)
    }
    private val insertDrawAd: Boolean by lazy {
        this.intent.getBooleanExtra(KEY_DRAMA_INSERT_DRAW_AD, true)
    }
    /**
     * A comma-separated list of episode positions for Draw ads, parsed by toNumberList. While it
     * is null the provider reports no positions.
     */
    private val insertDrawAdConfigStr: String?
            by lazy {
                this.intent.getStringExtra(KEY_DRAMA_INSERT_DRAW_AD_CONFIG)
            }

    /**
     * Filled in onRewardArrived and then sent to both upload and getADMoney. resetRewardState
     * clears it to empty, and tryRequestRewardMoney refuses to proceed while it is empty.
     */
    var transId : String = ""
    /**
     * Stays "0" until refreshShownEcpm reads a non-empty value from the shown ad. normalizedEcpm
     * turns an empty value or "null" into "0" before upload.
     */
    private  var ecpm = "0"
    /**
     * outerDrama and enterFrom are static hand-offs. onCreate reads outerDrama only once, so it
     * must be set before the activity starts.
     */
    companion object {
        var outerDrama : DJXDrama? = null
        var enterFrom : DJXWidgetDramaDetailParams.DJXDramaEnterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

        const val KEY_GLOBAL_SPEED = "djxsdk_tt_player_global_speed"

        const val KEY_DRAMA_LOCK_SET = "key_drama_lock_set"
        const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration"
        const val KEY_DRAMA_FREE_SET = "key_drama_free_set"
        const val KEY_DRAMA_ENABLE_INFINITY = "key_drama_enable_infinity"
        const val KEY_DRAMA_ENABLE_CONTINUES_UNLOCK = "key_drama_enable_continues_unlock"
        const val KEY_FROM_GID = "from_gid"
        const val KEY_CUSTOM_REPORT_PAGE = "key_custom_report_page"
        const val KEY_DRAMA_AD_MODE = "key_drama_ad_mode"

        const val KEY_DRAMA_HIDE_REWARD_DIALOG = "key_drama_hide_reward_dialog"
        const val KEY_DRAMA_HIDE_LIKE_BUTTON = "key_drama_hide_like_button"
        const val KEY_DRAMA_HIDE_FAVOR_BUTTON = "key_drama_hide_favor_button"
        const val KEY_DRAMA_HIDE_CELLULAR_TOAST = "key_drama_hide_cellular_toast"
        const val KEY_DRAMA_HIDE_BACK = "key_drama_hide_back"
        const val KEY_DRAMA_INSERT_CUSTOM_VIEW = "key_drama_insert_custom_view"
        const val KEY_DRAMA_INSERT_DRAW_AD = "key_drama_insert_draw_ad"
        const val KEY_DRAMA_INSERT_DRAW_AD_CONFIG = "key_drama_insert_draw_ad_config"

        const val KEY_DRAMA_HIDE_TOP_INFO = "key_drama_hide_top_info"
        const val KEY_DRAMA_HIDE_BOTTOM_INFO = "key_drama_hide_bottom_info"
        const val KEY_DRAMA_HIDE_MORE = "key_drama_hide_more"
        const val KEY_DRAMA_SCRIPT_TOP_MARGIN = "key_drama_script_top_margin"
        const val KEY_DRAMA_ICP_BOTTOM_MARGIN = "key_drama_icp_bottom_margin"
        const val KEY_DRAMA_TOP_OFFSET = "key_drama_top_offset"
        const val KEY_DRAMA_BOTTOM_OFFSET = "key_drama_bottom_offset"
        private const val TAG = "DramaDetailActivity"
    }

    /**
     * Created lazily by showRewardLoading and reused for every ad afterwards. Every dismiss first
     * checks isShowing.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Becomes true once the coin request has started or the upload has failed. After that
     * tryRequestRewardMoney does nothing, and closing the ad does not show the loading dialog
     * again.
     */
    private var rewardHandled = false
    /**
     * Makes init idempotent, so the fragment transaction runs at most once.
     */
    private var isInited : Boolean = false
    /**
     * Becomes true only on a valid reward, and picks the branch taken in onAdClose. It is cleared
     * when the coin request starts.
     */
    var isGetReward :Boolean = false
    /**
     * Start times used only to log elapsed milliseconds for the risk request and the ad load.
     */
    private var rewardRequestStartAt = 0L
    private var rewardLoadStartAt = 0L
    private val noAvailableAdMessage = "当前暂无广告，请稍后再试"

    /**
     * Reports the open_video task on every onCreate. A failure is ignored, so the page opens
     * normally either way.
     */
    private fun triggerOpenVideoTask() {
        val params = HashMap<String, Any?>().apply {
            put("token", MyApplication.sharedPreferences.getString("token", ""))
            put("type_key", "open_video")
        }
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/api/user/doTaskByType", params, this, object : OkHttpManager.HttpCallback {
                override fun onSuccess(response: String) {
                    Log.d("DramaTask", "open_video task: $response")
                    showTaskRewardIfNeeded(response)
                }

                override fun onFailure(error: String) {
                    // 任务奖励失败不影响正常进入视频页
                }
            }
        )
    }

    /**
     * Shows the coin dialog only when the response holds data.rewarded set to true and a non-empty
     * data.coin. For example {"data":{"rewarded":true,"coin":"10"}} shows 10, while a malformed or
     * data-less response returns silently. The dialog is posted to the UI thread.
     */
    private fun showTaskRewardIfNeeded(response: String) {
        val data = try {
            org.json.JSONObject(response).optJSONObject("data")
        } catch (_: Exception) {
            null
        } ?: return

        if (!data.optBoolean("rewarded", false)) return

        val coin = data.optString("coin")
        if (coin.isEmpty()) return

        runOnUiThread {
            TaskCoinDialog(this, R.style.custom_dialog, coin).show()
        }
    }

    /**
     * Set in onAdClose after a valid reward. It is one of the two conditions that
     * tryRequestRewardMoney waits for.
     */
    private var adClosedAfterReward  = false
    /**
     * Set only when the upload response has code 1. It is the other condition for the coin
     * request.
     */
    private var rewardUploaded = false
    /**
     * Lazily built and passed to the widget wrapped in DefaultDramaListener.
     */
    private val dramaDetailListener by lazy {
        object : IDJXDramaListener() {
            override fun createCustomView(container: ViewGroup?, map: MutableMap<String, Any>?): View? {
                // A title overlay is built only when the intent enables custom views. Otherwise
                // the default from super is used. A null container or map yields no view.
                if (this@DramaDetailActivity.intent.getBooleanExtra(KEY_DRAMA_INSERT_CUSTOM_VIEW, false)) {
                    container ?: return null
                    map ?: return null
                    Log.d(TAG, "createCustomView: map=$map")

                    val textView = TextView(container.context)
                    // A missing title key gives an empty label instead of the text "null".
                    textView.text = map["title"]?.toString() ?: ""
                    textView.setTextColor(Color.parseColor("#f1f1f1"))
                    textView.textSize = 20f
                    val textLayoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    textLayoutParams.topMargin = 20
                    textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    textView.layoutParams = textLayoutParams

                    val root = FrameLayout(container.context)
                    root.layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    root.addView(textView)
                    return root
                } else {
                    return super.createCustomView(container, map)
                }
            }

        }
    }

    /**
     * setContentView must run before blockView is first read, because the lazy findViewById would
     * find nothing earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils().setDarkStatusBar(this)
        setContentView(R.layout.drama_activity_detail)

        blockView.isClickable = true
        blockView.visibility = View.GONE

        drama = outerDrama
        if (drama != null) {
            val tvInfo = findViewById<TextView>(R.id.tv_info)
            // The header shows the drama title and its total episode count.
            tvInfo.text = String.format("《%s》共%d集", drama!!.title, drama!!.total)
        }
        // The widget is built only if the SDK reports a successful start. Otherwise the player
        // area stays empty on this screen.
        if (DJXSdk.isStartSuccess()) {
            init()
        }
        // Runs whether or not the player was built.
        triggerOpenVideoTask()
    }

    /**
     * isInited is set even when dpWidget stayed null, so a later call will not retry.
     */
    private fun init() {
        if (isInited) return
        initWidget()

        dpWidget?.let {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it.fragment).commit()
        }
        isInited = true
    }
    /**
     * Builds the detail config. The unlock listener routes ad requests into the reward flow, and
     * intent extras toggle the UI options.
     */
    private fun initWidget() {
        val config = DJXDramaDetailConfig.obtain(adMode, freeSet, object : IDJXDramaUnlockListener() {
            // Takes one of two paths. When continuous unlock is enabled and the SDK marks this as
            // a continuity step, a confirm dialog is shown. Otherwise NewUnlockDialog lets the
            // user close or start an unlock.
            override fun unlockFlowStart(drama: DJXDrama, callback: UnlockCallback, data: Map<String?, Any?>?) {
                // Both conditions are required. If first_unlock_index is missing or not an Int,
                // secondIndex is null and showContinuesDialog returns without showing anything.
                if (enableContinuesUnlock && data?.get("is_continuity_unlock") as? Boolean == true) {
                    showContinuesDialog(this@DramaDetailActivity, lockSet, drama, callback, data,
                        drama.index, (data["first_unlock_index"] as? Int)
                    )
                    return
                } else {
                    val dialog = NewUnlockDialog(this@DramaDetailActivity, R.style.custom_dialog)
                    // The close path hides the dialog and confirms with the sixth argument true
                    // and no mode type. Those are the only differences from the unlock click.
                    dialog.setOnCloseClickListener {
                        dialog.hide()
                        callback.onConfirm(DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, true, null))
                    }
                    dialog.setOnUnlockClickListener {
                        // The mode type follows enableContinuesUnlock, so the SDK can later start
                        // the continuity path above.
                        val type = if (enableContinuesUnlock) DJXUnlockModeType.UNLOCKTYPE_CONTINUES else DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                        callback.onConfirm(DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, false, type))
                    }
                    dialog.show()
                }
            }

            // A null code hides blockView. Any non-null status leaves it as it is.
            override fun unlockFlowEnd(drama: DJXDrama, code: UnlockErrorStatus?, data: Map<String?, Any?>?) {
                DemoLog.d(TAG, "unlockFlowEnd: $drama, code: $code, map: $data")
                if (code == null) {
                    blockView.visibility = View.GONE
                }
            }

            // The SDK asks for an ad at this point. Each request starts at retry count 0.
            override fun showCustomAd(drama: DJXDrama?, callback: CustomAdCallback) {
                requestRisk(callback)
            }
        })
        config.infiniteScrollEnabled(enableInfiniteScroll)

        config.listener(DefaultDramaListener(dramaDetailListener))
        config.adListener(DefaultAdListener())
        config.hideLikeButton(this.intent.getBooleanExtra(KEY_DRAMA_HIDE_LIKE_BUTTON, false))
        config.hideFavorButton(this.intent.getBooleanExtra(KEY_DRAMA_HIDE_FAVOR_BUTTON, false))
        // The reward dialog is always hidden here.
        config.hideRewardDialog(true)
        config.hideBack(this.intent.getBooleanExtra(KEY_DRAMA_HIDE_BACK, false), null)
        config.hideTopInfo(this.intent.getBooleanExtra(KEY_DRAMA_HIDE_TOP_INFO, false))
        config.hideBottomInfo(this.intent.getBooleanExtra(KEY_DRAMA_HIDE_BOTTOM_INFO, false))
        config.hideMore(this.intent.getBooleanExtra(KEY_DRAMA_HIDE_MORE, false))
        config.hideCellularToast(this.intent.getBooleanExtra(KEY_DRAMA_HIDE_CELLULAR_TOAST, false))
        // The -1 defaults are passed straight to the SDK. The top offset defaults to 50.
        config.setScriptTipsTopMargin(this.intent.getIntExtra(KEY_DRAMA_SCRIPT_TOP_MARGIN, -1))
        config.setIcpTipsBottomMargin(this.intent.getIntExtra(KEY_DRAMA_ICP_BOTTOM_MARGIN, -1))
        config.setTopOffset(this.intent.getIntExtra(KEY_DRAMA_TOP_OFFSET, 50))
        config.setBottomOffset(this.intent.getIntExtra(KEY_DRAMA_BOTTOM_OFFSET, -1))

        // The custom report hook is registered only when the intent asks for it.
        if (enableCustomReport) {
            config.setCustomReport { context, gid ->
                enterCustomReport(context, gid)
            }
        }

        // insertDrawAd defaults to true, so the provider is attached unless the intent turns it
        // off.
        if (insertDrawAd) {
            val drawAdProvider = object : IDJXDramaAdCustomProvider {
                override fun getDetailDrawAdPositions(): MutableList<Int>? {
                    // 插入 Draw 广告的位置来自 intent 中的逗号分隔配置，未配置时返回 null
                    val configStr = insertDrawAdConfigStr ?: return null
                    return toNumberList(configStr)
                }

                override fun getDetailAdDrawView(): IDJXCustomView? {
                    // A new view instance is returned on every call.
                    return DramaDrawAdView(this@DramaDetailActivity)
                }

            }
            config.adCustomProvider(drawAdProvider)
        }

        // The local copy lets the nullable property be smart-cast to non-null.
        val drama = this.drama
        if (drama != null) {
            // Playback opens at the drama's own index, with the saved duration, the source gid and
            // the companion's enterFrom.
            dpWidget = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(drama.id, drama.index, config)
                .currentDuration(playDuration)
                .fromGid(fromGid.toString())
                .from(enterFrom))
        }
    }

    /**
     * Builds a non-cancelable dialog with two buttons. The positive button confirms a continuous
     * unlock; the negative one confirms with the sixth argument true and then cancels the dialog.
     */
    private fun showContinuesDialog(activity: Activity, lockSet : Int, drama : DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback, map: Map<String?, Any?>?, firstIndex : Int, secondIndex: Int?) {
        val builder = AlertDialog.Builder(activity)
        // The span runs from firstIndex to firstIndex + lockSet - 1. With firstIndex 4 and lockSet
        // 3 it reads 4-6. With lockSet 1 only the single episode number is shown.
        val message = if (lockSet == 1) {
            String.format(Locale.getDefault(),"您已解锁第%d集", firstIndex, firstIndex + lockSet - 1)
        } else String.format(Locale.getDefault(),"您已解锁第%d-%d集", firstIndex, firstIndex + lockSet - 1)

        // With no second index the method returns before the dialog exists, so the callback is not
        // called in this case.
        secondIndex ?: return
        val unlockInfo = if (lockSet == 1) {
            String.format(Locale.getDefault(),"再解锁第%d集", secondIndex, secondIndex + lockSet - 1)
        } else String.format(Locale.getDefault(),"再解锁%d-%d集", secondIndex, secondIndex + lockSet - 1)
        // Because the dialog is not cancelable, the user can leave it only through one of the two
        // buttons, and each button confirms exactly once.
        builder.setMessage(message).setCancelable(false)
        .setPositiveButton(unlockInfo) { _, _ ->
            callback.onConfirm(DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_CONTINUES))
        }
        .setNegativeButton("关闭弹窗") { dialog, _ ->
            callback.onConfirm(DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, true))
            dialog.cancel()
        }
        builder.create().show()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the daily ad limits each time the screen returns, before the widget's fragment
        // resumes.
        DailyAdLimitManager.refresh(this)
        dpWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        dpWidget?.fragment?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        dpWidget?.destroy()
    }

    /**
     * Posts the ad view record to the server along with a signature. The sign field is added only
     * when SignUtils returns a value. The extra field sent is always empty, which matches the
     * empty last argument that was signed.
     */
    private fun upload(adpid:String,ecpm :String,sdkName:String,transId: String,extra: String){
        val uuid = MyApplication.getUserIdForAd()
        val params = HashMap<String, Any?>().apply {
            put("uuid", uuid)
            put("imei", DeviceUtils.getAndroidId(this@DramaDetailActivity))
            put("app_name", "云境方舟")
            put("package_name", this@DramaDetailActivity.packageName)
            put("phone_version", DeviceUtils.getPhoneBrand()+"_"+DeviceUtils.getPhoneModel())
            put("adpid", adpid)
            put("ecpm", ecpm)
            put("platform", "android")
            put("provider", sdkName)
            put("trans_id", transId)
            put("extra", "")
            SignUtils.signAdParams(
                ecpm,
                this@DramaDetailActivity.packageName,
                transId,
                uuid,
                ""
            )?.let { put("sign", it) }
        }
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/api/notify/advert", params, this, object : OkHttpManager.HttpCallback {
                override fun onSuccess(response: String?) {
                    Log.e("hhy","广告上传="+response)
                    var code = 0
                    try {
                        // A null response is parsed as "{}", and a parse error keeps 0. Both
                        // therefore take the failure branch.
                        code = org.json.JSONObject(response ?: "{}").optInt("code", 0)
                    } catch (_: Throwable) {
                    }
                    // Only code 1 marks the upload as done. Any other result dismisses the loading
                    // dialog and marks the reward handled, so coins are never requested for this ad
                    // and closing the ad does not show the dialog again.
                    if (code == 1) {
                        // The daily limits are refreshed after a successful upload. The coin
                        // request then proceeds only if the ad has already closed.
                        rewardUploaded = true
                        DailyAdLimitManager.refresh(this@DramaDetailActivity)
                        tryRequestRewardMoney()
                    } else {
                        rewardHandled = true
                        progressDialog?.let { if (it.isShowing) it.dismiss() }
                    }
                }

                override fun onFailure(error: String?) {
                    Log.e("hhy","广告上传失败="+error)
                    rewardHandled = true
                    progressDialog?.let { if (it.isShowing) it.dismiss() }
                }
            }
        )
    }
    /**
     * Each comma-separated piece must parse as an Int. "3,8" gives [3, 8]. A space, a trailing
     * comma or a non-digit makes toInt throw. An empty string gives an empty list.
     */
    private fun toNumberList(text: String): MutableList<Int> {
        // 只接受数字+逗号的数字
        if (text.isEmpty()) return mutableListOf()
        val list = mutableListOf<Int>()
        text.split(",").forEach {
            list.add(it.toInt())
        }
        return list
    }
    /**
     * Resets all per-ad flags first, so nothing carries over from a previous ad or retry. It then
     * builds a vertical slot for the server-chosen adId, with mediation extras that pass data
     * through and request load error details.
     */
    private fun showAd(callback: IDJXDramaUnlockListener.CustomAdCallback, adId: String, retryCount: Int = 0) {
        resetRewardState()
        val mAdslot: AdSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setUserID(MyApplication.getUserIdForAd())
            .setAdLoadType(TTAdLoadType.LOAD)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject(
                        "gromoreExtra",
                        "gromore server reward extra data"
                    ) //额外参数透传
                    .setExtraObject(
                        "show_adn_load_error_detail",
                        true
                    )
                    .build()
            )
            .build()

        // The ad SDK must be started before an ad is used. success switches to the UI thread; fail
        // dismisses the loading dialog, reports an error to the drama SDK and shows the no-ad
        // toast.
        CsjAdHolder.start(object : TTAdSdk.Callback {
            override fun success() {
                runOnUiThread {
                    // A preloaded ad for this adId is used once, and the preloader is asked to
                    // refill right after. Without a preloaded ad, a fresh load is made with the
                    // same retry count.
                    val preloadedAd = CsjRewardAdPreloader.consume(adId)
                    if (preloadedAd != null) {
                        Log.i("hhy", "reward preload hit scene=shortplay adId=$adId")
                        showLoadedRewardAd(preloadedAd, callback, adId)
                        CsjRewardAdPreloader.preloadAfterConsume(this@DramaDetailActivity, "shortplay_consumed")
                    } else {
                        loadRewardAd(callback, adId, mAdslot, retryCount)
                    }
                }
            }

            override fun fail(code: Int, msg: String) {
                Log.e("hhy", "TTAdSdk start fail before reward ad: $code=$msg")
                progressDialog?.let { if (it.isShowing) it.dismiss() }
                callback.onError()
                showNoAvailableAdMessage()
            }
        })
    }

    /**
     * A failed or null load retries through requestRisk while retryCount + 1 is below the number
     * of reward code ids. With 3 ids, attempts 0, 1 and 2 run, and after attempt 2 fails (3 < 3 is
     * false) an error is reported.
     */
    private fun loadRewardAd(callback: IDJXDramaUnlockListener.CustomAdCallback, adId: String, mAdslot: AdSlot, retryCount: Int) {
        rewardLoadStartAt = SystemClock.elapsedRealtime()
        Log.e("hhy", "reward load start scene=shortplay adId=$adId attempt=$retryCount")
        TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(mAdslot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                Log.e("hhy", "reward load fail scene=shortplay cost=${SystemClock.elapsedRealtime() - rewardLoadStartAt}ms code=$code msg=$msg")
                val adPool = MyApplication.getAdCodeIdCount("reward_ad_code_id")
                if (retryCount + 1 < adPool) {
                    Log.e("hhy", "reward retry scene=shortplay via advertRisk attempt=${retryCount + 1}")
                    // The retry goes back through the risk check, so the limit check and adpid
                    // selection run again, and showAd resets state again.
                    requestRisk(callback, retryCount = retryCount + 1)
                    return
                }

                progressDialog?.let { if (it.isShowing) it.dismiss() }
                callback.onError()
                showNoAvailableAdMessage()
            }
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                Log.i("hhy", "reward cached callback scene=shortplay")
            }
            override fun onRewardVideoCached() {
                Log.i("hhy", "reward cached success scene=shortplay cost=${SystemClock.elapsedRealtime() - rewardLoadStartAt}ms")
            }
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                Log.i("hhy", "reward load success scene=shortplay cost=${SystemClock.elapsedRealtime() - rewardLoadStartAt}ms")
                if (ad != null) {
                    showLoadedRewardAd(ad, callback, adId)
                    return
                }
                val adPool = MyApplication.getAdCodeIdCount("reward_ad_code_id")
                if (retryCount + 1 < adPool) {
                    Log.e("hhy", "reward returned null scene=shortplay; retry via advertRisk attempt=${retryCount + 1}")
                    requestRisk(callback, retryCount = retryCount + 1)
                    return
                }

                progressDialog?.let { if (it.isShowing) it.dismiss() }
                callback.onError()
                showNoAvailableAdMessage()
            }
        })
        // This runs right after the load request is issued, not when it completes.
        isGetReward = false
    }

    /**
     * Attaches the interaction listener before showing, so that every reward and close event
     * reaches the flags and the callback.
     */
    private fun showLoadedRewardAd(ad: TTRewardVideoAd, callback: IDJXDramaUnlockListener.CustomAdCallback, adId: String) {
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            // The loading dialog goes away as soon as the ad appears. The shown eCPM is captured
            // before the SDK is told the ad is showing.
            override fun onAdShow() {
                progressDialog?.let { if (it.isShowing) it.dismiss() }
                refreshShownEcpm(ad, "onAdShow")
                callback.onShow("")
            }
            override fun onAdVideoBarClick() = Unit
            // Closing after a valid reward shows the loading dialog again while the upload and
            // coin request finish, unless the upload has already failed. Closing with no reward
            // reports an error to the SDK, so the episode stays locked.
            override fun onAdClose() {
                // Closing after a valid reward shows the loading dialog again while the upload and
                // coin request finish, unless the upload has already failed. Closing with no reward
                // reports an error to the SDK, so the episode stays locked.
                if (isGetReward) {
                    progressDialog?.let { if (!it.isShowing && !rewardHandled) it.show() }
                    adClosedAfterReward = true
                    tryRequestRewardMoney()
                } else {
                    callback.onError()
                }
            }

            // A playback error reports a failed verification to the drama SDK.
            override fun onVideoError() {
                progressDialog?.let { if (it.isShowing) it.dismiss() }
                callback.onRewardVerify(DJXRewardAdResult(false))
            }
            // The reward counts if either the client flag or the server-side verify flag in the
            // bundle is true. isRewardArrived records the outcome even when it is false, for use
            // by onSkippedVideo.
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle) {
                val isGromoreServerSideVerify = bundle.getBoolean("isGroMoreServerSideVerify")
                val rewardValid = isRewardValid || isGromoreServerSideVerify
                isRewardArrived = rewardValid
                Log.e("hhy", "isRewardValid:$isRewardValid, isGromoreServerSideVerify:$isGromoreServerSideVerify")
                callback.onRewardVerify(DJXRewardAdResult(rewardValid))
                if (rewardValid) {
                    isGetReward = true
                    refreshShownEcpm(ad, "onRewardArrived")
                    // A blank transId, or one reading "null", is replaced by a client-built id, so
                    // upload and the coin request always receive a non-empty id.
                    transId = bundle.get("transId")?.toString()
                        ?.takeIf { it.isNotBlank() && it != "null" }
                        ?: buildClientRewardTransId()
                    val userId = bundle.get("gromoreExtra")?.toString() ?: ""
                    // The eCPM is normalized here. The adnName value is converted with toString,
                    // so a missing key is sent as "null".
                    upload(adId, normalizedEcpm(), bundle.get("adnName").toString(), transId, userId)
                }
            }
            override fun onVideoComplete() = Unit
            // A skip with no reward hides blockView and reports an error. A skip after a reward
            // changes nothing.
            override fun onSkippedVideo() {
                Log.e("xzk","onSkippedVideo")
                Log.e("hhy","视频已跳过")
                Log.e("hhy","视频已跳过isRewardArrived:$isRewardArrived" )
                if(!isRewardArrived){
                    blockView.visibility = View.GONE
                    callback.onError()
                }
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                errorCode: Int,
                errorMsg: String
            ) {

            }
        })
        ad.showRewardVideoAd(this)
    }

    /**
     * Read only by onSkippedVideo to tell whether a skip came after a reward.
     */
    private var isRewardArrived = false

    /**
     * Called at the start of every showAd, including retries.
     */
    private fun resetRewardState() {
        isGetReward = false
        isRewardArrived = false
        rewardUploaded = false
        adClosedAfterReward = false
        rewardHandled = false
        transId = ""
        ecpm = "0"
    }

    /**
     * Trims the value. For example " 12.5 " gives "12.5", while an empty value or "null" gives
     * "0".
     */
    private fun normalizedEcpm(): String {
        val value = ecpm.trim()
        return if (value.isEmpty() || value == "null") "0" else value
    }

    /**
     * When the ad reports no usable eCPM, the previous value is kept and the method returns false.
     * Otherwise it stores the trimmed value and returns true.
     */
    private fun refreshShownEcpm(ad: TTRewardVideoAd, source: String): Boolean {
        val ecpmInfo = ad.mediationManager?.showEcpm
        val freshEcpm = ecpmInfo?.ecpm?.trim()
        if (freshEcpm.isNullOrEmpty() || freshEcpm == "null") {
            Log.w("hhy", "shortplay showEcpm unavailable source=$source")
            return false
        }
        ecpm = freshEcpm
        Log.i(
            "hhy",
            "shortplay showEcpm source=$source ecpm=$ecpm sdk=${ecpmInfo?.sdkName} slot=${ecpmInfo?.slotId}"
        )
        return true
    }

    /**
     * Builds an id of the form client_, then the current milliseconds, then an underscore and the
     * ad user id.
     */
    private fun buildClientRewardTransId(): String {
        return "client_${System.currentTimeMillis()}_${MyApplication.getUserIdForAd()}"
    }

    /**
     * Called from both the upload success and onAdClose, so whichever happens second starts the
     * coin request. For example, if the upload returns first, this call stops because the ad has
     * not closed; the later close then gets through. Setting rewardHandled first keeps it from
     * running twice.
     */
    private fun tryRequestRewardMoney() {
        if (rewardHandled || !rewardUploaded || !adClosedAfterReward || transId.isEmpty()) {
            return
        }
        rewardHandled = true
        isGetReward = false
        getADMoney(transId)
    }

    /**
     * Shows the loading dialog and asks the server for the ad code id to use. The daily limit
     * check happens before any ad SDK work.
     */
    private fun requestRisk( callback: IDJXDramaUnlockListener.CustomAdCallback, retryCount: Int = 0){
        showRewardLoading()
        rewardRequestStartAt = SystemClock.elapsedRealtime()
        Log.i("hhy", "reward advertRisk start scene=shortplay")
        val gson = Gson()
        val params = HashMap<String, Any?>().apply {
            put("product_id", "shortplay_unlock")
            put("ad_type", "3")
            put("adpid", MyApplication.getRewardAdCodeId())
            put("scene", "shortplay")
            put("imei", DeviceUtils.getAndroidId(this@DramaDetailActivity))
            put("lng", "" + MyApplication.longitude)
            put("lat", "" + MyApplication.latitude)
            put("token", MyApplication.sharedPreferences.getString("token", "") ?: "")
        }
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/api/advert/advertRisk", params, this, object : OkHttpManager.HttpCallback {
                override fun onSuccess(response: String) {
                    Log.i("hhy", "reward advertRisk success scene=shortplay cost=${SystemClock.elapsedRealtime() - rewardRequestStartAt}ms")
                    Log.e("hhy", "请求风险接口=" + response)
                    val advertRiskDto = gson.fromJson(response, AdRiskDto::class.java)
                    if (advertRiskDto != null) {
                        // When the daily limit manager refuses, the loading dialog is dismissed, the
                        // SDK gets an error and the server message is shown. No ad is loaded.
                        if (!DailyAdLimitManager.isAllowed(advertRiskDto)) {
                            progressDialog?.let { if (it.isShowing) it.dismiss() }
                            callback.onError()
                            Toast.makeText(this@DramaDetailActivity, advertRiskDto.msg, Toast.LENGTH_LONG).show()
                            return
                        }
                        // The server-supplied adpid is used for the load, and the retry count is
                        // passed along unchanged.
                        showAd(callback, advertRiskDto.data.adpid, retryCount)
                    } else {
                        dismissRewardLoading()
                        callback.onError()
                        Toast.makeText(this@DramaDetailActivity, "广告请求失败，请稍后再试", Toast.LENGTH_LONG).show()
                    }
                }
                override fun onFailure(error: String) {
                    Log.i("hhy", "reward advertRisk fail scene=shortplay cost=${SystemClock.elapsedRealtime() - rewardRequestStartAt}ms error=$error")
                    Log.e("hhy", "请求风险接口失败=" + error)
                    progressDialog?.let { if (it.isShowing) it.dismiss() }
                    callback.onError()
                    Toast.makeText(this@DramaDetailActivity, "广告请求失败，请稍后重试", Toast.LENGTH_LONG).show()
                }
            })
    }

    private fun showRewardLoading() {
        // Does nothing while the activity is finishing, so no dialog is created or shown then.
        if (isFinishing) return
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setMessage("加载中")
                setCancelable(false)
            }
        }
        progressDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun dismissRewardLoading() {
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    private fun showNoAvailableAdMessage() {
        Toast.makeText(this, noAvailableAdMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Requests the coins for one transId. On code 1 with data it shows the success dialog with the
     * awarded number. Code 1 without data, or any other code, shows a toast instead.
     */
    private fun getADMoney(transId: String) {
           val params: MutableMap<String,Any?> =HashMap()
          params["trans_id"] = transId
          params["token"] = MyApplication.sharedPreferences.getString("token", "")
          OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/api/user/getUserCoin", params, this, object : OkHttpManager.HttpCallback {
                  override fun onSuccess(response: String) {
                     dismissRewardLoading()
                      Log.e("hhy","ADMoney="+response)
                      // If the parsed response is null, only the dialog dismissal happens and
                      // nothing is shown.
                      val redpacketDto = Gson().fromJson(response, RedPacketDto::class.java)
                      progressDialog?.let { if (it.isShowing) it.dismiss() }
                      if (redpacketDto != null) {
                          if (redpacketDto.code == 1 ) {
                              if(redpacketDto.data != null){
                                  UnlockSuccessDialog(this@DramaDetailActivity,R.style.custom_dialog,redpacketDto.data.number).show()
                              }else{
                                  Toast.makeText(this@DramaDetailActivity, "收益记录未生成，请稍后重试", Toast.LENGTH_LONG).show()
                              }
                          } else {
                              Toast.makeText(this@DramaDetailActivity, redpacketDto.msg, Toast.LENGTH_LONG).show()
                          }
                      }
                  }

                  override fun onFailure(error: String) {
                     dismissRewardLoading()
                      Toast.makeText(this@DramaDetailActivity, "奖励发放失败，请稍后再试", Toast.LENGTH_LONG).show()
                  }

              })
    }


    private fun enterCustomReport(context: Context, gid: Long) {

    }

    /**
     * A placeholder view supplied to the widget for Draw ad positions. It keeps the SDK's notify
     * listener so that a tap can ask for removal.
     */
    class DramaDrawAdView(val ctx: Context): IDJXCustomView {
        private var myListener: IDJXCustomView.IDJXNotifyListener? = null

        /**
         * The listener is stored for bindHolder's click handler. Until it is set, notifyDelete is
         * skipped by the safe call.
         */
        override fun notifyListener(listener: IDJXCustomView.IDJXNotifyListener?) {
            myListener = listener
        }

        override fun createHolder(position: Int, count: Int) {
            DemoLog.d(TAG, "DramaDrawAdView createHolder")
        }

        /**
         * A new text view inside a full-size, vertically centered layout is built on every bind.
         */
        override fun bindHolder(position: Int, count: Int): View {
            DemoLog.d(TAG, "DramaDrawAdView bindHolder")
            val tv = TextView(ctx)
            tv.text = String.format("这是一个伪 Draw 广告")
            tv.setTextColor(Color.BLACK)
            // 点击时通知 SDK 移除该广告视图
            tv.setOnClickListener {
                myListener?.notifyDelete()
            }
            val root = LinearLayout(ctx)
            root.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            root.background = ctx.getDrawable(R.color.default_window_bg)
            root.gravity = Gravity.CENTER_VERTICAL
            root.addView(tv)
            return root
        }

        override fun selectHolder(position: Int, count: Int) {
            DemoLog.d(TAG, "DramaDrawAdView selectHolder")
        }

        override fun onDestroy() {
            DemoLog.d(TAG, "DramaDrawAdView onDestroy")
        }
    }
}
