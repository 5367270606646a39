package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tornetix.xinghai.R;

/**
 * Confirms unbinding WeChat: "agree" hands off to the listener, which closes the dialog, and
 * "disagree" only dismisses.
 */
public class WxUnbindDialog extends Dialog {
    private OnAgreeClickListener onAgreeClickListener;

    public WxUnbindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wx_unbind_dialog);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgreeClickListener != null) {
                    onAgreeClickListener.onClick();
                }
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxUnbindDialog.this.dismiss();
            }
        });
    }

    /**
     * Read at click time, so it may be set after show().
     */
    public void setOnAgreeClickListener(OnAgreeClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
    }

    public interface OnAgreeClickListener {
        void onClick();
    }
}
