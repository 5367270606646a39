/*
 * Binds a mobile number to the signed-in account. getPhoneCode asks the server to send an SMS code
 * and, on code 1, starts a 60-second countdown that handler drives one message per second.
 * bindPhone validates both fields and posts number, captcha, stored token, the third id and, for
 * type 1, the Android ID. On success it saves the returned token and calls getUserInfo, which
 * fills MyApplication.userInfoDto and opens MainActivity. The "type" and "id" intent extras must
 * be set by the caller before the activity starts.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.BindMobileDto;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.utils.DeviceUtils;
import com.tornetix.xinghai.utils.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {
    private NavigationBarAdapter navigationBarAdapter;
    private RelativeLayout main;

    private ImageView back;

    private EditText phone_text;
    private EditText code_text;
    private TextView get_code_text;
    private TextView bind_user_text;

    /**
     * Read from the "type" extra with default 0. In bindPhone, 0 sends an empty device_id and 1
     * sends the Android ID; any other value adds no device_id key.
     */
    private int type;//0直接绑定，1表示需要更换设备id

    /**
     * Seconds left on the resend countdown. handler decrements before it displays, so the first
     * label is "59s".
     */
    private int second = 60;

    /**
     * Sent as third_id. A missing "id" extra becomes "" so that the request always carries the
     * key.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        main = findViewById(R.id.main);

        navigationBarAdapter = new NavigationBarAdapter(this,main,null,null,main);
        navigationBarAdapter.adaptNavigationBar();

        type = getIntent().getIntExtra("type",0);
        id = getIntent().getStringExtra("id");
        if (id == null){
            id = "";
        }

        phone_text = findViewById(R.id.phone_text);
        code_text = findViewById(R.id.code_text);
        get_code_text = findViewById(R.id.get_code_text);
        bind_user_text = findViewById(R.id.bind_user_text);

        bind_user_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindPhone();
            }
        });

        get_code_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPhoneCode();
            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getPhoneCode(){
        // validateMobile has already shown the error on the field, so the method returns without
        // sending a request.
        if (!validateMobile()){
            return;
        }

        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone_text.getText().toString());
        okHttpManager.postForm(MyApplication.IPString + "/api/sms/send", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy","sendCode="+response);
                BaseDto baseDto = new Gson().fromJson(response,BaseDto.class);
                if (baseDto != null){
                    Toast.makeText(BindPhoneActivity.this,baseDto.getMsg(),Toast.LENGTH_LONG).show();
                    // The server message is shown either way. Only code 1 locks the button and
                    // starts the countdown.
                    if (baseDto.getCode() == 1){
                        get_code_text.setClickable(false);
                        // Starts the countdown at once. Each later tick is scheduled by handler
                        // itself.
                        handler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * view updates below run on the UI thread. Trace: second=60, first message sets it to 59 and
     * shows "59s"; the message when second reaches 0 resets it to 60 and re-enables the button.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                second --;
                if (second > 0){
                    get_code_text.setText(second + "s");
                    handler.sendEmptyMessageDelayed(0,1000);
                }else {
                    second = 60;
                    get_code_text.setClickable(true);
                    get_code_text.setText("获取验证码");
                }
            }
        }
    };

    private void bindPhone(){
        // Short-circuit order: the captcha is validated only after the number passes, so only one
        // field gets the error and focus at a time.
        if (validateMobile() && validateCaptcha()){
            OkHttpManager okHttpManager = OkHttpManager.getInstance();
            Map<String,String> params = new HashMap<>();
            params.put("mobile",phone_text.getText().toString());
            params.put("captcha",code_text.getText().toString());
            params.put("token",MyApplication.sharedPreferences.getString("token",""));
            params.put("third_id",id);
            // Type 1 sends this device's Android ID so the server can tie the binding to it.
            switch (type){
                case 0:{
                    params.put("device_id","");
                    break;
                }
                case 1:{
                    params.put("device_id", DeviceUtils.getAndroidId(this));
                    break;
                }
            }
            // 日志中不输出token
            Map<String,String> logParams = new HashMap<>(params);
            // Removing from the copy leaves the token in params, which the request still needs.
            logParams.remove("token");
            Log.e("hhy","提交"+logParams);

            okHttpManager.postForm(MyApplication.IPString + "/api/user/bindMobile", params, this, new OkHttpManager.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.e("hhy","绑定手机号"+response);
                    BindMobileDto bindMobileDto = new Gson().fromJson(response,BindMobileDto.class);
                    Toast.makeText(BindPhoneActivity.this,bindMobileDto.getMsg(),Toast.LENGTH_LONG).show();
                    // The token in data.userinfo replaces the stored one. apply() updates the
                    // in-memory preferences at once, so getUserInfo reads the new token.
                    if (bindMobileDto.getCode() == 1){
                        MyApplication.sharedPreferences.edit().putString("token",bindMobileDto.getData().getUserinfo().getToken()).apply();
                        getUserInfo();
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    /**
     * Order of checks: empty, then whitespace, then the pattern. "1" followed by ten digits
     * passes; ten digits in total, or a first digit other than 1, fails with "请输入11位手机号". Each
     * failure sets the error, focuses the field and returns false.
     */
    private boolean validateMobile() {
        String phone = phone_text.getText().toString();
        if (phone.isEmpty()) {
            phone_text.setError("请输入手机号");
            phone_text.requestFocus();
            return false;
        }
        // Checked before the regex so that spaces or line breaks get their own message instead of
        // the length message.
        if (containsWhitespace(phone)) {
            phone_text.setError("不能包含空格或换行");
            phone_text.requestFocus();
            return false;
        }
        if (!phone.matches("^1\\d{10}$")) {
            phone_text.setError("请输入11位手机号");
            phone_text.requestFocus();
            return false;
        }
        phone_text.setError(null);
        return true;
    }

    /**
     * Only requires a non-empty value with no whitespace. Length and digits are left for the
     * server to check.
     */
    private boolean validateCaptcha() {
        String captcha = code_text.getText().toString();
        if (captcha.isEmpty()) {
            code_text.setError("请输入验证码");
            code_text.requestFocus();
            return false;
        }
        if (containsWhitespace(captcha)) {
            code_text.setError("不能包含空格或换行");
            code_text.requestFocus();
            return false;
        }
        code_text.setError(null);
        return true;
    }

    /**
     * Scans character by character and stops at the first character for which
     * Character.isWhitespace is true. An empty string returns false.
     */
    private boolean containsWhitespace(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called only after a successful bind. It posts the freshly stored token and parses one
     * response two ways.
     */
    private void getUserInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("token",MyApplication.sharedPreferences.getString("token",""));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "response=" + response);

                BaseDto baseDto;
                try {
                    baseDto = new Gson().fromJson(response,BaseDto.class);
                    // Stored before the code is checked, so MyApplication.userInfoDto is replaced
                    // even when the server reports a failure.
                    MyApplication.userInfoDto = new Gson().fromJson(response, UserInfoDto.class);
                } catch (JsonSyntaxException e) {
                    // A malformed response goes to onFailure, which is empty, so the user sees no
                    // message.
                    onFailure(e.getMessage());
                    return;
                }
                // Gson returns null for an empty body. In that case nothing happens and the screen
                // stays open.
                if (baseDto != null){
                    if (baseDto.getCode() == 1){

                        toNext();
                    }else {
                        Toast.makeText(BindPhoneActivity.this,baseDto.getMsg(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so handler does not touch get_code_text after the
        // activity is destroyed.
        handler.removeMessages(0);
    }

    /**
     * Finishes after starting MainActivity so that Back does not return to the bind screen.
     */
    private void toNext(){
        Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);

        startActivity(intent);
        finish();
    }
}
