/*
 * Shows a paginated product list with pull-to-refresh, load-more, keyword search and category
 * shortcuts, all of which end in initList. Each entry point sets page, currentKeyword and
 * currentSource, then calls initList. initList posts the page, page size and keyword, then either
 * replaces allList (page 1) or appends to it. allList is shared with mAdapter, so every change to
 * it is followed by a notify. listRequestInFlight lets only one list request run at a time, and
 * callers that would change page or keyword check it first so their state is not changed for a
 * request that never runs.
 */
package com.tornetix.xinghai.fragment

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tornetix.xinghai.MyApplication
import com.tornetix.xinghai.activity.ProductDetailsActivity
import com.tornetix.xinghai.activity.ProductTypeActivity
import com.tornetix.xinghai.adapter.BaseReAdapter
import com.tornetix.xinghai.databinding.HomeGridItemBinding
import com.tornetix.xinghai.databinding.LayoutShopBinding
import com.tornetix.xinghai.databinding.ShppingItemBinding
import com.tornetix.xinghai.dto.HomeShoppingData
import com.tornetix.xinghai.dto.NewHomeMenu
import com.tornetix.xinghai.utils.OkHttpManager
import com.tornetix.xinghai.utils.UrlUtils
import org.json.JSONObject

class ShopFragment : BaseFragment<LayoutShopBinding>(LayoutShopBinding::inflate) {

    /**
     * The list is handed to mAdapter by reference, so it is only cleared or appended to, never
     * replaced.
     */
    private val allList = mutableListOf<HomeShoppingData>()
    private lateinit var mAdapter: BaseReAdapter<ShppingItemBinding, HomeShoppingData>
    /**
     * One-based page number sent with each list request; set to 1 for every fresh load and raised
     * by load-more.
     */
    private var page = 1
    /**
     * The tab clicks can set SOURCE_SELF, but initList sets it back to SOURCE_TAOKE before each
     * request.
     */
    private var currentSource = SOURCE_TAOKE
    /**
     * Search text, already trimmed; it is sent as "keywords" only when not empty, and tab clicks
     * clear it.
     */
    private var currentKeyword = ""
    private val pageSize = 10
    // Prevents overlapping list requests from refresh and load-more.
    private var listRequestInFlight = false

    companion object {
        private const val SOURCE_SELF = 0
        private const val SOURCE_TAOKE = 1
    }

    /**
     * initAdapter runs before the first list request is posted, which onSuccess relies on because
     * it uses mAdapter without checking it.
     */
    override fun init() {
        initSourceTab()

        initView()
        initBanner()
        initViewFlipper()

        initAdapter()
        // Delay list request until the first layout pass so a visible fragment always triggers load (also checked in onResume).
        binding.root.post { loadInitialProductsIfNeeded() }
    }

    /**
     * Covers a return to the fragment when the first load never ran or came back empty.
     */
    override fun onResume() {
        super.onResume()
        loadInitialProductsIfNeeded()
    }

