package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornetix.xinghai.R;

/**
 * Balance withdrawal (余额提现): shows the balance given at construction; the close button
 * dismisses it.
 */
public class RequestCashDialog extends Dialog {
    private final String money;

    public RequestCashDialog(Context context, int themeResId, String money) {
        super(context, themeResId);
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_request_cash_dialog);
        TextView money_text = findViewById(R.id.money);
        money_text.setText(money);
        findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestCashDialog.this.dismiss();
            }
        });
    }
}
