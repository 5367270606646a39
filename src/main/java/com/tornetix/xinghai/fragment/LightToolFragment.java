/*
 * Shows a header with the app name, today's date and a version label, plus three actions: open the
 * privacy page in WebViewActivity, open SettingActivity, or show a usage guide dialog. The usage
 * guide describes the accounting and stats pages, including long-pressing a stats row to delete
 * it. openWeb refuses a blank URL with a toast instead of starting the activity.
 */
package com.tornetix.xinghai.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.SettingActivity;
import com.tornetix.xinghai.activity.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LightToolFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light_tool, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView appName = view.findViewById(R.id.tool_app_name);
        TextView date = view.findViewById(R.id.tool_date);
        TextView version = view.findViewById(R.id.tool_version);
        appName.setText("云境方舟");
        // The same date pattern as the accounting page, so month and day are unpadded and the
        // weekday is in Chinese.
        date.setText(new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(new Date()));
        // The version label is a fixed literal and is not read from the installed package.
        version.setText("版本 1.0.0");

        view.findViewById(R.id.tool_privacy).setOnClickListener(v -> openWeb(MyApplication.getPrivacyUrl()));
        view.findViewById(R.id.tool_settings).setOnClickListener(v -> startActivity(new Intent(requireActivity(), SettingActivity.class)));
        view.findViewById(R.id.tool_notice).setOnClickListener(v -> showUsageGuide());
    }

    /**
     * The positive button has a null listener, so pressing it only dismisses the dialog.
     */
    private void showUsageGuide() {
        new AlertDialog.Builder(requireContext())
                .setTitle("使用说明")
                .setMessage("在“记账”页选择收支类型、输入金额并保存；“统计”页会自动汇总本月数据。所有账本数据均保存在本机，长按统计页中的流水可删除该记录。")
                .setPositiveButton("知道了", null)
                .show();
    }

    private void openWeb(String url) {
        // A null, empty or whitespace-only URL produces a toast and no navigation.
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(requireContext(), "隐私政策地址暂未配置", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        // The URL is handed to WebViewActivity under the extra key "url".
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
