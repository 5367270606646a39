/*
 * Shows product search results, loaded from one server endpoint either by keyword or by an sid
 * taken from the launching intent. initView reads both extras and picks one of two request
 * methods. Each method posts a form with the stored token, page and page size, turns the reply's
 * "data" array into HomeShoppingData items and installs a new grid adapter. Each bound row shifts
 * odd positions right, shows image, title and price, and opens ProductDetailsActivity on tap. Both
 * paths stop the refresh layout's load-more state; a reply code other than 1 shows the empty view
 * and a toast.
 */
package com.tornetix.xinghai.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tornetix.xinghai.MyApplication
import com.tornetix.xinghai.adapter.BaseReAdapter
import com.tornetix.xinghai.databinding.ActivitySearchBinding
import com.tornetix.xinghai.databinding.ShppingItemBinding
import com.tornetix.xinghai.dto.BaseDto
import com.tornetix.xinghai.dto.HomeShoppingData
import com.tornetix.xinghai.utils.OkHttpManager
import com.xh.hyyx.Tools.loadImg
import com.xh.hyyx.Tools.toast
import org.json.JSONObject

class SearchActivity : BaseActivity2<ActivitySearchBinding>(ActivitySearchBinding::inflate) {
    /**
     * Sent as the "page" field; nothing in this class changes it, so every request asks for page
     * 1.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Holds the "sid" extra as text; an empty value or the text "null" selects keyword search
     * instead.
     */
    private var sid = ""

    override fun initView() {
        toBack("搜索详情")

        // getStringExtra gives null for a missing extra, and toString() turns that into the text
        // "null", which is why the check below tests both "" and "null".
        val msg = intent.getStringExtra("msg").toString()
        sid = intent.getStringExtra("sid").toString()
        Log.e("xzk", "sid:$sid")
        // Example: launched with only msg, sid becomes "null" and getList(msg) runs; launched with
        // sid "5", getListSid posts sid=5 and no keywords.
        if (sid == "" || sid == "null"){
            getList(msg)
        }else{
            getListSid()
        }
    }

