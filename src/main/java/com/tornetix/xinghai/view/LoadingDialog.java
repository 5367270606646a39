package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tornetix.xinghai.databinding.LayoutLoadingDialogBinding;

/**
 * Loading dialog on layout_loading_dialog (its Lottie animation).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutLoadingDialogBinding.inflate(getLayoutInflater()).getRoot());
    }
}
