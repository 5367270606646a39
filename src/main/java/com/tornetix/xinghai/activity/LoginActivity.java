/*
 * Runs the login screen, which offers SMS code, password, visitor, WeChat, Alipay and QR-scan
 * sign-in on one shared set of views. Tapping a mode icon changes which input panel is visible,
 * and changeImage hides the icon of the active mode. The login button picks SMS or password login
 * from the isPhone flag. SMS, password, visitor and bound Alipay logins store the server token in
 * MyApplication.sharedPreferences, then getUserInfo checks it before opening MainActivity; scan
 * login stores its token and opens MainActivity directly. One main-thread Handler runs the SMS
 * resend countdown (what 0), the QR polling loop (what 1) and the return of the Alipay SDK result
 * from its worker thread (SDK_AUTH_FLAG).
 */
package com.tornetix.xinghai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tornetix.xinghai.dto.AliPayLoginDto;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.dto.AuthResult;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.DeviceLoginBean;
import com.tornetix.xinghai.dto.LoginDto;
import com.tornetix.xinghai.dto.ScanLoginDto;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.utils.DeviceUtils;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.OrderInfoUtil2_0;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared mode state (isPhone, second, codeString) that the click listeners, the Handler
 * and the network callbacks all read and write.
 */
public class LoginActivity extends BaseActivity {
    private IWXAPI api;
    private ImageView wx_image, zfb_image, password_image, phone_image, scan_image, login_code;
    private LinearLayout login_layout, code_layout, password_layout;
    private EditText phone_text, code_text, account_text, password_text;
    private TextView service_text, private_text, get_code_text, phone_login_text, visitor_login_text;
    /**
     * Seconds left before the SMS code can be requested again; the countdown lowers it and sets it
     * back to 60 when it finishes.
     */
    private int second = 60;
    /**
     * Random token for this activity instance; it is drawn as the QR code and sent as str_random
     * on every poll, so the server can link a scan to this screen.
     */
    private String codeString;
    /**
     * Selects what phone_login_text sends: true for mobile plus captcha, false for account plus
     * password.
     */
    private boolean isPhone = true;
    private NavigationBarAdapter navigationBarAdapter;
    private RelativeLayout main;
    // 商户PID
    public static final String PID = "";
    // 商户用于授权登录的参数信息
    public static final String TARGET_ID = "";
    // 商户appid
    public static final String APPID = "";
    // 私钥
    public static final String RSA2_PRIVATE = "";
    /**
     * authV2 falls back to this key when RSA2_PRIVATE is empty, and the RSA2 flag passed to the
     * signing helper follows that choice.
     */
    public static final String RSA_PRIVATE = "";

