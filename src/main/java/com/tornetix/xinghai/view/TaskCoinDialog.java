package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornetix.xinghai.R;

/**
 * Shows the coins a finished task has earned; the close button dismisses it.
 */
public class TaskCoinDialog extends Dialog {
    private final String coin;

    public TaskCoinDialog(Context context, int themeResId, String coin) {
        super(context, themeResId);
        this.coin = coin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_task_coin_dialog);
        TextView coin_text = findViewById(R.id.coin_text);
        coin_text.setText(coin);
        findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskCoinDialog.this.dismiss();
            }
        });
    }
}
