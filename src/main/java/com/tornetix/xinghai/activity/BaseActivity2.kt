/*
 * Adds a shared toolbar helper to the view-binding base screen.
 */
package com.tornetix.xinghai.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tornetix.xinghai.BaseActivityKt
import com.tornetix.xinghai.R

abstract class BaseActivity2<VB : ViewBinding>(
    bindingInflater: (LayoutInflater) -> VB
) : BaseActivityKt<VB>(bindingInflater) {

    /**
     * Titles the screen's toolbar (the included toolbar layout: head_tv, head_back) and makes
     * its back button close the screen.
     */
    fun toBack(title: String) {
        // The safe calls make this a no-op on a layout without these views. Call it after
        // setContentView, for instance from initView.
        findViewById<TextView>(R.id.head_tv)?.text = title
        findViewById<View>(R.id.head_back)?.setOnClickListener { finish() }
    }
}
