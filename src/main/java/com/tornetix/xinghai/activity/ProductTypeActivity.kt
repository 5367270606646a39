/*
 * Shows a two-pane category browser: a left list of top-level categories fetched from the server
 * and a right grid of the sub-categories of whichever one is selected. initView reads the category
 * name passed in the intent and wires the search box, and onResume then refetches the top-level
 * list, preselects the entry whose name matches, and calls getRightList for it. Tapping a left
 * entry moves the highlight kept in selectedPosition and calls getRightList again, which replaces
 * the grid adapter. Submitting a search and tapping a grid cell both open SearchActivity, with a
 * "msg" or a "sid" extra.
 */
package com.tornetix.xinghai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.inputmethod.EditorInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tornetix.xinghai.MyApplication
import com.tornetix.xinghai.adapter.BaseReAdapter
import com.tornetix.xinghai.databinding.ActivityProductTypeBinding
import com.tornetix.xinghai.databinding.ClassifationRightItemItemBinding
import com.tornetix.xinghai.databinding.ClassificationLeftItemBinding
import com.tornetix.xinghai.dto.BaseDto
import com.tornetix.xinghai.dto.CategoryData
import com.tornetix.xinghai.utils.OkHttpManager
import com.xh.hyyx.Tools.loadImg
import org.json.JSONObject

class ProductTypeActivity : BaseActivity2<ActivityProductTypeBinding>(ActivityProductTypeBinding::inflate) {

    /**
     * Index into the filtered top-level list, read by the left adapter when binding and written by
     * its click handler; it is set from the name match before the adapter exists, so the first
     * bind already highlights the matched entry.
     */
    var selectedPosition = 0
    var name = ""

