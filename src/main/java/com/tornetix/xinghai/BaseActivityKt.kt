/*
 * Base for screens built on a view binding. A subclass passes the binding's inflate function;
 * onCreate inflates it, makes its root the content view and then calls initView. The class also
 * tracks one loading dialog at a time, which showLoadingMsg opens with a message and dismiss
 * closes.
 */
package com.tornetix.xinghai

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.tornetix.xinghai.activity.BaseActivity
import com.tornetix.xinghai.databinding.LoadingDialogBinding
import com.tornetix.xinghai.utils.UIUtils

abstract class BaseActivityKt<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : BaseActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
    var dBinding: LoadingDialogBinding? = null
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, so subclasses can use binding and the views inside initView.
        initView()
    }

    abstract fun initView()

    fun showLoadingMsg(msg: String = "加载中...") {
        // Closes any loading dialog already shown, so only one is tracked.
        dismiss()
        dBinding = LoadingDialogBinding.inflate(layoutInflater)

        val d = AlertDialog.Builder(this)
            .setView(dBinding?.root)
            .setCancelable(false)
            .create()

        // A transparent window background, so only the loading layout's own shape shows.
        d.window?.setBackgroundDrawable(ColorDrawable(0))
        d.show()

        // Set after show(), because the dialog applies its own window size when shown.
        d.window?.setLayout(
            UIUtils.dp2px(this, 100f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog = d
        dBinding?.tvMsg?.text = msg
    }

    /**
     * Does nothing when no dialog is tracked; otherwise it closes one still showing and always
     * forgets it, so the next showLoadingMsg starts fresh.
     */
    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            dialog = null
        }
    }
}
