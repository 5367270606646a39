/*
 * Non-cancelable dialog that shows download progress in a FlikerProgressBar.
 */
package com.tornetix.xinghai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tornetix.xinghai.R;

public class DownLoadDialog extends Dialog {
    private float progress;
    private FlikerProgressBar progressBar;

    public DownLoadDialog(Context context) {
        super(context);
    }

    public DownLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_download_dialog);
        progressBar = findViewById(R.id.progress);
        // Back presses and outside taps cannot close it; the caller must dismiss it when the
        // download ends.
        setCancelable(false);
    }

    /**
     * Only valid after onCreate has run, since progressBar is looked up there and is null before.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
    }
}
