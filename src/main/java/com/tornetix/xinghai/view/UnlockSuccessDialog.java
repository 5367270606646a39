package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornetix.xinghai.R;

/**
 * Shown after the reward ad has unlocked an episode, with the coins it brought; the close button
 * dismisses it.
 */
public class UnlockSuccessDialog extends Dialog {
    private final String number;

    public UnlockSuccessDialog(Context context, int themeResId, String number) {
        super(context, themeResId);
        this.number = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_unlock_success_dialog);
        TextView coin_text = findViewById(R.id.coin_text);
        coin_text.setText(number);
        findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnlockSuccessDialog.this.dismiss();
            }
        });
    }
}
