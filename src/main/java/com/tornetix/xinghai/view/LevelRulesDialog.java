package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tornetix.xinghai.databinding.LayoutLevelRulesDialogBinding;

/**
 * Shows the level rules text (empty when content is null); the close text dismisses it.
 */
public class LevelRulesDialog extends Dialog {
    private final String content;

    public LevelRulesDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutLevelRulesDialogBinding binding = LayoutLevelRulesDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.content.setText(content);
        binding.closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelRulesDialog.this.dismiss();
            }
        });
    }
}
