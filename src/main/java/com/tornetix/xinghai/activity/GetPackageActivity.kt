/*
 * Runs a simulated red-packet group chat that mixes random text and red-packet messages with a
 * feed ad, and turns a tap on a red packet into a rewarded-video flow that ends in a coin dialog.
 * initView sets up the chat, waits for the avatar-pool request before seeding messages, and
 * schedules the first feed-ad load on adHandler. From then on, handler appends one message every
 * three seconds, and a feed ad that has finished loading goes into the next generated message. A
 * tap runs requestRisk, then loadRewardVideoAd (preloaded or fresh), showRewardVideoAd,
 * uploadRewardNotify on a valid reward, and finally getADMoney. The loading indicator shown at the
 * tap is closed by whichever step fails or by the ad's show callback, while trans_id, adId and
 * ecpmValue carry state between these asynchronous steps.
 */
package com.tornetix.xinghai.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.google.gson.Gson
import com.tornetix.xinghai.BaseActivityKt
import com.tornetix.xinghai.MyApplication
import com.tornetix.xinghai.R
import com.tornetix.xinghai.adapter.MessageAdapter
import com.tornetix.xinghai.adapter.NavigationBarAdapter
import com.tornetix.xinghai.databinding.ActivityGetPackageBinding
import com.tornetix.xinghai.dto.AdRiskDto
import com.tornetix.xinghai.dto.BaseDto
import com.tornetix.xinghai.dto.Message
import com.tornetix.xinghai.dto.RedPacketDto
import com.tornetix.xinghai.utils.AvatarGenerator
import com.tornetix.xinghai.utils.CsjRewardAdPreloader
import com.tornetix.xinghai.utils.DailyAdLimitManager
import com.tornetix.xinghai.utils.DeviceUtils
import com.tornetix.xinghai.utils.OkHttpManager
import com.tornetix.xinghai.utils.PangleAdLoadFailure
import com.tornetix.xinghai.utils.UIUtils
import com.tornetix.xinghai.utils.UrlUtils
import com.tornetix.xinghai.utils.WeChatNameGenerator
import com.tornetix.xinghai.view.RedPackageCoinDialog

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Random

import kotlin.math.abs

/**
 * Two main-thread handlers share the work: handler drives chat generation and the delayed coin
 * fetch, and adHandler drives feed-ad loading. Both are cleared in onDestroy.
 */
class GetPackageActivity : BaseActivityKt<ActivityGetPackageBinding>(ActivityGetPackageBinding::inflate){
    private lateinit var adapter: MessageAdapter
    /**
     * Backs the adapter by reference, so every add must be followed by notifyItemInserted at the
     * new last index (size - 1), as each add site does.
     */
    private var messages = ArrayList<Message>()
    private val handler = Handler(Looper.getMainLooper())
    private val random = Random()
    /**
     * Pool for type-0 chat lines; one is picked uniformly at random per text message.
     */
    private val textMessages = arrayOf(
        "红包雨来了，大家准备好了吗？",
        "手速要快，姿势要帅！",
        "坐等红包，手已准备好！",
        "红包在哪里？我已经饥渴难耐了！",
        "今天的手气王会是谁呢？",
        "谢谢老板，手气不错！",
        "抢到了！今天运气爆棚！",
        "哇，手气最佳，感谢大佬！",
        "抢到了，开心到飞起！",
        "感谢红包，手速终于在线了！",
        "又没抢到，手速太慢了！",
        "红包呢？我是不是错过了什么？",
        "手气太差，连红包的影子都没看到！",
        "你们手速也太快了吧，我还没反应过来！",
        "下次我一定要抢到，不然太亏了！",
        "谁手气最佳，发个红包庆祝一下呗！",
        "手气最差的发个红包安慰一下自己吧！",
        "大家别抢太快，给我留一个！",
        "红包发得越多，手气越好哦！",
        "今天谁是大佬？多发几个红包吧！",
        "感谢老板的红包，祝您财源滚滚！",
        "红包收到，祝大家天天开心！",
        "感谢大家的红包，群里气氛真好！",
        "红包虽小，情谊无价，感谢！",
        "抢红包的速度，决定了我今天的快乐指数！",
        "抢红包的时候，我的手机比我还激动！",
        "抢红包的快乐，只有抢到的人懂！",
        "抢红包的瞬间，我感觉自己是个武林高手！",
        "老板，该发红包了，别藏着掖着了！",
        "红包呢？大家等得花儿都谢了！",
        "谁还没发红包？赶紧的，别磨蹭！",
        "红包发起来，气氛搞起来！",
        "发红包的老板最帅，大家说是不是？"
    )