    /**
     * Same request and reply handling as getList, but the filter is sent under "sid" instead of
     * "keywords".
     */
    private fun getListSid(){
        val post = HashMap<String, String>()
        // Falls back to an empty token when none is stored; the elvis also covers a null return.
        post["token"] =  MyApplication.sharedPreferences.getString("token", "") ?: ""
        post["page"] = page.toString()
        post["pagesize"] = pageSize.toString()
        post["sid"] = sid
        Log.e("xzk", "map:$post")
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/addons/unishop/product/lists",
            post,
            this, object : OkHttpManager.HttpCallback {
                override fun onSuccess(response: String) {
                    Log.e("hhy", "搜索商品=$response")
                    // Parsing the whole reply into BaseDto first gives code and msg; code 1 is
                    // taken as success and the reply is then read again for its data.
                    val baseDto = Gson().fromJson(response, BaseDto::class.java)
                    if (baseDto.code == 1) {
                        //先把数据字符串转成JSON对象
                        val jsonObject = JSONObject(response);
                        // If "data" is missing or not an array, optJSONArray yields null and the
                        // text handed to Gson is "null".
                        val list = Gson().fromJson<List<HomeShoppingData>>(
                            jsonObject.optJSONArray("data").toString(),
                            object : TypeToken<List<HomeShoppingData>>() {}.type
                        )
                        // A new adapter replaces any earlier one, so results are shown fresh each
                        // time and not appended.
                        binding.recyclerView.adapter = object :
                            BaseReAdapter<ShppingItemBinding, HomeShoppingData>(
                                list,
                                ShppingItemBinding::inflate
                            ) {
                            // Runs once per bound row, so finishLoadMore and dismiss at its end
                            // happen on every bind; an empty list binds no rows and calls neither.
                            override fun setData(
                                holder: ShppingItemBinding,
                                data: HomeShoppingData,
                                position: Int
                            ) {
                                // 判断是否为第二列的item
                                val layoutParams =
                                    holder.main.layoutParams as ViewGroup.MarginLayoutParams
                                // Example: positions 0, 2, 4 get no margin, while 1 and 3 get
                                // dpToPx(10), which is 20 px at density 2.0.
                                layoutParams.leftMargin = if (position % 2 != 0) dpToPx(10) else 0 // 第二列左边距10dp，第一列为0
                                // Assigning the params back makes the view apply the changed
                                // margin.
                                holder.main.layoutParams = layoutParams
                                loadImg(holder.img, this@SearchActivity, data.image)
                                holder.title.text = data.title
                                // A positive coin value adds coins to the price, e.g. sales_price
                                // 9.9 and coin 5 show "￥9.9 + 5金币"; zero or less shows the price
                                // alone.
                                if (data.coin > 0) {
                                    holder.tvSalesPrice.text = "￥${data.sales_price} + ${data.coin}金币"
                                } else {
                                    holder.tvSalesPrice.text = "￥${data.sales_price}"
                                }
                                //跳转到商品详情，并传参字段：商品ID
                                holder.main.setOnClickListener {
                                    // The detail screen receives the product under the extra key
                                    // "id".
                                    startActivity(
                                        Intent(
                                            this@SearchActivity,
                                            ProductDetailsActivity::class.java
                                        ).putExtra("id", data.product_id)
                                    )
                                }


                                //刷新加载结束
                                binding.mRefreshLayout.finishLoadMore()
                                //关闭加载中样式
                                dismiss()
                            }

                        }

                    } else {
                        // Reveals the showD view, stops load-more and toasts the server's msg.
                        binding.showD.visibility=View.VISIBLE

                        binding.mRefreshLayout.finishLoadMore()
                        toast(baseDto.msg,this@SearchActivity)
                    }
                }

                // On network failure load-more stops, the indicator is dismissed and a generic
                // retry toast appears; showD is left as it was.
                override fun onFailure(error: String) {
                    binding.mRefreshLayout.finishLoadMore()
                    dismiss()
                    toast("网络请求失败，请重试", this@SearchActivity)
                }


            })
    }

    /**
     * Keyword search; field for field the same as getListSid except that msg is posted as
     * "keywords".
     */
    private fun getList(msg: String) {
        val post = HashMap<String, String>()
        post["token"] =  MyApplication.sharedPreferences.getString("token", "") ?: ""
        post["page"] = page.toString()
        post["pagesize"] = pageSize.toString()
        // When the msg extra was missing, this is the text "null" because of the toString() in
        // initView.
        post["keywords"] = msg
        Log.e("xzk", "提交:$post")
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/addons/unishop/product/lists",
            post,
            this, object : OkHttpManager.HttpCallback {
                override fun onSuccess(response: String) {
                    Log.e("hhy", "搜索商品=$response")
                    val baseDto = Gson().fromJson(response, BaseDto::class.java)
                    if (baseDto.code == 1) {
                        //先把数据字符串转成JSON对象
                        val jsonObject = JSONObject(response);
                        val list = Gson().fromJson<List<HomeShoppingData>>(
                            jsonObject.optJSONArray("data").toString(),
                            object : TypeToken<List<HomeShoppingData>>() {}.type
                        )
                        // Same replacement as in getListSid; the two bindings must be kept in step
                        // when either changes.
                        binding.recyclerView.adapter = object :
                            BaseReAdapter<ShppingItemBinding, HomeShoppingData>(
                                list,
                                ShppingItemBinding::inflate
                            ) {
                            override fun setData(
                                holder: ShppingItemBinding,
                                data: HomeShoppingData,
                                position: Int
                            ) {
                                // 判断是否为第二列的item
                                val layoutParams =
                                    holder.main.layoutParams as ViewGroup.MarginLayoutParams
                                // Same alternating margin as in getListSid, relying on rows laid
                                // out two per line.
                                layoutParams.leftMargin = if (position % 2 != 0) dpToPx(10) else 0 // 第二列左边距10dp，第一列为0
                                holder.main.layoutParams = layoutParams
                                loadImg(holder.img, this@SearchActivity, data.image)
                                holder.title.text = data.title
                                if (data.coin > 0) {
                                    holder.tvSalesPrice.text = "￥${data.sales_price} + ${data.coin}金币"
                                } else {
                                    holder.tvSalesPrice.text = "￥${data.sales_price}"
                                }
                                //跳转到商品详情，并传参字段：商品ID
                                holder.main.setOnClickListener {
                                    startActivity(
                                        Intent(
                                            this@SearchActivity,
                                            ProductDetailsActivity::class.java
                                        ).putExtra("id", data.product_id)
                                    )
                                }


                                //刷新加载结束
                                binding.mRefreshLayout.finishLoadMore()
                                //关闭加载中样式
                                dismiss()
                            }

                        }

                    } else {
                        binding.showD.visibility=View.VISIBLE

                        binding.mRefreshLayout.finishLoadMore()
                        toast(baseDto.msg,this@SearchActivity)
                    }
                }

                override fun onFailure(error: String) {
                    binding.mRefreshLayout.finishLoadMore()
                    dismiss()
                    toast("网络请求失败，请重试", this@SearchActivity)
                }


            })
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, rounding to the nearest pixel
     * for positive values; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

}
