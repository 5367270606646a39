/*
 * Base activity whose onCreate keeps the screen on and applies BarUtils full-screen and light
 * status bar settings, so a subclass that calls super.onCreate gets this window setup before it
 * inflates its own layout.
 */
package com.tornetix.xinghai.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tornetix.xinghai.utils.BarUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        new BarUtils().fullScreen(this);
        new BarUtils().setLightStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//禁止锁屏
    }
}
