/*
 * Shows the signed-in user's profile summary and routes to sign-out, the agreement pages, account
 * cancellation, WeChat binding and profile editing. onCreate wires the views and then loads user
 * info, and onResume loads it again, so edits made on other screens appear on return. The token
 * kept in MyApplication.sharedPreferences is the shared state. Every request sends it. Sign-out
 * and a successful cancellation blank it, open LoginActivity, and finish each activity in
 * MyApplication.activityList and this one.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.UrlUtils;
import com.tornetix.xinghai.utils.UserDisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    private ImageView back_image;
    private ImageView edit_image;
    private RelativeLayout log_out_layout;
    private RelativeLayout agreement_layout;
    private RelativeLayout privacy_layout;
    private RelativeLayout cancel_account_layout;
    private RelativeLayout wechat_layout;
    private ImageView avatar;
    private TextView name;
    private TextView user_id;
    /**
     * Made visible only when a non-empty level arrives; the shown code never hides it again.
     */
    private TextView user_level;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        getUserInfo();
    }

    private void initView(){
        back_image=findViewById(R.id.back_image);
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        log_out_layout=findViewById(R.id.log_out_layout);
        log_out_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is stored as an empty string, not removed, so later getString("token",
                // "") reads the same "" as when no token was ever saved.
                MyApplication.sharedPreferences.edit().putString("token", "").apply();
                // Login is started before the tracked activities are finished, so a screen remains
                // after they close.
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                SettingActivity.this.startActivity(intent);
                if (!MyApplication.activityList.isEmpty()) {
                    for (int i = 0; i < MyApplication.activityList.size(); i++) {
                        MyApplication.activityList.get(i).finish();
                    }
                }
                // Finishes this screen explicitly as well, whether or not activityList holds it.
                SettingActivity.this.finish();
            }
        });
        agreement_layout = findViewById(R.id.agreement_layout);
        agreement_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreement(MyApplication.getServiceAgreementUrl(), "服务协议");
            }
        });

        privacy_layout = findViewById(R.id.privacy_layout);
        privacy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreement(MyApplication.getPrivacyUrl(), "隐私协议");
            }
        });

        cancel_account_layout = findViewById(R.id.cancel_account_layout);
        // The cancel-account row appears only when isFilingAccountingMode() is true. Otherwise it
        // is GONE and takes no layout space.
        cancel_account_layout.setVisibility(MyApplication.isFilingAccountingMode() ? View.VISIBLE : View.GONE);
        cancel_account_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancelAccount();
            }
        });

        wechat_layout = findViewById(R.id.wechat_layout);
        wechat_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingActivity.this, BingWechatActivity.class);
                SettingActivity.this.startActivity(intent);
            }
        });

        avatar = findViewById(R.id.avatar);
        name = findViewById(R.id.name);
        user_level = findViewById(R.id.user_level);
        user_id = findViewById(R.id.user_id);

        edit_image = findViewById(R.id.edit_image);
        edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                SettingActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * A null or empty url shows a toast like "服务协议地址暂未配置" and opens nothing. Otherwise the url
     * goes to WebViewActivity as the "url" extra. The title is used only in that toast and is not
     * passed on.
     */
    private void openAgreement(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, title + "地址暂未配置", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        SettingActivity.this.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after onCreate, so returning from
        // UserInfoActivity shows the updated name and avatar.
        getUserInfo();
    }

    /**
     * Posts the stored token as a form field to getUserInfoByToken. A reply with code 1 fills the
     * ID, avatar, nickname and level views. Any other code shows the server's msg. Unparseable
     * bodies and network errors both end in the same generic retry toast.
     */
    private void getUserInfo(){
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("token",MyApplication.sharedPreferences.getString("token",""));
        okHttpManager.postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Log.e("hhy","MyFragment="+body);

                Gson gson=new Gson();
                UserInfoDto userInfoDto;
                try {
                    userInfoDto=gson.fromJson(body,UserInfoDto.class);
                } catch (JsonSyntaxException e) {
                    // Routes malformed JSON through the failure path, so the user gets the
                    // network-failure toast instead of a crash.
                    onFailure(e.getMessage());
                    return;
                }

                if(userInfoDto.getCode()==1){

                    // The ID text is "ID：" plus what UserDisplayUtils.formatDisplayId builds from
                    // both display_id and the numeric id.
                    user_id.setText("ID："+ UserDisplayUtils.formatDisplayId(userInfoDto.getData().getDisplay_id(), userInfoDto.getData().getId()));
                    // The avatar URL is normalized by UrlUtils first, then circle-cropped.
                    // ic_default_avatar shows while loading and when the load fails.
                    Glide.with(SettingActivity.this)
                            .load(UrlUtils.normalizeLocalUrl(userInfoDto.getData().getAvatar()))
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(R.drawable.ic_default_avatar)
                            .error(R.drawable.ic_default_avatar)
                            .into(avatar);
                    name.setText(userInfoDto.getData().getNickname());
                    // An empty or null level leaves the label unchanged, so a level shown earlier
                    // stays visible.
                    if(!TextUtils.isEmpty(userInfoDto.getData().getLevel())){
                        user_level.setVisibility(View.VISIBLE);
                        user_level.setText(userInfoDto.getData().getLevel());
                    }
                }else{
                    Toast.makeText(SettingActivity.this,userInfoDto.getMsg(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(SettingActivity.this, "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks before cancelling. Only the positive button calls cancelAccount(). The negative button
     * has a null listener and just dismisses the dialog.
     */
    private void confirmCancelAccount() {
        new AlertDialog.Builder(this)
                .setTitle("注销账号")
                .setMessage("注销后将停止使用当前账号服务，相关数据将按隐私政策处理。确认继续注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认注销", (dialog, which) -> cancelAccount())
                .show();
    }

    /**
     * Posts the stored token to logoutaccount. On code 1 it runs the same sign-out sequence as the
     * log-out row. Any other code leaves the token and open screens in place.
     */
    private void cancelAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sharedPreferences.getString("token", ""));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/logoutaccount", map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                BaseDto baseDto = new Gson().fromJson(body, BaseDto.class);
                // The server's msg is shown before the code is checked, so the user sees it on
                // both success and refusal.
                Toast.makeText(SettingActivity.this, baseDto.getMsg(), Toast.LENGTH_LONG).show();
                if (baseDto.getCode() == 1) {
                    MyApplication.sharedPreferences.edit().putString("token", "").apply();
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    SettingActivity.this.startActivity(intent);
                    if (!MyApplication.activityList.isEmpty()) {
                        for (int i = 0; i < MyApplication.activityList.size(); i++) {
                            MyApplication.activityList.get(i).finish();
                        }
                    }
                    SettingActivity.this.finish();
                }
            }

            @Override
            public void onFailure(String error) {
                // On a network failure nothing is cleared: the token and the open screens stay in
                // place.
                Toast.makeText(SettingActivity.this, "注销失败，请稍后再试", Toast.LENGTH_LONG).show();
            }
        });
    }
}