    /**
     * Holds the used image once and the unused image twice, so an image message shows an unused
     * packet two times in three. Since two of three random message types are images, a non-ad
     * message is an unused packet 4/9 of the time.
     */
    private val imageResIds = intArrayOf(
        R.mipmap.red_packet_used,
        R.mipmap.red_packet_unused,
        R.mipmap.red_packet_unused
    )

    /**
     * Set from the tapped packet's click callback and later passed to RedPacketResultActivity as
     * the "name" extra.
     */
    private var redPackageName :String?=null
    /**
     * Coin amount returned by getADMoney and handed to the coin dialog.
     */
    private var adCoin:String?=null

    private var redPackageCoinDialog: RedPackageCoinDialog? = null
    //激励广告奖励的交易id
    private var trans_id:String?=null

    /**
     * Limits are refreshed first, so the later DailyAdLimitManager.isAllowed check in requestRisk
     * works from current state.
     */
    override fun initView() {
        DailyAdLimitManager.refresh(this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) // 确保透明状态栏标志被清除

        // 设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // statusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is
        // why the flag is added on the line before.
        window.statusBarColor = "#C9F8D0".toColorInt()

        window.setNavigationBarColor(Color.WHITE); // 设置为白色

        // setStatusBarContrastEnforced exists only from API 29. Passing false stops the system
        // from drawing a contrast scrim over the light status-bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false)
        }

        // 设置状态栏图标为深色（Android 11 及以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With setDecorFitsSystemWindows(true), content is laid out inside the system bars
            // instead of under them.
            window.setDecorFitsSystemWindows(true)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // 低于 Android 11 使用以前的方式
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        var navigationBarAdapter = NavigationBarAdapter(this, binding.main, null, null, binding.main)
        navigationBarAdapter.adaptNavigationBar()

        // A missing "image" extra becomes an empty string. normalizePublicAssetUrl's null or empty
        // result then selects the default avatar below.
        val groupName = intent.getStringExtra("name")
        val avatarUrl = intent.getStringExtra("image") ?: ""

        binding.groupName.setText(groupName)
        findViewById<ImageView>(R.id.group_avatar).let { avatarView ->
            avatarView.visibility = View.VISIBLE
            val normalizedImageUrl = UrlUtils.normalizePublicAssetUrl(avatarUrl)
            // 地址为空时使用默认头像
            Glide.with(this)
                .load(if (normalizedImageUrl.isNullOrEmpty()) R.drawable.ic_default_avatar else normalizedImageUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(avatarView)
        }

        binding.backImage.setOnClickListener {
            finish()
        }

        binding.sendButton.setOnClickListener {
            sendMessage()
        }

        // The click callback passes a string that is stored as the packet name. The loading text
        // is shown before requestRisk because the whole reward chain is asynchronous, and each
        // exit path calls dismiss.
        adapter = MessageAdapter(messages, this)
        adapter.setOnImageClick {
            redPackageName = it
            showLoadingMsg("加载中")
            requestRisk()
        }
        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = adapter
        // Messages are seeded only after the avatar request returns, so early senders can draw
        // from the pool. onReady runs on success, on parse failure and on request failure, so
        // generation always starts.
        fetchChatAvatars {
            addInitialMessages()
            startGeneratingMessages()
        }
        // First feed-ad load 5 s after start. what = 0 is the only message adHandler acts on.
        adHandler.sendEmptyMessageDelayed(0,5000)
    }