    /**
     * A fragment shown or hidden through a transaction gets no onResume, so becoming visible is
     * handled here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadInitialProductsIfNeeded()
        }
    }

    private fun loadInitialProductsIfNeeded() {
        // Returns early when detached, hidden, already filled or already loading, so several
        // callers can fire together and at most one request starts. For example, on first display
        // both init's posted call and onResume run; whichever comes second finds
        // listRequestInFlight true and returns.
        if (!isAdded || isHidden || allList.isNotEmpty() || listRequestInFlight) return
        page = 1
        initList()
    }

    private fun initSourceTab() {
        val tabSelf = binding.tabSelf
        val tabTaoke = binding.tabTaoke

        // The source starts as SOURCE_TAOKE, so the branch below paints the Taoke tab as selected.
        currentSource = SOURCE_TAOKE

        binding.sourceTabLayout.visibility = View.GONE

        if (currentSource == SOURCE_TAOKE) {
            selectTaoke(tabTaoke, tabSelf)
        } else {
            selectSelf(tabSelf, tabTaoke)
        }

        updateSourceChrome()

        // Each tab click ignores a repeat click on the selected source or a disabled feature;
        // otherwise it restarts from page 1 with no keyword.
        tabSelf.setOnClickListener {
            if (currentSource == SOURCE_SELF || !MyApplication.featureShopSelf) return@setOnClickListener
            selectSelf(tabSelf, tabTaoke)
            currentKeyword = ""
            page = 1
            updateSourceChrome()
            initList()
        }

        tabTaoke.setOnClickListener {
            if (currentSource == SOURCE_TAOKE || !isTaokeShopAvailable()) return@setOnClickListener
            selectTaoke(tabTaoke, tabSelf)
            currentKeyword = ""
            page = 1
            updateSourceChrome()
            initList()
        }
    }

    /**
     * Paints selectedTab as chosen and otherTab as plain; selectTaoke does the same and differs
     * only in the source it stores.
     */
    private fun selectSelf(selectedTab: TextView, otherTab: TextView) {
        currentSource = SOURCE_SELF
        selectedTab.setTextColor(Color.parseColor("#FF5722"))
        selectedTab.setBackgroundColor(Color.parseColor("#FFEEE8"))
        otherTab.setTextColor(Color.parseColor("#999999"))
        otherTab.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun selectTaoke(selectedTab: TextView, otherTab: TextView) {
        currentSource = SOURCE_TAOKE
        selectedTab.setTextColor(Color.parseColor("#FF5722"))
        selectedTab.setBackgroundColor(Color.parseColor("#FFEEE8"))
        otherTab.setTextColor(Color.parseColor("#999999"))
        otherTab.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initView() = with(binding) {
        // Refresh resets to page 1 so the response clears allList before adding the new items.
        mRefreshLayout.setOnRefreshListener {
            page = 1
            initBanner()
            initViewFlipper()
            initList()
        }
        mRefreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and the response appends to the list
            // because the page is above 1. While a request is running this one is dropped, so
            // the page stays.
            if (!listRequestInFlight) page++
            initList()
        }

        // Only the keyboard's search action starts a search; returning false for other actions
        // lets the default handling run.
        searchEd.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchTaoke(searchEd.text.toString())
                true
            } else {
                false
            }
        }
        searchButton.setOnClickListener {
            searchTaoke(searchEd.text.toString())
        }

