/*
 * Base class for fragments whose view comes from a ViewBinding built by the constructor-supplied
 * inflater. In onCreateView it creates the binding, calls the subclass's init() and returns the
 * binding root. It also shows and hides a single non-cancelable loading dialog. onDestroyView
 * hides that dialog and drops the binding, so binding may only be read between onCreateView and
 * onDestroyView.
 */
package com.tornetix.xinghai.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.tornetix.xinghai.databinding.LoadingDialogBinding
import com.tornetix.xinghai.utils.UIUtils

abstract class BaseFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    protected val binding get() = _binding!!
    var dBinding: LoadingDialogBinding?=null
    private var dialog: AlertDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater(inflater)
        // init() runs before the root is returned, so subclasses can already use binding here.
        init()
        return binding.root
    }

    abstract fun init()

    fun showLoadingMsg(msg:String="加载中...") {
        // Hiding any current dialog first keeps at most one loading dialog alive, so a second call
        // replaces the first.
        dismiss()
        dBinding =  LoadingDialogBinding.inflate(layoutInflater)

        val d = AlertDialog.Builder(requireContext())
            .setView(dBinding?.root)
            .setCancelable(false)
            .create()

        d.window?.setBackgroundDrawable(ColorDrawable(0))
        d.show()

        // Fixes the width at 100dp, converted to pixels by UIUtils.dp2px, while the height wraps
        // the message.
        d.window?.setLayout(
            UIUtils.dp2px(activity, 100f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog=d
        dBinding?.tvMsg?.text = msg
    }


    fun dismiss(){
        dialog?.let {
            if (it.isShowing){
                it.dismiss() //隐藏loading弹窗
            }
            // The reference is cleared even when the dialog was not showing, so later calls do
            // nothing.
            dialog = null //清空弹窗引用
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismiss()
        _binding = null
    }
}
