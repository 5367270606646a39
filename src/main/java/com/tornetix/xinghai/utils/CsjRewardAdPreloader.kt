/*
 * Keeps at most one preloaded reward video ad, tied to the code ID it was loaded for and valid for
 * a limited time. The private preload starts the ad SDK through CsjAdHolder, then builds a slot
 * and loads a reward video. On success, cache stores the ad, its code ID and the store time in
 * volatile fields. On an error or an empty result it moves to the next reward code ID and tries
 * again, until the attempts reach the number of configured IDs. The loading flag stops loads from
 * overlapping, and the public preload only logs its reason.
 */
package com.tornetix.xinghai.utils

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.tornetix.xinghai.MyApplication

object CsjRewardAdPreloader {
    private const val TAG = "RewardPreload"
    /**
     * Ten minutes: 10 × 60 × 1000 = 600,000 ms, compared in hasValidCache against elapsedRealtime
     * differences.
     */
    private const val CACHE_TTL_MS = 10 * 60 * 1000L

    /**
     * Volatile makes each write to these fields visible to other threads, including SDK callback
     * threads.
     */
    @Volatile
    private var cachedAd: TTRewardVideoAd? = null

    @Volatile
    private var cachedAdId: String = ""

    @Volatile
    private var cachedAtMs: Long = 0L

    /**
     * True from the start of a load until it ends, and a preload call that sees it true returns
     * without loading.
     */
    @Volatile
    private var loading: Boolean = false

    fun preload(context: Context?, reason: String) {
        Log.i(TAG, "preload disabled; advertRisk is required before every reward load, reason=$reason")
    }

    /**
     * Retries stop once attempt + 1 reaches the configured reward code ID count: with 3 IDs, a
     * failure at attempt 1 retries as attempt 2, and a failure at attempt 2 stops.
     */
    private fun preload(context: Context?, reason: String, attempt: Int) {
        // The code ID is captured once here, so every callback below caches and logs the ID that
        // this attempt loaded.
        val adId = MyApplication.peekAdCodeId("reward_ad_code_id")
        if (context == null || !MyApplication.enableContentSdk) return
        if (adId.isNullOrBlank()) return
        // hasValidCache can clear a stale or mismatched entry as a side effect, so the second call
        // inside the log then reports false.
        if (hasValidCache(adId) || loading) {
            Log.i(TAG, "preload skip reason=$reason cached=${hasValidCache(adId)} loading=$loading adId=$adId")
            return
        }

        // Set before the asynchronous start so that a repeated call during the load is skipped by
        // the check above.
        loading = true
        val startedAt = SystemClock.elapsedRealtime()
        Log.i(TAG, "preload start reason=$reason adId=$adId")

        CsjAdHolder.start(object : TTAdSdk.Callback {
            override fun success() {
                val slot: AdSlot = AdSlot.Builder()
                    .setCodeId(adId)
                    .setUserID(MyApplication.getUserIdForAd())
                    .setOrientation(1)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setExtraObject("gromoreExtra", "gromore server reward extra data")
                            .setExtraObject("show_adn_load_error_detail", true)
                            .build()
                    )
                    .build()

                TTAdSdk.getAdManager().createAdNative(context.applicationContext)
                    .loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
                        override fun onError(code: Int, message: String?) {
                            loading = false
                            // Any earlier cached ad is dropped as well, so hasValidCache stays
                            // false until a later load succeeds.
                            clearCache()
                            Log.i(TAG, "preload fail adId=$adId cost=${elapsed(startedAt)}ms code=$code msg=$message")
                            val nextAttempt = attempt + 1
                            if (nextAttempt < MyApplication.getAdCodeIdCount("reward_ad_code_id")) {
                                // The return value is ignored, and the retry reads the code ID
                                // again through peekAdCodeId.
                                MyApplication.getRewardAdCodeId()
                                preload(context, "$reason retry=$nextAttempt", nextAttempt)
                            }
                        }

                        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                            if (ad != null) {
                                cache(adId, ad, startedAt, "load")
                            } else {
                                loading = false
                                val nextAttempt = attempt + 1
                                if (nextAttempt < MyApplication.getAdCodeIdCount("reward_ad_code_id")) {
                                    MyApplication.getRewardAdCodeId()
                                    preload(context, "$reason empty=$nextAttempt", nextAttempt)
                                }
                            }
                        }

                        override fun onRewardVideoCached() {
                            Log.i(TAG, "preload cached callback adId=$adId cost=${elapsed(startedAt)}ms")
                        }

                        // Either this callback or onRewardVideoAdLoad can store the ad, and a
                        // second store overwrites the same fields and refreshes cachedAtMs.
                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                            if (ad != null) {
                                cache(adId, ad, startedAt, "cached")
                            }
                        }
                    })
            }

            // A failed SDK start clears loading but does not retry.
            override fun fail(code: Int, msg: String?) {
                loading = false
                Log.i(TAG, "preload sdk start fail adId=$adId cost=${elapsed(startedAt)}ms code=$code msg=$msg")
            }
        })
    }

    private fun cache(adId: String, ad: TTRewardVideoAd, startedAt: Long, source: String) {
        cachedAd = ad
        cachedAdId = adId
        // The store time, not startedAt, starts the lifetime, so the TTL counts from when the ad
        // arrived.
        cachedAtMs = SystemClock.elapsedRealtime()
        loading = false
        Log.i(TAG, "preload success source=$source adId=$adId cost=${elapsed(startedAt)}ms")
    }

    fun consume(adId: String?): TTRewardVideoAd? {
        return null
    }

    fun preloadAfterConsume(context: Context?, reason: String) {
        return
    }

    private fun hasValidCache(adId: String): Boolean {
        if (cachedAd == null) return false
        // Example: stored at 1,000,000 ms and checked at 1,600,000 gives 600,000 ≤ TTL, so it is
        // valid, while a check at 1,600,001 is not; the code ID must also match.
        val valid = SystemClock.elapsedRealtime() - cachedAtMs <= CACHE_TTL_MS && cachedAdId == adId
        if (!valid) {
            clearCache()
        }
        return valid
    }

    /**
     * A null cachedAd is the first thing hasValidCache tests, so clearing it is enough to make the
     * cache invalid.
     */
    private fun clearCache() {
        cachedAd = null
        cachedAdId = ""
        cachedAtMs = 0L
    }

    private fun elapsed(startedAt: Long): Long {
        return SystemClock.elapsedRealtime() - startedAt
    }
}