    /**
     * Message code for the Alipay result; it is 2 so it does not clash with the countdown (0) and
     * poll (1) cases in the handler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init runs, because init looks up every view with
        // findViewById.
        setContentView(R.layout.activity_login);
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();
        init();
    }

    /**
     * Looks up the views and attaches the listeners. login_code is assigned last, but it is only
     * used inside click handlers, which run after init has returned.
     */
    private void init() {
        service_text = findViewById(R.id.service_text);
        service_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAgreement(MyApplication.getServiceAgreementUrl(), "服务协议");
            }
        });
        private_text = findViewById(R.id.private_text);
        private_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAgreement(MyApplication.getPrivacyUrl(), "隐私协议");
            }
        });
        login_layout = findViewById(R.id.login_layout);
        account_text = findViewById(R.id.account_text);
        password_text = findViewById(R.id.password_text);
        password_layout = findViewById(R.id.password_layout);
        code_layout = findViewById(R.id.code_layout);
        wx_image = findViewById(R.id.wx_image);
        wx_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginWithWeChat();
            }
        });

        zfb_image = findViewById(R.id.zfb_image);
        zfb_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the Alipay icon, then starts the SDK authorization on a background thread;
                // the result comes back through the handler.
                changeImage(view);
                authV2();
            }
        });
        password_image = findViewById(R.id.password_image);
        password_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isPhone to false makes the shared login button send the password request
                // instead of the SMS one.
                isPhone = false;
                changeImage(view);
                login_layout.setVisibility(View.VISIBLE);
                code_layout.setVisibility(View.GONE);
                password_layout.setVisibility(View.VISIBLE);
                login_code.setVisibility(View.GONE);
            }
        });
        phone_image = findViewById(R.id.phone_image);
        phone_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPhone = true;
                login_layout.setVisibility(View.VISIBLE);
                code_layout.setVisibility(View.VISIBLE);
                password_layout.setVisibility(View.GONE);
                login_code.setVisibility(View.GONE);
                changeImage(view);
            }
        });
        scan_image = findViewById(R.id.scan_image);
        scan_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to scan mode: the input panels are hidden and the QR image is shown.
                login_layout.setVisibility(View.GONE);
                login_code.setVisibility(View.VISIBLE);
                code_layout.setVisibility(View.GONE);
                password_layout.setVisibility(View.GONE);
                changeImage(view);
                // Any pending poll is removed before the new one is scheduled, so repeated taps
                // still leave only one polling chain, which starts after one second.
                if (handler != null) {
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
        get_code_text = findViewById(R.id.get_code_text);
        get_code_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
        phone_text = findViewById(R.id.phone_text);
        code_text = findViewById(R.id.code_text);
        phone_login_text = findViewById(R.id.phone_login_text);
        phone_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPhone) {
                    requestLogin();
                } else {
                    requestPasswordLogin();
                }
            }
        });
        visitor_login_text = findViewById(R.id.visitor_login_text);
        visitor_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestVisitorLogin();
            }
        });
        login_code = findViewById(R.id.login_code);
        // A 36-character UUID loses its four dashes and becomes a 32-character hex string, e.g.
        // "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3a456426614174000".
        codeString = UUID.randomUUID().toString().replace("-", "");
        // encodeAsBitmap returns null if the QR encoding fails.
        login_code.setImageBitmap(encodeAsBitmap(codeString));
    }

    /**
     * A null or empty URL only shows a toast built from title; otherwise WebViewActivity is opened
     * with the URL extra, and title is not passed to it.
     */
    private void openAgreement(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, title + "地址暂未配置", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Puts the screen in the same state as tapping the phone icon: SMS mode, the code panel
     * visible and the QR hidden.
     */
    private void showSmsLogin() {
        isPhone = true;
        login_layout.setVisibility(View.VISIBLE);
        code_layout.setVisibility(View.VISIBLE);
        password_layout.setVisibility(View.GONE);
        login_code.setVisibility(View.GONE);
        changeImage(phone_image);
    }

    /**
     * Shows all five mode icons, then hides the one passed in, so the current mode's icon is the
     * only hidden one.
     */
    private void changeImage(View view) {
        wx_image.setVisibility(View.VISIBLE);
        zfb_image.setVisibility(View.VISIBLE);
        password_image.setVisibility(View.VISIBLE);
        phone_image.setVisibility(View.VISIBLE);
        scan_image.setVisibility(View.VISIBLE);
        // 离开扫码登录时停止轮询
        if (view.getId() != R.id.scan_image) {
            if (handler != null) {
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
            }
        }
        view.setVisibility(View.GONE);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //倒计时模块
                    second--;
                    if (second > 0) {
                        get_code_text.setText(second + "s");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        second = 60;
                        get_code_text.setClickable(true);
                        get_code_text.setText("获取验证码");
                    }
                    break;
                case 1:
                    // Each poll asks the server once; searchBindInfo posts message 1 again on a
                    // non-success answer, so this loop runs until a login succeeds, the request
                    // fails or the message is removed.
                    searchBindInfo();
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_LONG).show();
                        // The auth code from a successful authorization is exchanged with the
                        // backend for a login.
                        requestAliPayLogin(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_LONG).show();

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Validates the phone field, then asks the server to send an SMS code. The server message is
     * shown for any parsed reply, but only code 1 locks the button and starts the countdown.
     */
    @SuppressLint("MissingPermission")
    private void getCode() {
        if (!validateMobile(phone_text)) {
            return;
        }

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", phone_text.getText().toString());
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/sms/send", requestMap, LoginActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy", "response=" + result);
                BaseDto baseDto = new Gson().fromJson(result, BaseDto.class);
                if (baseDto != null) {
                    Toast.makeText(LoginActivity.this, baseDto.getMsg(), Toast.LENGTH_LONG).show();
                    if (baseDto.getCode() == 1) {
                        get_code_text.setClickable(false);
                        // Sends the first countdown tick at once, and the handler keeps scheduling
                        // the rest.
                        handler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    /**
     * SMS login, which needs both a valid mobile and a non-blank captcha; any pending invite code
     * is sent along with them.
     */
    private void requestLogin() {
        if (!validateMobile(phone_text) || !validateCaptcha()) {
            return;
        }

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", phone_text.getText().toString());
        requestMap.put("captcha", code_text.getText().toString());
        requestMap.put("invite_code", MyApplication.getPendingInviteCode());
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/mobileLogin", requestMap, LoginActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy", "response received");
                LoginDto loginDto = new Gson().fromJson(result, LoginDto.class);
                if (loginDto != null) {
                    if (loginDto.getCode() == 1) {
                        // The token is written before getUserInfo because getUserInfo reads it
                        // back from preferences. apply updates the in-memory values at once, so
                        // that read already sees the new token.
                        MyApplication.sharedPreferences.edit().putString("token", loginDto.getData().getUserinfo().getToken()).apply();
                        getUserInfo();
                    } else {
                        Toast.makeText(LoginActivity.this, loginDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    /**
     * Password login: the account field must pass the same mobile check, and the password is sent
     * as typed.
     */
    private void requestPasswordLogin() {
        if (!validateMobile(account_text)) {
            return;
        }

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", account_text.getText().toString());
        requestMap.put("password", password_text.getText().toString());
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/login", requestMap, LoginActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy", "response received");
                LoginDto loginDto = new Gson().fromJson(result, LoginDto.class);
                if (loginDto != null) {
                    if (loginDto.getCode() == 1) {
                        MyApplication.sharedPreferences.edit().putString("token", loginDto.getData().getUserinfo().getToken()).apply();
                        getUserInfo();
                    } else {
                        Toast.makeText(LoginActivity.this, loginDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    /**
     * Disables the button and shows a loading label so it cannot be tapped twice.
     * resetVisitorLoginButton restores it on failures here and in getUserInfo.
     */
    private void requestVisitorLogin() {
        visitor_login_text.setEnabled(false);
        visitor_login_text.setText("登录中...");

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("device_id", getVisitorDeviceId());
        requestMap.put("invite_code", MyApplication.getPendingInviteCode());
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/visitorLogin", requestMap, LoginActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy", "visitorLogin response received");
                DeviceLoginBean loginDto = new Gson().fromJson(result, DeviceLoginBean.class);
                // The token is stored only when the code is 1 and every level down to the token is
                // non-null; anything else counts as a failed visitor login.
                if (loginDto != null && loginDto.getCode() == 1 && loginDto.getData() != null
                        && loginDto.getData().getUserinfo() != null
                        && loginDto.getData().getUserinfo().getToken() != null) {
                    MyApplication.sharedPreferences.edit().putString("token", loginDto.getData().getUserinfo().getToken()).apply();
                    getUserInfo();
                } else {
                    // A null parse result gets a fixed message, because there is no server message
                    // to show.
                    Toast.makeText(LoginActivity.this, loginDto == null ? "游客登录失败" : loginDto.getMsg(), Toast.LENGTH_LONG).show();
                    resetVisitorLoginButton();
                }
            }

            @Override
            public void onFailure(String e) {
                Toast.makeText(LoginActivity.this, "游客登录失败，请稍后重试", Toast.LENGTH_LONG).show();
                resetVisitorLoginButton();
            }
        });
    }

    /**
     * getUserInfo also calls this after SMS, password or Alipay logins, so the visitor button is
     * always returned to its idle state on a failed info fetch.
     */
    private void resetVisitorLoginButton() {
        visitor_login_text.setEnabled(true);
        visitor_login_text.setText("游客登录");
    }

    /**
     * Uses the Android ID, or, if that is null or empty, the device UUID without dashes, and keeps
     * at most the first 32 characters. For example, a 36-character UUID becomes 32 once its dashes
     * are removed.
     */
    private String getVisitorDeviceId() {
        String androidId = DeviceUtils.getAndroidId(this);
        if (androidId == null || androidId.isEmpty()) {
            androidId = DeviceUtils.getDeviceUUID(this).replace("-", "");
        }
        if (androidId.length() > 32) {
            return androidId.substring(0, 32);
        }
        return androidId;
    }

    /**
     * The checks run in order (empty, whitespace, pattern), and the first failure sets the field
     * error, moves focus there and returns false. A valid value clears any earlier error.
     */
    private boolean validateMobile(EditText editText) {
        String mobile = editText.getText().toString();
        if (mobile.isEmpty()) {
            editText.setError("请输入手机号");
            editText.requestFocus();
            return false;
        }
        if (containsWhitespace(mobile)) {
            editText.setError("不能包含空格或换行");
            editText.requestFocus();
            return false;
        }
        // matches needs the whole string to fit: "1" followed by exactly ten digits. "12345678901"
        // passes, while a ten-digit value or one starting with 2 fails.
        if (!mobile.matches("^1\\d{10}$")) {
            editText.setError("请输入11位手机号");
            editText.requestFocus();
            return false;
        }
        editText.setError(null);
        return true;
    }

    /**
     * Checks only that the captcha is present and has no whitespace; length and digits are left to
     * the server.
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
     * Character.isWhitespace catches spaces, tabs and line breaks; an empty string returns false.
     */
    private boolean containsWhitespace(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (Character.isWhitespace(value.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the stored token, or "" if none is stored, to fetch the profile. The same body is
     * parsed twice: BaseDto supplies code and msg, and UserInfoDto is kept in MyApplication.
     */
    private void getUserInfo() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("token", MyApplication.sharedPreferences.getString("token", ""));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", requestMap, LoginActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy", "response=" + result);
                BaseDto baseDto;
                // A malformed body goes to onFailure, which resets the visitor button.
                try {
                    baseDto = new Gson().fromJson(result, BaseDto.class);
                    // The profile is replaced even when the server code is not 1, because this
                    // assignment comes before the code check.
                    MyApplication.userInfoDto = new Gson().fromJson(result, UserInfoDto.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                if (baseDto != null) {
                    if (baseDto.getCode() == 1) {
                        // The pending invite code is cleared only after a confirmed login, so a
                        // failed attempt keeps it for the next try.
                        MyApplication.clearPendingInviteCode();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen from the back stack once MainActivity
                        // is started.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, baseDto.getMsg(), Toast.LENGTH_LONG).show();
                        resetVisitorLoginButton();
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                resetVisitorLoginButton();
            }
        });
    }

    //将二维码转为bitmap（利用zxing第三方库）
    private Bitmap encodeAsBitmap(String str) {
        // Returns null if ZXing throws WriterException.
        Bitmap bitmap = null;
        BarcodeEncoder encoder = new BarcodeEncoder();
        try {
            // Encodes the string as a 500 by 500 pixel QR matrix.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 500, 500);
            bitmap = encoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * One poll of the scan-login status for codeString. Code 1 means the code was scanned and
     * confirmed: the token is saved and MainActivity opens without going through getUserInfo.
     */
    private void searchBindInfo() {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> actionParams = new HashMap<>();
        actionParams.put("str_random", codeString);
        okHttpManager.postForm(MyApplication.IPString + "/api/user/checkPolling", actionParams, LoginActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy", "查询结果 received");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code != 1) {
                        // The next poll is queued with no delay, so polls follow one another as
                        // fast as replies arrive.
                        handler.sendEmptyMessage(1);
                    } else {
                        ScanLoginDto scanLoginDto = new Gson().fromJson(result, ScanLoginDto.class);
                        MyApplication.sharedPreferences.edit().putString("token", scanLoginDto.getData().getToken()).apply();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or has no code field ends up here, and no further
                    // poll is queued.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending countdown and poll messages are removed so their callbacks stop touching views
        // after the activity is gone.
        super.onDestroy();
        if (handler != null) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            handler.removeMessages(0);
        }
    }

    /**
     * 发起微信授权登录请求
     */
    private void loginWithWeChat() {
        // Stops early, with a toast, if no WeChat AppID is configured or WeChat is not installed.
        // Otherwise the SDK is registered with that AppID before the auth request is sent.
        if (!MyApplication.hasWechatAppId()) {
            Log.e("hhy", "login wechat blocked: missing backend wechat_open_appid");
            Toast.makeText(this, "请配置微信AppID", Toast.LENGTH_SHORT).show();
            return;
        }

        String appId = MyApplication.getWechatAppId();
        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);

        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        MyApplication.wxType = 0;

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A fresh random state for each request is saved as pending_state in the wechat_auth
        // preferences before sending.
        req.state = UUID.randomUUID().toString();
        getSharedPreferences("wechat_auth", MODE_PRIVATE)
                .edit()
                .putString("pending_state", req.state)
                .apply();
        boolean sent = api.sendReq(req);
        Log.e("hhy", "login wechat sendReq result=" + sent + ", appIdValid=" + MyApplication.hasWechatAppId());
        // When sendReq returns false, pending_state is removed again, so it is kept only for a
        // request that was handed to WeChat.
        if (!sent) {
            getSharedPreferences("wechat_auth", MODE_PRIVATE).edit().remove("pending_state").apply();
            Toast.makeText(this, "微信授权启动失败，请检查微信或应用配置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付宝开放平台授权业务
     */
    public void authV2() {
        // Signs with RSA2_PRIVATE when it is non-empty, otherwise with RSA_PRIVATE. The final
        // string is the encoded parameters, then "&", then the signature from the same parameter
        // map.
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID, rsa2);
        String info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(authInfoMap, privateKey, rsa2);
        final String authInfo = info + "&" + sign;
        // AuthTask.authV2 blocks until the user finishes, so it runs on a new thread, and the
        // result is posted to the handler to get back to the main thread.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(LoginActivity.this).authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Exchanges the Alipay auth code with the backend. A binding value of 1 leads to the normal
     * token and getUserInfo path; any other value opens BindPhoneActivity with the third_id and
     * leaves this screen open.
     */
    private void requestAliPayLogin(String code) {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> actionParams = new HashMap<>();
        actionParams.put("code", code);
        Log.e("hhy", "code=" + code);
        okHttpManager.postForm(MyApplication.IPString + "/api/user/alipayLogin", actionParams, LoginActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy", "支付宝登录=" + result);
                AliPayLoginDto aliPayInfo = new Gson().fromJson(result, AliPayLoginDto.class);
                if (aliPayInfo.getCode() == 1) {
                    if (aliPayInfo.getData().getBinding() == 1) {
                        // The token is saved before getUserInfo, which reads it from preferences.
                        MyApplication.sharedPreferences.edit().putString("token", aliPayInfo.getData().getToken()).apply();
                        getUserInfo();
                    } else {
                        Log.e("hhy", "Third_id:" + aliPayInfo.getData());
                        Toast.makeText(LoginActivity.this, "请先绑定手机号", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        intent.putExtra("id", aliPayInfo.getData().getThird_id());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }
}
