package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tornetix.xinghai.databinding.LayoutSignCoinDialogBinding;

/**
 * Shows the coins of a sign-in; both the close and the save ("收下") image dismiss it.
 */
public class SignCoinDialog extends Dialog {
    private final String coin;

    public SignCoinDialog(Context context, int themeResId, String coin) {
        super(context, themeResId);
        this.coin = coin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSignCoinDialogBinding binding = LayoutSignCoinDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.coinText.setText(coin);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignCoinDialog.this.dismiss();
            }
        };
        binding.closeImage.setOnClickListener(close);
        binding.saveImage.setOnClickListener(close);
    }
}