    override fun initView() {
        binding.run {

            // getStringExtra returns null when the extra is absent, and toString() then yields the
            // text "null", so the lookup in initLeftView can only match a category with exactly
            // that name.
            name = intent.getStringExtra("Name").toString()
            Log.e("hhy", "classiflcationId:${name}")

            // Only the IME search action is consumed; any other action falls through to false so
            // the editor keeps its default handling.
            searchEd.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索事件
                    val msg = searchEd.text.toString()
                    val intent = Intent(this@ProductTypeActivity, SearchActivity::class.java)
                    intent.putExtra("msg", msg)
                    startActivity(intent)
                    // Cleared after launching the search, so the box is empty when the user comes
                    // back.
                    searchEd.setText("")
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so both panes are refetched each time the activity returns to the
        // foreground.
        initLeftView()
        // The loading dialog is closed in getRightList after its response, or here when no right
        // list is requested.
        showLoadingMsg()
    }

    private fun initLeftView() {
        OkHttpManager.getInstance().get(
            MyApplication.IPString + "/addons/unishop/category/all",
            this,
            object : OkHttpManager.HttpCallback {
                override fun onSuccess(response: String) {
                    Log.e("hhy", "左侧数据=$response")
                    // A code of 1 counts as success; the "data" array is then parsed a second time
                    // on its own into CategoryData objects.
                    val baseDto = Gson().fromJson(response, BaseDto::class.java)
                    if (baseDto.code == 1) {
                        val optJSONArray = JSONObject(response).optJSONArray("data")
                        // Kept mutable so removeIf can drop every entry whose pid is not 0,
                        // leaving only top-level categories; for pids [0, 5, 0] the first and
                        // third remain.
                        val list: MutableList<CategoryData> = Gson().fromJson(
                            optJSONArray.toString(),
                            object : TypeToken<List<CategoryData?>?>() {}.type
                        )
                        //一级分类
                        list.removeIf { it.pid != 0 }
                        // If no top-level entry has this name, neither list is filled and the
                        // loading dialog is closed.
                        val index = list.indexOfFirst { it.name == name }
                        if (index != -1) {
                            selectedPosition = index
                            // Sub-categories for the matched entry are requested before the left
                            // adapter is attached.
                            getRightList(list[index].id)

                            //获取一级分类
                            binding.leftView.adapter = object :
                                BaseReAdapter<ClassificationLeftItemBinding, CategoryData>(
                                    list, ClassificationLeftItemBinding::inflate
                                ) {
                                @SuppressLint("SetTextI18n")
                                override fun setData(
                                    holder: ClassificationLeftItemBinding,
                                    data: CategoryData,
                                    position: Int
                                ) {
                                    holder.textView.text = data.name
                                    // Only selectedPosition decides the style: the selected row
                                    // gets a white background and blue text, every other row grey
                                    // with dark text.
                                    if (selectedPosition == position) {
                                        holder.textView.setBackgroundColor(Color.WHITE)
                                        holder.textView.setTextColor(Color.parseColor("#299BFF"))
                                    } else {
                                        holder.textView.setBackgroundColor(Color.parseColor("#F8F8F8"))
                                        holder.textView.setTextColor(Color.parseColor("#333333"))
                                    }
                                    holder.textView.setOnClickListener {
                                        // Rebinds just the previously selected row and the tapped
                                        // one so only those two redraw; tapping the row that is
                                        // already selected skips this but still reloads the grid
                                        // below.
                                        if (position != selectedPosition) {
                                            //更新上一次被选中的位置
                                            notifyItemChanged(selectedPosition)
                                            selectedPosition = position
                                            //更新点击后被选中的位置
                                            notifyItemChanged(position)
                                        }
                                        // position is the one captured when this row was bound,
                                        // and it indexes the same filtered list the adapter shows.
                                        getRightList(list[position].id)
                                    }
                                }

                            }
                        } else {
                            dismiss()
                        }
                    } else {
                        // A non-success code closes the dialog and shows the server's own message
                        // instead of filling the left pane.
                        dismiss()
                        val msg = baseDto.msg
                        com.xh.hyyx.Tools.toast(msg, this@ProductTypeActivity)
                    }
                }

                override fun onFailure(error: String) {
                    // Network failure leaves both panes as they were and only shows a generic
                    // toast.
                    dismiss()
                    com.xh.hyyx.Tools.toast("网络请求失败，请重试", this@ProductTypeActivity)
                }

            }
        )
    }


    fun getRightList(id: Int) {
        /**
         * 分类搜索：/addons/unishop/category/sCate
         *
         * cate_id
         */
        Log.e("hhy", "一级分类Id=${id}")
        val params: MutableMap<String, String> = HashMap()
        // Falls back to an empty token when none is stored, and the request is still sent.
        params["token"] =
            MyApplication.sharedPreferences.getString("token", "") ?: ""
        params["cate_id"] = id.toString()
        OkHttpManager.getInstance().postForm(
            MyApplication.IPString + "/addons/unishop/category/sCate",
            params,
            this,
            object : OkHttpManager.HttpCallback {
                override fun onSuccess(response: String) {
                    Log.e("hhy", "右侧数据=$response")
                    val baseDto = Gson().fromJson(response, BaseDto::class.java)
                    if (baseDto.code == 1) {
                        val jsonObject = JSONObject(response)
                        val optJSONArray = jsonObject.optJSONArray("data")
                        val list: List<CategoryData> =
                            Gson().fromJson(
                                optJSONArray.toString(),
                                object : TypeToken<List<CategoryData?>?>() {}.type
                            )

                        // A new adapter replaces the grid's previous content on each successful
                        // response; when the code is not 1 the old grid stays and no message is
                        // shown.
                        binding.grid.adapter = object :
                            BaseReAdapter<ClassifationRightItemItemBinding, CategoryData>(
                                list,
                                ClassifationRightItemItemBinding::inflate
                            ) {
                            override fun setData(
                                holder: ClassifationRightItemItemBinding,
                                data: CategoryData,
                                position: Int
                            ) {
                                Log.e("hhy", "图片=${data.id}")
                                holder.title.text = data.name
                                holder.img.loadImg(this@ProductTypeActivity, data.image)

                                holder.layout.setOnClickListener {
                                    val intent =
                                        Intent(this@ProductTypeActivity, SearchActivity::class.java)
                                    // The sub-category id travels as a string under "sid", unlike
                                    // the free text that the search box sends under "msg".
                                    intent.putExtra("sid", data.id.toString())
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                    // Runs for both success and non-success codes, so the loading dialog opened in
                    // onResume closes either way once the right list answers.
                    dismiss()
                }

                override fun onFailure(error: String) {
                    dismiss()
                    com.xh.hyyx.Tools.toast("网络请求失败，请重试", this@ProductTypeActivity)
                }

            }
        )
    }


}