        // Each category shortcut runs a search with a fixed term, which replaces any typed
        // keyword.
        categoryElectric.setOnClickListener { searchTaoke("电器") }
        categoryOffice.setOnClickListener { searchTaoke("办公") }
        categoryClothes.setOnClickListener { searchTaoke("服饰") }
        categoryFood.setOnClickListener { searchTaoke("食品") }
        categoryBeauty.setOnClickListener { searchTaoke("美妆") }
    }

    /**
     * Sets source, keyword and page, then requests, so the response replaces the list with page 1
     * of the new search.
     */
    private fun searchTaoke(keyword: String) {
        // A search while a list request is running would be dropped, so keyword and page stay.
        if (listRequestInFlight) return
        currentSource = SOURCE_TAOKE
        currentKeyword = keyword.trim()
        page = 1
        updateSourceChrome()
        initList()
    }

    private fun initGridView() {
        val map=HashMap<String,String?>()
        map["token"]=MyApplication.sharedPreferences.getString("token","")

        OkHttpManager.getInstance().postForm(MyApplication.IPString+"/addons/unishop/category/menu",map,requireActivity(),object : OkHttpManager.HttpCallback{
            override fun onSuccess(json: String) {

                Log.e("hhy", "菜单=" + json)

                val jsonObject=JSONObject(json)
                val dataArray=jsonObject.optJSONArray("data")

                val menus: List<NewHomeMenu> = Gson().fromJson(
                    dataArray.toString(),
                    object : TypeToken<List<NewHomeMenu>>() {}.type
                )

                val mGridView=binding.gridView

                mGridView.adapter=object : BaseReAdapter<HomeGridItemBinding, NewHomeMenu>(menus,HomeGridItemBinding::inflate){
                    override fun setData(
                        holder: HomeGridItemBinding,
                        data: NewHomeMenu,
                        position: Int
                    ) {

                        Glide.with(requireActivity()).load(UrlUtils.normalizeLocalUrl(data.image)).into(holder.img)

                        holder.title.text=data.name

                        holder.main.setOnClickListener {
                            val intent=Intent(requireActivity(), ProductTypeActivity::class.java)
                            intent.putExtra("Name",data.name)
                            startActivity(intent)
                        }
                    }
                }
            }

            override fun onFailure(error: String) {
                Log.e("hhy", "菜单请求失败: $error")
            }
        })
    }


    private fun initAdapter() = with(binding) {
        // Position decides the side margin, and is_taobao decides both the coupon label and the
        // extra passed to the details screen.
        mAdapter=object :BaseReAdapter<ShppingItemBinding,HomeShoppingData>(allList,ShppingItemBinding::inflate){
            override fun setData(
                holder: ShppingItemBinding,
                data: HomeShoppingData,
                position: Int
            ) {


                // Even positions get 4dp on their right and odd positions 4dp on their left. For
                // example, position 0 gets rightMargin 4dp and position 1 gets leftMargin 4dp,
                // leaving 8dp between neighbours placed side by side. Rows are rebound with their
                // old params, so both margins are set on every bind.
                val params = holder.main.layoutParams as ViewGroup.MarginLayoutParams
                if (position % 2 == 0) {
                    params.leftMargin = 0
                    params.rightMargin = dpToPx(4)  // 4dp
                } else {
                    params.leftMargin = dpToPx(4)  // 4dp
                    params.rightMargin = 0
                }
                holder.main.layoutParams = params

                Glide.with(requireActivity()).load(UrlUtils.normalizeLocalUrl(data.image)).into(holder.img)
                holder.title.text=data.title

                // 售价（现价）
                holder.tvSalesPrice.text = "￥${data.sales_price}"

                // 优惠价 - 显示在"已优惠"标签
                val couponPrice = data.coupon_price.toDoubleOrNull() ?: 0.0
                // coupon_price is text: "12.5" parses to a positive value and shows "已优惠:12.5元",
                // while "0", "" or text that is not a number falls back to 0.0 and shows "已优惠:0元".
                val hasCoupon = couponPrice > 0
                if (data.is_taobao==1){
                    holder.couponText.text = if (hasCoupon) "已优惠:${data.coupon_price}元" else "已优惠:0元"
                }else{
                    holder.couponText.text = "自营好物"
                }


                // 销量显示 - 格式化销量数字
                holder.salesText.text = "全网热销${formatSales(data.sales)}"





                // The details screen always gets the product id, and gets "source" only when
                // is_taobao is 1.
                holder.main.setOnClickListener {
                    val intent=Intent(requireActivity(),ProductDetailsActivity::class.java)
                    intent.putExtra("id",data.product_id)
                    // 标记为淘宝分销商品
                    if(data.is_taobao==1){
                        intent.putExtra("source", "taobao")
                    }
                    startActivity(intent)
                }
            }
        }

        recyclerView.adapter=mAdapter
    }

    private fun initList() {
        // A call while a request is running only stops the refresh and load-more spinners so they
        // do not stay stuck, and sends nothing.
        if (listRequestInFlight) {
            binding.mRefreshLayout.finishRefresh()
            binding.mRefreshLayout.finishLoadMore()
            return
        }

        // With the shop unavailable the list is emptied and the spinners stopped; the
        // isInitialized check guards the lateinit mAdapter.
        if (!isTaokeShopAvailable()) {
            allList.clear()
            if (::mAdapter.isInitialized) {
                mAdapter.notifyDataSetChanged()
            }
            binding.mRefreshLayout.finishRefresh()
            binding.mRefreshLayout.finishLoadMore()
            Toast.makeText(requireActivity(), "商城功能未开启", Toast.LENGTH_SHORT).show()
            return
        }

        // The source is forced to SOURCE_TAOKE, and defaultSource also returns SOURCE_TAOKE, so
        // every request goes out as Taoke whichever tab was picked.
        currentSource = SOURCE_TAOKE
        if (!MyApplication.featureShopTaoke) {
            currentSource = defaultSource()
        }
        if (currentSource == SOURCE_SELF && !MyApplication.featureShopSelf) {
            currentSource = defaultSource()
        }
        updateSourceChrome()

        // Form fields are the token from preferences (empty string when none is stored), the
        // one-based page, a fixed page size of 10, and ordering by "weigh" descending.
        val map=HashMap<String,String?>()
        map["token"] = MyApplication.sharedPreferences.getString("token", "")
        map["page"] = page.toString()
        map["pagesize"] = pageSize.toString()
        map["by"] = "weigh"
        map["desc"] = "desc"
        if (currentKeyword.isNotEmpty()) {
            map["keywords"] = currentKeyword
        }
        val url = MyApplication.IPString + "/addons/unishop/product_taobao/lists"

        // Set just before posting and cleared first thing in both callbacks, so any early return
        // above leaves it false.
        listRequestInFlight = true
        OkHttpManager.getInstance().postForm(url,map,requireActivity(),object : OkHttpManager.HttpCallback{

            override fun onSuccess(response: String) {
                listRequestInFlight = false
                Log.e("hhy", "商品列表=" + response)
                val jsonObject = JSONObject(response)
                val smartRefreshLayout = binding.mRefreshLayout
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                dismiss()

                // A code of 1 marks success; any other code shows the server's msg when it has
                // one.
                if (jsonObject.optInt("code") == 1) {
                    val dataArray = jsonObject.optJSONArray("data")
                    val products: MutableList<HomeShoppingData> = Gson().fromJson(
                        dataArray.toString(),
                        object : TypeToken<List<HomeShoppingData>>() {}.type
                    )
                    // Page 1 replaces the list: a refresh that returns 10 items leaves exactly
                    // those 10, while page 3 returning 10 items grows a 20-item list to 30.
                    if (page == 1) {
                        allList.clear()
                        mAdapter.notifyDataSetChanged()
                    }
                    // An empty later page means there is no more data and shows a notice; an empty
                    // page 1 just leaves the list cleared.
                    if (products.isNotEmpty()) {
                        allList.addAll(products)
                        mAdapter.notifyDataSetChanged()
                    } else if (page > 1) {
                        Toast.makeText(requireActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val msg = jsonObject.optString("msg")
                    if (msg.isNotEmpty()) {
                        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Stops the spinners like onSuccess; for example, a failed request for page 3 sets
            // page to 2, and the next load-more raises it back to 3.
            override fun onFailure(error: String) {
                listRequestInFlight = false
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--
                val smartRefreshLayout = binding.mRefreshLayout
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                dismiss()
                Log.e("hhy", "商品列表请求失败: $error")
                Toast.makeText(requireActivity(), "网络请求失败，请重试", Toast.LENGTH_SHORT).show()
            }

        })

    }

    // dp转px
    fun dpToPx(dp: Int): Int {
        // Multiplies by the screen density and rounds: at density 2.75, 4dp gives 4 × 2.75 + 0.5 =
        // 11.5, truncated to 11 px.
        val density = resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    // 格式化销量显示
    fun formatSales(sales: Int): String {
        // Integer division by 10000 gives whole ten-thousands, so 25000 shows "2万+", 350 shows
        // "350+", and zero or a negative count shows "100+".
        return when {
            sales >= 10000 -> "${sales / 10000}万+"
            sales > 0 -> "${sales}+"
            else -> "100+"
        }
    }

    /**
     * Filing-accounting mode makes the shop available whatever the flags say; otherwise both the
     * shop flag and the Taoke flag must be on.
     */
    private fun isTaokeShopAvailable(): Boolean {
        if (MyApplication.isFilingAccountingMode()) return true
        return MyApplication.featureShop && MyApplication.featureShopTaoke
    }

    /**
     * The category row and banner card show only while the Taoke source is active and the shop is
     * available.
     */
    private fun updateSourceChrome() {
        val taoke = currentSource == SOURCE_TAOKE
        binding.categoryLayout.visibility =
            if (taoke && isTaokeShopAvailable()) View.VISIBLE else View.GONE
        binding.bannerCard.visibility =
            if (taoke && isTaokeShopAvailable()) View.VISIBLE else View.GONE
    }

    private fun defaultSource(): Int = SOURCE_TAOKE

    private fun initBanner() {
    }

    private fun initViewFlipper() {
    }

}
