package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tornetix.xinghai.databinding.LayoutNewUnlockDialogBinding;

/**
 * Asks to unlock a locked episode by watching an ad. Close hands off to its listener, which hides
 * the dialog; unlock hands off to its listener and dismisses the dialog.
 */
public class NewUnlockDialog extends Dialog {
    private OnCloseClickListener onCloseClickListener;
    private OnUnlockClickListener onUnlockClickListener;

    public NewUnlockDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutNewUnlockDialogBinding binding = LayoutNewUnlockDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onClick();
                }
            }
        });
        binding.unlockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUnlockClickListener != null) {
                    onUnlockClickListener.onClick();
                }
                NewUnlockDialog.this.dismiss();
            }
        });
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnUnlockClickListener(OnUnlockClickListener onUnlockClickListener) {
        this.onUnlockClickListener = onUnlockClickListener;
    }

    public interface OnCloseClickListener {
        void onClick();
    }

    public interface OnUnlockClickListener {
        void onClick();
    }
}
