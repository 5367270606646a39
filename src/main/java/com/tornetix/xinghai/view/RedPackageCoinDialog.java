package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornetix.xinghai.R;

/**
 * Shows the coins of an opened red packet. "Details" hands off to its listener and dismisses the
 * dialog; the close button only dismisses.
 */
public class RedPackageCoinDialog extends Dialog {
    private final String coin;
    private OnDetailClickListener onDetailClickListener;

    public RedPackageCoinDialog(Context context, int themeResId, String coin) {
        super(context, themeResId);
        this.coin = coin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_red_package_coin_dialog);
        TextView coin_text = findViewById(R.id.coin_text);
        coin_text.setText(coin);
        findViewById(R.id.detail_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailClickListener != null) {
                    onDetailClickListener.onClick();
                }
                RedPackageCoinDialog.this.dismiss();
            }
        });
        findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPackageCoinDialog.this.dismiss();
            }
        });
    }

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    public interface OnDetailClickListener {
        void onClick();
    }
}
