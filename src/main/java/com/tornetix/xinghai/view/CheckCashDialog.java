/*
 * Confirmation dialog with agree and disagree buttons: agree forwards to an OnAgreeClick callback,
 * and disagree just closes the dialog.
 */
package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornetix.xinghai.R;

public class CheckCashDialog extends Dialog {
    private TextView agree;
    private TextView disagree;
    private OnAgreeClick onAgreeClick;

    /**
     * Needs an explicit theme; there is no single-argument constructor.
     */
    public CheckCashDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CheckCashDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_check_cash_dialog);
        agree = findViewById(R.id.agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree does not dismiss the dialog itself; the callback has to, and with no
                // callback set the tap does nothing.
                if (onAgreeClick != null) {
                    onAgreeClick.onClick();
                }
            }
        });
        disagree = findViewById(R.id.disagree);
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckCashDialog.this.dismiss();
            }
        });
    }

    public interface  OnAgreeClick{
        void onClick();
    }

    /**
     * Read at tap time, so it may be set before or after show.
     */
    public void setOnAgreeClick(OnAgreeClick onAgreeClick){
        this.onAgreeClick = onAgreeClick;
    }
}
