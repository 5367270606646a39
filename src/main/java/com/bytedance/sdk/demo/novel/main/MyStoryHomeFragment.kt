/*
 * Shows a novel store home: it waits until the novel SDK's service exists, loads its category
 * list, then pages stories of the selected category into a two-column rank list and a cover grid.
 * Readiness is polled through a main-looper handler once per second, and it is also checked at
 * once when a successful start event arrives on the bus; after too many waits a tap-to-retry
 * message appears. The flags initialized, isLoading and hasMore, currentPage and the storyRequest
 * counter are shared by the scroll listener, the category click handler and the SDK callbacks, so
 * a reload drops the answer of any older request. When the home first starts, a one-time task
 * report may end in a coin dialog.
 */
package com.bytedance.sdk.demo.novel.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.INovService
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.model.NovCategory
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams
import com.tornetix.xinghai.DJXStartEvent
import com.tornetix.xinghai.MyApplication
import com.tornetix.xinghai.NovStartEvent
import com.tornetix.xinghai.R
import com.tornetix.xinghai.adapter.StoryCategoryAdapter
import com.tornetix.xinghai.adapter.StoryCoverAdapter
import com.tornetix.xinghai.adapter.StoryRankAdapter
import com.tornetix.xinghai.utils.Bus
import com.tornetix.xinghai.utils.BusEvent
import com.tornetix.xinghai.utils.OkHttpManager
import com.tornetix.xinghai.utils.ReadConfig
import com.tornetix.xinghai.view.TaskCoinDialog
import org.json.JSONObject

/**
 * novelTaskTriggered and storyRequest live as long as the fragment instance, so the task report
 * goes out at most once per instance and request numbers keep rising across recreated views.
 */
class MyStoryHomeFragment : Fragment() {

    private lateinit var scrollView: NestedScrollView
    private lateinit var categoryList: RecyclerView
    private lateinit var rankList: RecyclerView
    private lateinit var coverGrid: RecyclerView
    private lateinit var emptyView: TextView
    /**
     * Rebuilt on every successful category load.
     */
    private var categoryAdapter: StoryCategoryAdapter? = null
    /**
     * Null means the next renderStories creates and attaches a new adapter; onViewCreated nulls
     * both so the new RecyclerViews receive one.
     */
    private var rankAdapter: StoryRankAdapter? = null
    private var coverAdapter: StoryCoverAdapter? = null

    /**
     * Every page accepted so far for the selected category, in arrival order.
     */
    private val stories = ArrayList<NovStory>()

    /**
     * True only after categories loaded with at least one entry; it enables scroll paging and
     * turns further readiness checks into no-ops.
     */
    private var initialized = false
    /**
     * Set while a story page request is outstanding, so the scroll listener cannot start a second
     * one.
     */
    private var isLoading = false
    // Numbers each story request; the answer to an older one is dropped.
    private var storyRequest = 0
    /**
     * Taken from the last accepted page; false stops scroll paging.
     */
    private var hasMore = true
    /**
     * Last page that was accepted, changed only on success, so after a failed page the next scroll
     * asks for that same page again.
     */
    private var currentPage = 1
    /**
     * Readiness checks that found no service in the current round; see checkNovelSdkReady for the
     * thresholds.
     */
    private var novelWaitCount = 0
    /**
     * Forced SDK restarts in the current round, capped at MAX_SDK_START_RETRY.
     */
    private var sdkStartRetryCount = 0
    /**
     * Null until categories arrive, or when none came back; requestStories then makes no call.
     */
    private var selectedCategoryId: Int? = null
    private var novelTaskTriggered = false

