/*
 * Offers two entries: the privacy entry opens WebViewActivity with the URL from MyApplication, and
 * the settings entry opens SettingActivity.
 */
package com.tornetix.xinghai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.SettingActivity;
import com.tornetix.xinghai.activity.WebViewActivity;

public class LightServiceFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light_service, container, false);
        view.findViewById(R.id.service_privacy).setOnClickListener(v -> openWeb(MyApplication.getPrivacyUrl()));
        view.findViewById(R.id.service_settings).setOnClickListener(v -> startActivity(new Intent(requireActivity(), SettingActivity.class)));
        return view;
    }

    private void openWeb(String url) {
        // A null, empty or whitespace-only URL shows a toast instead of launching the web page.
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(requireContext(), "隐私协议地址暂未配置", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        // The URL is passed to WebViewActivity under the extra key "url".
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
