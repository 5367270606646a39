/*
 * Loads the profile with the stored token on start and shows it. Tapping the nickname or gender
 * opens a dialog that posts just that field. Both the load and each save end in showUserInfo,
 * which checks the reply's code and refills the avatar, nickname and gender rows. The gender field
 * keeps the last value shown, so the chooser opens on it.
 */
package com.tornetix.xinghai.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile screen opened from SettingActivity: shows the avatar, nickname and gender, and saves a
 * new nickname or gender through /api/user/profile. The server has no avatar upload, so the
 * avatar row only shows the current one.
 */
public class UserInfoActivity extends BaseActivity {
    /** Indexed by the server's gender value: 0 unknown, 1 male, 2 female. */
    private static final String[] GENDERS = {"未知", "男", "女"};

    private NavigationBarAdapter navigationBarAdapter;
    private RelativeLayout main;

    private TextView back;
    private ImageView user_avatar;
    private TextView nike_name_text;
    private TextView gender_text;

    /**
     * Starts at 0 and takes the server's value each time showUserInfo fills the rows.
     */
    private int gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        user_avatar = findViewById(R.id.user_avatar);
        nike_name_text = findViewById(R.id.nike_name_text);
        // A tap on the nickname text itself opens the edit dialog.
        nike_name_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editNickname();
            }
        });
        gender_text = findViewById(R.id.gender_text);
        gender_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseGender();
            }
        });

        getUserInfo();
    }

    private void editNickname() {
        final EditText editText = new EditText(this);
        // Prefilled with the nickname on screen.
        editText.setText(nike_name_text.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Map<String, String> map = new HashMap<>();
                    // Sent as typed, without trimming.
                    map.put("nickname", editText.getText().toString());
                    saveProfile(map);
                })
                .show();
    }

    private void chooseGender() {
        new AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setSingleChoiceItems(GENDERS, gender, (dialog, which) -> {
                    // A single-choice list does not close on its own, so it is dismissed before
                    // saving.
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    // E.g. tapping 女 sends gender "2".
                    map.put("gender", String.valueOf(which));
                    saveProfile(map);
                })
                .show();
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // An absent token is sent as an empty string.
        map.put("token", MyApplication.sharedPreferences.getString("token", ""));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Log.e("hhy", "UserInfo=" + body);
                UserInfoDto userInfoDto;
                try {
                    // A body that is not valid JSON goes to onFailure, which does nothing, so the
                    // rows keep their layout values.
                    userInfoDto = new Gson().fromJson(body, UserInfoDto.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                // false means a successful load shows no message.
                showUserInfo(userInfoDto, false);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /** Sends only the changed field with the token; the server answers with the whole profile. */
    private void saveProfile(Map<String, String> map) {
        // The token is added to the caller's map, beside the changed field.
        map.put("token", MyApplication.sharedPreferences.getString("token", ""));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/profile", map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Log.e("hhy", "profile=" + body);
                // true means a successful save also shows the server's message.
                showUserInfo(new Gson().fromJson(body, UserInfoDto.class), true);
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(UserInfoActivity.this, "保存失败，请稍后再试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Fills the rows on code 1; any other code shows the server's message and keeps them. */
    private void showUserInfo(UserInfoDto userInfoDto, boolean saved) {
        if (userInfoDto.getCode() != 1) {
            // A long toast for a failure; the rows and gender stay as they were.
            Toast.makeText(this, userInfoDto.getMsg(), Toast.LENGTH_LONG).show();
            return;
        }
        if (saved) {
            Toast.makeText(this, userInfoDto.getMsg(), Toast.LENGTH_SHORT).show();
        }
        UserInfoDto.DataDTO data = userInfoDto.getData();
        // Drawn as a circle; the default avatar shows while loading and when the load fails.
        Glide.with(this)
                .load(UrlUtils.normalizeLocalUrl(data.getAvatar()))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(user_avatar);
        nike_name_text.setText(data.getNickname());
        // Kept so that the next chooseGender preselects it.
        gender = data.getGender();
        // E.g. a gender of 1 shows 男.
        gender_text.setText(GENDERS[gender]);
    }
}