    /**
     * Message 0 is the only message used and means re-check readiness; returning true marks it
     * handled.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) checkNovelSdkReady()
        true
    }

    /**
     * A successful start event cancels the pending poll and checks right away instead of waiting
     * up to a second; other events do nothing.
     */
    private val listener: (BusEvent) -> Unit = { busEvent ->
        when (busEvent) {
            is NovStartEvent -> if (busEvent.isSuccess) {
                handler.removeMessages(0)
                checkNovelSdkReady()
            }
            is DJXStartEvent -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.story_frag_main, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // A recreated view loads the home again into new adapters.
        initialized = false
        rankAdapter = null
        coverAdapter = null
        // Registered per view and removed in onDestroyView.
        Bus.getInstance().addListener(listener)
        showLoadingStatus()

        MyApplication.startContentSdk()
        // An immediate check; if the service is missing it reschedules itself.
        handler.sendEmptyMessage(0)
    }

    private fun bindViews(view: View) {
        scrollView = view.findViewById(R.id.story_scroll)
        categoryList = view.findViewById(R.id.story_category_list)
        rankList = view.findViewById(R.id.story_rank_list)
        coverGrid = view.findViewById(R.id.story_cover_grid)
        emptyView = view.findViewById(R.id.story_empty)

        // Categories scroll sideways; both story lists use two columns.
        categoryList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rankList.layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        coverGrid.layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)

        emptyView.setOnClickListener {
            retryLoadStoryHome()
        }

        // 滚动到距底部 240px 以内时加载下一页
        scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                if (!hasMore || isLoading || !initialized) return@OnScrollChangeListener
                // The scroll view's single child gives the content height.
                val child = v.getChildAt(0) ?: return@OnScrollChangeListener
                // Example: with content 3000px tall in a 1000px viewport, the next page is asked
                // for once scrollY reaches 1760.
                if (scrollY >= child.measuredHeight - v.measuredHeight - 240) {
                    requestStories(currentPage + 1)
                }
            }
        )
    }

    private fun showLoadingStatus() {
        emptyView.text = "书城加载中..."
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Called by the handler, the bus listener and a retry tap. With the constants: the first check
     * counts 1 and reschedules; at count 5 the SDK is restarted; the check at count 20, about 19
     * seconds after the first, restarts once more, shows the retry text and stops polling.
     */
    private fun checkNovelSdkReady() {
        if (!isAdded || initialized) return
        val serviceReady = NovSdk.service() != null
        Log.e(TAG, "check novel sdk serviceReady=$serviceReady, wait=$novelWaitCount")
        if (serviceReady) {
            initStoryHome()
            return
        }

        novelWaitCount++
        if (novelWaitCount == SDK_RETRY_WAIT_COUNT || novelWaitCount >= MAX_NOVEL_WAIT_COUNT) {
            retryStartContentSdk()
        }
        if (novelWaitCount >= MAX_NOVEL_WAIT_COUNT) {
            Log.e(TAG, "wait novel sdk timeout")
            emptyView.text = "书城加载失败，点击重试"
            emptyView.visibility = View.VISIBLE
            return
        }
        MyApplication.startContentSdk()
        handler.sendEmptyMessageDelayed(0, 1000)
    }

    private fun retryStartContentSdk() {
        // The cap holds until initStoryHome or a retry tap resets the count.
        if (sdkStartRetryCount >= MAX_SDK_START_RETRY) return
        sdkStartRetryCount++
        Log.e(TAG, "retry start content sdk count=$sdkStartRetryCount")
        MyApplication.resetNovelSdkStartAttempt()
        MyApplication.startContentSdk()
    }

    /**
     * Starts a fresh round: both counters return to zero so the full wait and the restarts are
     * available again, and any queued poll is replaced by an immediate one.
     */
    private fun retryLoadStoryHome() {
        initialized = false
        novelWaitCount = 0
        sdkStartRetryCount = 0
        MyApplication.resetNovelSdkStartAttempt()
        showLoadingStatus()
        MyApplication.startContentSdk()
        handler.removeMessages(0)
        handler.sendEmptyMessage(0)
    }

    /**
     * Resets the wait counters so a later round starts clean, then reports the task and loads
     * categories; initialized stays false until categories succeed.
     */
    private fun initStoryHome() {
        if (initialized) return
        val service = NovSdk.service() ?: return
        novelWaitCount = 0
        sdkStartRetryCount = 0
        triggerOpenNovelTask()
        loadCategories(service)
    }

    private fun loadCategories(service: INovService) {
        service.requestCategoryList(object : INovCallback<List<NovCategory>> {
            override fun onSuccess(data: List<NovCategory>, others: DJXOthers?) {
                // The answer can arrive after the fragment is detached, when requireContext would
                // throw.
                if (!isAdded) return
                val flatCategories = ArrayList(flattenCategories(data))
                Log.e(
                    TAG,
                    "load categories success raw=${data.size}, flat=${flatCategories.size}, total=${others?.total}, hasMore=${others?.hasMore}"
                )
                // Defaults to the first flat category.
                selectedCategoryId = flatCategories.firstOrNull()?.id
                val adapter = StoryCategoryAdapter(requireContext(), flatCategories, 0)
                adapter.setOnCategoryClickListener { category, _ ->
                    selectedCategoryId = category.id
                    reloadStories()
                }
                categoryAdapter = adapter
                categoryList.adapter = categoryAdapter

                // An empty list keeps initialized false, so scroll paging stays off and the shown
                // text invites a tap to retry.
                if (flatCategories.isEmpty()) {
                    initialized = false
                    emptyView.text = "暂无小说分类"
                    emptyView.visibility = View.VISIBLE
                    return
                }

                initialized = true
                emptyView.visibility = View.GONE
                reloadStories()
            }

            override fun onError(error: DJXError) {
                if (!isAdded) return
                initialized = false
                Log.e(TAG, "load categories fail code=${error.code}, msg=${error.msg}")
                emptyView.text = "书城加载失败，点击重试"
                emptyView.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Opens only one level: a category with children is replaced by those children, a leaf is
     * kept. Example: A with children A1 and A2, then leaf B, gives A1, A2, B; grandchildren are
     * not walked.
     */
    private fun flattenCategories(categories: List<NovCategory>): List<NovCategory> {
        val result = ArrayList<NovCategory>()
        for (category in categories) {
            val children = category.children
            if (children.isNullOrEmpty()) {
                result.add(category)
            } else {
                result.addAll(children)
            }
        }
        return result
    }

    /**
     * Called after categories load and on each category click, resetting paging and scrolling back
     * to the top before page 1 is asked for.
     */
    private fun reloadStories() {
        currentPage = 1
        hasMore = true
        // A request still in flight is superseded; its answer is dropped by storyRequest.
        isLoading = false
        stories.clear()
        scrollView.scrollTo(0, 0)
        requestStories(currentPage)
    }

    /**
     * Returns early without the service or while a page is outstanding.
     */
    private fun requestStories(page: Int) {
        val service = NovSdk.service() ?: return
        if (isLoading) return
        isLoading = true
        // Taken before the null-category return, so even that path makes every older callback
        // stale.
        val request = ++storyRequest

        val callback = object : INovCallback<List<NovStory>> {
            override fun onSuccess(data: List<NovStory>, others: DJXOthers?) {
                // An older answer leaves isLoading alone because the newer request owns it.
                if (!isAdded || request != storyRequest) return
                isLoading = false
                currentPage = page
                // Without an SDK hasMore, a full page means more: 20 stories keep paging, 12 stop
                // it.
                hasMore = others?.hasMore ?: (data.size >= PAGE_SIZE)
                if (page == 1) stories.clear()
                stories.addAll(data)
                renderStories()
                Log.e(
                    TAG,
                    "category=$selectedCategoryId, page=$page, count=${data.size}, total=${others?.total}, hasMore=$hasMore"
                )
            }

            override fun onError(error: DJXError) {
                if (!isAdded || request != storyRequest) return
                // currentPage stays as it was, so the next scroll retries the failed page.
                isLoading = false
                Log.e(TAG, "load stories fail code=${error.code}, msg=${error.msg}")
                emptyView.text = "书城加载失败，点击重试"
                emptyView.visibility = View.VISIBLE
            }
        }

        val categoryId = selectedCategoryId
        if (categoryId == null) {
            isLoading = false
            hasMore = false
            Log.e(TAG, "skip stories because category is null")
            // Renders the current list, which shows the empty text when nothing is held.
            renderStories()
            return
        }

        service.requestStoryByCategory(
            categoryId,
            STORY_ORDER_LATEST_FIRST,
            page,
            PAGE_SIZE,
            callback
        )
    }

    /**
     * Example: 25 stories give 8 rank entries and 17 grid covers; 5 stories give 5 entries and an
     * empty grid.
     */
    private fun renderStories() {
        emptyView.visibility = if (stories.isEmpty()) View.VISIBLE else View.GONE
        if (stories.isEmpty()) emptyView.text = "暂无内容"

        // 前 8 本进排行列表，其余进封面网格
        val rankStories = stories.take(8)
        val gridStories = if (stories.size > 8) stories.drop(8) else emptyList<NovStory>()

        // An existing adapter gets the new list; a missing one is created with the click handler
        // and attached.
        rankAdapter?.setStories(rankStories) ?: run {
            rankAdapter = StoryRankAdapter(requireContext(), rankStories)
            rankAdapter?.setOnStoryClickListener { story -> openStory(story) }
            rankList.adapter = rankAdapter
        }

        coverAdapter?.setStories(gridStories) ?: run {
            coverAdapter = StoryCoverAdapter(requireContext(), gridStories)
            coverAdapter?.setOnStoryClickListener { story -> openStory(story) }
            coverGrid.adapter = coverAdapter
        }
    }

    /**
     * Needs the host activity for the reader config; nothing opens while detached or when the
     * factory is null.
     */
    private fun openStory(story: NovStory) {
        val activity = activity ?: return
        val config = ReadConfig().getReadConfig(activity)
        val params = NovWidgetReaderParams(story, config)
        NovSdk.factory()?.openReader(params)
    }

    private fun triggerOpenNovelTask() {
        if (novelTaskTriggered) return
        val activity = activity ?: return
        // Set before the token check, so the report is tried at most once per instance, whether or
        // not a token exists.
        novelTaskTriggered = true
        val token = MyApplication.sharedPreferences.getString("token", "") ?: return
        if (token.isEmpty()) return
        val params = HashMap<String, String>()
        params["token"] = token
        params["type_key"] = "open_novel"
        // Posts the stored token with the task key as a form; failures are ignored, success may
        // show a reward.
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/api/user/doTaskByType",
            params,
            activity,
            object : OkHttpManager.HttpCallback {
                override fun onSuccess(response: String) {
                    showTaskRewardIfNeeded(response)
                }

                override fun onFailure(error: String) {
                    // 任务接口失败时忽略
                }
            }
        )
    }

    /**
     * Expects a JSON object whose data field holds rewarded and coin; a parse error, no data,
     * rewarded false or an empty coin shows nothing.
     */
    private fun showTaskRewardIfNeeded(response: String) {
        val data = try {
            JSONObject(response).optJSONObject("data")
        } catch (e: Exception) {
            null
        } ?: return
        if (!data.optBoolean("rewarded", false)) return
        val coin = data.optString("coin").ifEmpty { return }
        // Posted with runOnUiThread so the dialog reaches the UI thread whichever thread the
        // callback uses; dropped if the context is gone by then.
        activity?.runOnUiThread {
            TaskCoinDialog(context ?: return@runOnUiThread, R.style.custom_dialog, coin).show()
        }
    }

    override fun onDestroyView() {
        // onViewCreated registers the listener and starts polling again.
        handler.removeMessages(0)
        Bus.getInstance().removeListener(listener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears all queued messages and callbacks of the handler, not only readiness checks.
        handler.removeCallbacksAndMessages(null)
        Bus.getInstance().removeListener(listener)
        super.onDestroy()
    }

    fun scrollToTop() {
        // Can be called before any view exists; the check skips the scroll then.
        if (!::scrollView.isInitialized) return
        scrollView.smoothScrollTo(0, 0)
    }

    /**
     * SDK_RETRY_WAIT_COUNT and MAX_NOVEL_WAIT_COUNT count one-second readiness polls.
     */
    private companion object {
        const val TAG = "NovelHome"
        const val PAGE_SIZE = 20
        const val SDK_RETRY_WAIT_COUNT = 5
        const val MAX_NOVEL_WAIT_COUNT = 20
        const val MAX_SDK_START_RETRY = 3
        const val STORY_ORDER_LATEST_FIRST = 1
    }
}