    /**
     * Input that is empty or only whitespace is ignored. The user's own message is a type-0 text
     * from "我", with the user-info avatar, or an empty string when none is known.
     */
    private fun sendMessage() {
        val messageText = binding.messageInput.text.toString().trim()
        if (messageText.isNotEmpty()) {
            val userAvatar = MyApplication.userInfoDto?.data?.avatar ?: ""
            val newMessage = Message(0, messageText, "我", userAvatar, 0, null)
            messages.add(newMessage)
            adapter.notifyItemInserted(messages.size - 1)
            binding.messageList.scrollToPosition(messages.size - 1)
            binding.messageInput.setText("")
        }
    }

    /**
     * The runnable re-posts itself, so it only stops when onDestroy clears handler. Messages
     * appear at about 1.2 s, 4.2 s, 7.2 s and so on.
     */
    private fun startGeneratingMessages() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                generateRandomMessage()
                handler.postDelayed(this, 3000) // 每3秒生成一条新消息
            }
        }, 1200) // 延迟1.2秒后开始生成消息
    }

    /**
     * Seeding passes allowAd = false, so a feed ad never appears among the first three messages.
     */
    private fun addInitialMessages() {
        repeat(3) {
            appendRandomMessage(false)
        }
    }

    private val chatAvatarPool = ArrayList<String>()

    /**
     * Expects a JSON object whose "data" array holds path strings. Each path is normalized, and
     * empty results are dropped. The pool is only appended to and is filled by this single call
     * from initView.
     */
    private fun fetchChatAvatars(onReady: () -> Unit) {
        val hashMap = HashMap<String, Any?>()
        hashMap["package_name"] = packageName
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/api/redbag/chatAvatars",
            hashMap,
            this,
            object : OkHttpManager.HttpCallback {
                override fun onSuccess(info: String) {
                    try {
                        val array = org.json.JSONObject(info).optJSONArray("data")
                        if (array != null) {
                            for (i in 0 until array.length()) {
                                val path = array.optString(i)
                                val normalized = UrlUtils.normalizeLocalUrl(path)
                                if (normalized.isNotEmpty()) chatAvatarPool.add(normalized)
                            }
                        }
                        Log.e("hhy", "红包群头像池=${chatAvatarPool.size}")
                    } catch (e: Exception) {
                        Log.e("hhy", "红包群头像解析失败", e)
                    }
                    onReady()
                }

                override fun onFailure(err: String) {
                    Log.e("hhy", "红包群头像请求失败=$err")
                    onReady()
                }
            }
        )
    }

    /**
     * The avatar is chosen by name hash, so the same name always maps to the same avatar. For
     * example, hashCode -7 with a pool of 5 gives abs 7, and 7 % 5 = 2, the third entry. An empty
     * pool falls back to AvatarGenerator.
     */
    private fun randomChatAvatar(senderName: String): String {
        if (chatAvatarPool.isNotEmpty()) {
            return chatAvatarPool[abs(senderName.hashCode()) % chatAvatarPool.size]
        }
        return AvatarGenerator.makeLocalAvatarUrl(AvatarGenerator.indexFromName(senderName), senderName)
    }

    private fun generateRandomMessage() {
        appendRandomMessage(true)
    }

    /**
     * messageType is 3 only when ads are allowed, a feed ad is flagged as loaded and the ad object
     * exists; otherwise it is 0, 1 or 2 at random. Note that messageType 3 maps to Message type 2,
     * and 1 or 2 map to Message type 1.
     */
    private fun appendRandomMessage(allowAd: Boolean) {
        val senderName = WeChatNameGenerator.getRandomName()
        val avatar = randomChatAvatar(senderName)
        val messageType = if (allowAd && isLoadAd && mTTFeedAd != null) {
            3
        } else {
            random.nextInt(3)
        }
        val message = when (messageType) {
            0 -> {
                val text = textMessages[random.nextInt(textMessages.size)]
                Message(0, text, senderName, avatar, 0, null)
            }

            1, 2 -> {
                val image = imageResIds[random.nextInt(imageResIds.size)]
                Message(1, null, senderName, avatar, image, null)
            }

            3 -> {
                Message(2, null, senderName, avatar, 0, mTTFeedAd)
            }

            else -> null
        }
        message?.let { msg ->
            messages.add(msg)
            adapter.notifyItemInserted(messages.size - 1)
            binding.messageList.scrollToPosition(messages.size - 1)
            // Once the ad is placed, isLoadAd is cleared so later messages do not repeat it, and
            // the next load is scheduled 15 s out. removeMessages ensures only one load is pending
            // at a time.
            if(messageType==3){
                adHandler.removeMessages(0)
                adHandler.sendEmptyMessageDelayed(0, 15000)
                isLoadAd = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        adHandler.removeCallbacksAndMessages(null)
    }

    /**
     * isLoadAd is true only between a successful feed load and the ad being placed in a message.
     * mTTFeedAd itself is kept until the next successful load replaces it.
     */
    var mTTFeedAd: TTFeedAd?=null
    private var isLoadAd=false
    /**
     * When the content SDK is disabled, pending loads and ad state are cleared and nothing
     * reschedules, which ends the feed cycle. On error or an empty result, the load retries while
     * attempt + 1 is below the configured code-id count. For example, with a count of 3, attempts
     * 0, 1 and 2 run, and the third failure schedules a fresh cycle 15 s later through adHandler.
     */
    fun loadFeedAd(attempt: Int = 0) {
        if (!MyApplication.enableContentSdk) {
            adHandler.removeMessages(0)
            isLoadAd = false
            mTTFeedAd = null
            return
        }
        var adCodeId=MyApplication.getFeedAdCodeId()
        // Requests one ad sized to the full screen width by 340 dp.
        val adSlot = AdSlot.Builder()
            .setCodeId(adCodeId) // 广告代码位ID
            .setOrientation(TTAdConstant.VERTICAL) // 广告方向
            .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.dp2px(this, 340f)) // 设置广告尺寸
            .setAdCount(1) // 设置请求的广告数量
            .build()

        // 2. 创建 TTAdNative 对象
        val ttAdManager = TTAdSdk.getAdManager()
        val ttAdNative = ttAdManager.createAdNative(this)

        // 3. 加载广告
        ttAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(errorCode: Int, msg: String) {
                if (attempt + 1 < MyApplication.getAdCodeIdCount("feed_ad_code_id")) {
                    Log.i("hhy", "feed load failed; retry next adId attempt=${attempt + 1} code=$errorCode msg=$msg")
                    loadFeedAd(attempt + 1)
                } else {
                    adHandler.removeMessages(0)
                    adHandler.sendEmptyMessageDelayed(0, 15000)
                }
            }

            // A successful load schedules nothing further. The next load is scheduled only after
            // appendRandomMessage has used this ad.
            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                if (ads != null && ads.isNotEmpty()) {
                    isLoadAd=true
                    mTTFeedAd=ads[0]
                } else if (attempt + 1 < MyApplication.getAdCodeIdCount("feed_ad_code_id")) {
                    Log.i("hhy", "feed returned empty; retry next adId attempt=${attempt + 1}")
                    loadFeedAd(attempt + 1)
                } else {
                    adHandler.removeMessages(0)
                    adHandler.sendEmptyMessageDelayed(0, 15000)
                }
            }
        })
    }

    /**
     * Returning true marks the message as handled. enableContentSdk is checked again at delivery
     * time, because it may have changed during the delay.
     */
    val adHandler=Handler(Looper.getMainLooper()) {
        when(it.what){
            0->{
                if(MyApplication.enableContentSdk){
                    loadFeedAd()
                }
            }
        }
        true
    }

    /**
     * Posts the reward notice as a form. A null ecpm, provider or trans id is sent as an empty
     * string, and the timestamp is sent as milliseconds in text form.
     */
    private fun uploadRewardNotify(adpid: String,ecpm:String?,transId:String?,extra:String?,sdkName:String?) {
        val data = HashMap<String, Any?>()
        data["uuid"] = "${MyApplication.userInfoDto?.data?.id}"
        data["imei"] = DeviceUtils.getAndroidId(this)
        data["app_name"] = "云境方舟"
        data["package_name"] = this.packageName
        data["phone_version"] = DeviceUtils.getPhoneBrand() + "_" + DeviceUtils.getPhoneModel()
        data["adpid"] = adpid
        data["ecpm"] = ecpm?:""
        data["platform"] = "android"
        data["provider"] = sdkName?:""
        data["trans_id"] = transId?:""
        data["extra"] = ""
        val timestamp = System.currentTimeMillis()
        data["timestamp"] = timestamp.toString()
        Log.e("hhy", "MD5=" + MD5("${timestamp}_SIGN_SALT_PLACEHOLDER"))
        OkHttpManager.getInstance().postForm(MyApplication.IPString+"/api/notify/advert", data, this, object : OkHttpManager.HttpCallback{
            override fun onSuccess(info: String) {
                Log.e("hhy","success="+info)
                val baseDto = Gson().fromJson(info, BaseDto::class.java)
                // code 1 means the reward was accepted. Limits are refreshed, and the coin fetch
                // runs 1.5 s later using the trans_id field, which onRewardArrived sets before
                // this upload starts.
                if (baseDto != null && baseDto.code == 1) {
                    // 网络请求成功，继续处理数据
                    DailyAdLimitManager.refresh(this@GetPackageActivity)
                    showLoadingMsg("加载中")
                    handler.postDelayed({
                        getADMoney(trans_id)
                    },1500)
                    dismiss()
                } else {
                    // 错误处理
                    dismiss()
                    // Shows the server's msg, or a generic failure text when the body did not
                    // parse or had no msg.
                    Toast.makeText(this@GetPackageActivity,baseDto?.msg?:"奖励发放失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(err: String) {
                Log.e("hhy", "error="+err)
                dismiss()
                Toast.makeText(this@GetPackageActivity,"奖励发放失败", Toast.LENGTH_SHORT).show()
            }

        })

    }
    /**
     * Builds a lowercase hex MD5 of the UTF-8 bytes. Each byte is masked to 0..255 and one-digit
     * results get a leading zero, so 0x0A becomes "0a" and -1 becomes "ff", giving 32 characters.
     * It returns an empty string if MD5 is unavailable.
     */
    private fun MD5(sign:String): String {
        var signature: String? = null
        try {
            val md: MessageDigest = MessageDigest.getInstance("MD5")
            md.update(sign.toByteArray())
            val digest: ByteArray = md.digest()
            val hexString = StringBuilder()
            var i = 0
            while (i < digest.size) {
                val part = Integer.toHexString(0xFF and digest[i].toInt())
                if (part.length == 1) {
                    hexString.append('0')
                }
                hexString.append(part)
                ++i
            }
            signature = hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return signature ?: ""
    }

    /**
     * adId is the reward code id currently in use and is reported as adpid. isGetReward is set in
     * onRewardArrived and read and reset in onAdClose. The two start times only feed the timing
     * logs.
     */
    private var adId = ""
    var mTTRewardVideoAd: TTRewardVideoAd? = null// 视屏广告类
    private var isGetReward = false // 是否获取到奖励
    private var rewardRequestStartAt = 0L
    private var rewardLoadStartAt = 0L
    private var ecpmValue: String? = null

    /**
     * The server decides, via the returned AdRiskDto, which adpid to load and whether the daily
     * limit allows it. attempt is forwarded so load failures can retry through this method.
     */
    fun requestRisk(attempt: Int = 0) {
        if (!MyApplication.enableContentSdk) {
            dismiss()
            return
        }
        rewardRequestStartAt = SystemClock.elapsedRealtime()
        Log.i("hhy", "reward advertRisk start scene=redbag")
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/api/advert/advertRisk",
            hashMapOf(
                "product_id" to MyApplication.rewardAdValue,
                "ad_type" to "3",
                "adpid" to MyApplication.getRewardAdCodeId(),
                "scene" to "redbag",
                "imei" to DeviceUtils.getAndroidId(this),
                "lng" to "${MyApplication.longitude}",
                "lat" to "${MyApplication.latitude}"
            ),
            this,
            object : OkHttpManager.HttpCallback {
                override fun onSuccess(info: String) {
                    Log.i("hhy", "reward advertRisk success scene=redbag cost=${SystemClock.elapsedRealtime() - rewardRequestStartAt}ms")
                    Log.e("hhy", "请求风险接口=$info")
                    val adRiskDto = Gson().fromJson(info, AdRiskDto::class.java)
                    if (adRiskDto != null) {
                        if (DailyAdLimitManager.isAllowed(adRiskDto)) {
                            // When user info is missing, the string template turns the null id
                            // into the text "null".
                            loadRewardVideoAd("${MyApplication.userInfoDto?.data?.id}", adRiskDto.data.adpid, attempt)
                        } else {
                            dismiss()
                            Toast.makeText(this@GetPackageActivity, adRiskDto.msg, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        dismiss()
                    }
                }

                override fun onFailure(err: String) {
                    Log.i(
                        "hhy",
                        "reward advertRisk fail scene=redbag cost=${SystemClock.elapsedRealtime() - rewardRequestStartAt}ms error=$err"
                    )
                    dismiss()
                }
            }
        )
    }

    /**
     * On a preload hit, the ad is shown at once and another preload is started to replace it. On a
     * miss, a fresh load starts with the mediation extras attached.
     */
    private fun loadRewardVideoAd(userId: String, adId: String, attempt: Int = 0) {
        if (!MyApplication.enableContentSdk) {
            dismiss()
            return
        }
        this.adId = adId
        val mediationAdSlot = MediationAdSlot.Builder()
            .setExtraObject("gromoreExtra", "gromore server reward extra data")
            .setExtraObject("show_adn_load_error_detail",true)
            .build()
        val preloadedRewardVideoAd = CsjRewardAdPreloader.consume(adId)
        if (preloadedRewardVideoAd != null) {
            Log.i("hhy", "reward preload hit scene=redbag adId=$adId")
            mTTRewardVideoAd = preloadedRewardVideoAd
            showRewardVideoAd()
            CsjRewardAdPreloader.preloadAfterConsume(this, "redbag_consumed")
            return
        }
        rewardLoadStartAt = SystemClock.elapsedRealtime()
        Log.i("hhy", "reward load start scene=redbag adId=$adId")
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setUserID(userId) // 用户id
            .setOrientation(TTAdConstant.VERTICAL) // 期望视频的播放方向
            // 用来配置gromoreExtra回传等
            .setMediationAdSlot(mediationAdSlot)
            .build()
        val ttAdNative =  TTAdSdk.getAdManager().createAdNative(this)
        ttAdNative.loadRewardVideoAd(adSlot,object : TTAdNative.RewardVideoAdListener{
            // Load errors retry through requestRisk rather than reloading directly. For example,
            // with a count of 2, a failure at attempt 0 calls requestRisk(1); a failure at attempt
            // 1 fails the check 2 < 2, so a user message is shown instead.
            override fun onError(code: Int, message: String) {
                if (attempt + 1 < MyApplication.getAdCodeIdCount("reward_ad_code_id")) {
                    Log.i("hhy", "reward load retry scene=redbag via advertRisk attempt=${attempt + 1} code=$code msg=$message")
                    requestRisk(attempt + 1)
                    return
                }
                dismiss()
                Log.i("hhy", "reward load fail scene=redbag cost=${SystemClock.elapsedRealtime() - rewardLoadStartAt}ms errCode=$code errMsg=$message")
                Toast.makeText(
                    this@GetPackageActivity,
                    PangleAdLoadFailure.userMessage(code, message),
                    Toast.LENGTH_LONG
                ).show()
            }

            // Only stores the ad and closes the loading indicator; showing waits for the
            // onRewardVideoCached(ad) callback.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                dismiss()
                Log.i("hhy", "reward load success scene=redbag cost=${SystemClock.elapsedRealtime() - rewardLoadStartAt}ms")
                mTTRewardVideoAd = ad
            }

            override fun onRewardVideoCached() {
                Log.i("hhy", "reward cached success scene=redbag cost=${SystemClock.elapsedRealtime() - rewardLoadStartAt}ms")
            }

            // The cached callback is what triggers display on the fresh-load path.
            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                Log.i("hhy", "reward cached success 2 scene=redbag cost=${SystemClock.elapsedRealtime() - rewardLoadStartAt}ms")
                mTTRewardVideoAd = ad
                showRewardVideoAd()
            }

        })

    }

    /**
     * Fallback id of the form "client_<millis>_<userId>", using "0" when no user id is known.
     */
    private fun buildClientRewardTransId(): String {
        return "client_" + System.currentTimeMillis() + '_' + (MyApplication.userInfoDto?.data?.id ?: "0")
    }

    fun showRewardVideoAd() {
        // Guards against a show call with no loaded ad, closing the indicator so the screen is not
        // left loading.
        if (mTTRewardVideoAd == null) {
            dismiss()
            Log.i("hhy", "请先加载广告或等待广告加载完毕后再调用show方法")
            return
        }
        mTTRewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener{
            // The eCPM is captured on show, before any reward callback, so normalizedEcpm has a
            // value when the notice is uploaded.
            override fun onAdShow() {
                dismiss()
                printShowInfo()
                Log.i("hhy", "reward show")
            }

            override fun onAdVideoBarClick() {
                Log.i("hhy", "reward click")

            }

            // After a valid reward, the indicator now reads "校验中..." and is closed by the upload
            // flow, so it is only dismissed here when no reward arrived. The flag is reset for the
            // next video.
            override fun onAdClose() {
                Log.i("hhy", "reward close")
                if(!isGetReward){
                    dismiss()
                }
                isGetReward = false

            }

            override fun onVideoComplete() {
                Log.i("hhy", "reward onVideoComplete")
            }

            override fun onVideoError() {
                dismiss()
                Log.i("hhy", "reward onVideoError")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                errorCode: Int,
                errorMsg: String
            ) {
                Log.i("hhy", "reward onRewardVerify")
            }

            // A reward counts if either the client-side flag or the server-side-verify flag in
            // extraInfo is true. transId and adnName from extraInfo feed the upload.
            override fun onRewardArrived(
                isRewardValid: Boolean,
                type: Int,
                extraInfo: Bundle
            ) {
                Log.i("hhy", "reward onRewardArrived")
                val extraInfoAll = getAllDataFromBundle(extraInfo)
                Log.e("hhy",Gson().toJson(extraInfoAll))
                val isGromoreServerSideVerify = extraInfo.getBoolean("isGroMoreServerSideVerify")
                Log.e("hhy", "isRewardValid:"+isRewardValid+", isGromoreServerSideVerify:" + isGromoreServerSideVerify)
                isGetReward = isRewardValid || isGromoreServerSideVerify
                if(isGetReward){
                    val rawTransId = extraInfo.getString("transId")
                    // The literal text "null" is treated the same as a missing id.
                    val transId = if (rawTransId.isNullOrBlank() || rawTransId == "null") {
                        buildClientRewardTransId()
                    } else {
                        rawTransId
                    }
                    trans_id = transId
                    showLoadingMsg("校验中...")
                    uploadRewardNotify(
                        adId,
                        normalizedEcpm(),
                        transId,
                        extraInfo.getString("gromoreExtra"),
                        extraInfo.getString("adnName")
                    )
                }
            }

            override fun onSkippedVideo() {
                dismiss()
                Log.i("hhy", "reward onSkippedVideo")
            }

        })
        // 展示广告，并传入广告展示的Activity : this
        mTTRewardVideoAd?.showRewardVideoAd(this)
    }

    // 空值或"null"时按0上报
    private fun normalizedEcpm(): String {
        // For example, " 12.5 " becomes "12.5", while null, blank or "null" become "0".
        val trimmed = ecpmValue?.trim()
        return if (trimmed.isNullOrEmpty() || trimmed == "null") "0" else trimmed
    }

    /**
     * ecpmValue is only overwritten when show info exists; otherwise it keeps the value from an
     * earlier show, or stays null and is reported as "0".
     */
    private fun printShowInfo() {
        val mMediationManager = mTTRewardVideoAd?.getMediationManager()
        val ecpmInfo = mMediationManager?.getShowEcpm()
        if (null != ecpmInfo) {
            logEcpmInfo(ecpmInfo)
            ecpmValue = ecpmInfo.getEcpm()
        }
    }

    /**
     * 打印展示广告的ecpm信息
     */
    private fun logEcpmInfo(item: MediationAdEcpmInfo) {
        val sb = StringBuilder("EcpmInfo: ")
        sb.append("\nSdkName: ").append(item.getSdkName())
        sb.append(",\nCustomSdkName: ").append(item.getCustomSdkName())
        sb.append(",\nSlotId: ").append(item.getSlotId())
        sb.append(",\nEcpm: ").append(item.getEcpm())
        sb.append(",\nReqBiddingType: ").append(item.getReqBiddingType())
        sb.append(",\nErrorMsg: ").append(item.getErrorMsg())
        sb.append(",\nRequestId: ").append(item.getRequestId())
        sb.append(",\nRitType: ").append(item.getRitType())
        sb.append(",\nAbTestId: ").append(item.getAbTestId())
        sb.append(",\nScenarioId: ").append(item.getScenarioId())
        sb.append(",\nSegmentId: ").append(item.getSegmentId())
        sb.append(",\nChannel: ").append(item.getChannel())
        sb.append(",\nSubChannel: ").append(item.getSubChannel())
        sb.append(",\ncustomData: ").append(item.getCustomData())
        Log.d("hhy", sb.toString())
    }
    /**
     * Copies every bundle key into a map for JSON logging. A null bundle yields an empty map.
     */
    private fun getAllDataFromBundle(bundle: Bundle?): Map<String, Any?> {
        val result: MutableMap<String, Any?> = HashMap()
        if (bundle == null) {
            return result
        }
        for (key in bundle.keySet()) {
            result[key] = bundle[key]
        }
        return result
    }

    /**
     * Sends the trans id and stored token. The log line uses params minus "token", a copy without
     * that key, so the token is left out.
     */
    private fun getADMoney(transId: String?) {
        val params = HashMap<String, Any?>()
        Log.e("hhy","trans_id="+transId)
        params["trans_id"] = transId
        params["token"] = MyApplication.sharedPreferences.getString("token", "")
        Log.e("hhy", "getADMoneyMap=" + (params - "token"))

        OkHttpManager.getInstance().postForm(
            MyApplication.IPString+"/api/user/getUserCoin",
            params,
            this,
            object : OkHttpManager.HttpCallback {
                override fun onSuccess(info: String) {
                    dismiss()
                    Log.e("hhy", "ADMoney="+info)
                    val redPacketDialogDto = Gson().fromJson(info, RedPacketDto::class.java)
                    // A null data field is checked before code, so it ends the flow with a toast
                    // whatever the code is.
                    if(redPacketDialogDto.data==null){
                        Toast.makeText(this@GetPackageActivity,"数据为空",Toast.LENGTH_SHORT).show()
                        return
                    }
                    // On code 1, the dialog's detail action opens the result screen with the
                    // current trans_id field and packet name.
                    if(redPacketDialogDto.code==1){
                        adCoin = redPacketDialogDto.data.number
                        //弹出红包提示框
                        val dialog = RedPackageCoinDialog(
                            this@GetPackageActivity,
                            R.style.custom_dialog,
                            adCoin
                        ).apply {
                            setOnDetailClickListener {
                                val intent = Intent(this@GetPackageActivity, RedPacketResultActivity::class.java)
                                intent.putExtra("trans_id", trans_id)
                                intent.putExtra("name", redPackageName)
                                startActivity(intent)
                            }
                            show()
                        }
                        redPackageCoinDialog=dialog
                    }else{
                        Toast.makeText(this@GetPackageActivity,redPacketDialogDto.msg,Toast.LENGTH_LONG).show()
                    }

                }

                // Failure only closes the indicator, with no message to the user.
                override fun onFailure(err: String) {
                    dismiss()
                }
            }
        )
    }

}
