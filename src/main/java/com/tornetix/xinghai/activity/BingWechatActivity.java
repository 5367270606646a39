/*
 * Shows and changes the account's WeChat binding, with an Alipay authorization path. Each time the
 * screen resumes, searchWxInfo asks the server for the binding state. It rewires bing_text either
 * to start WeChat authorization through the SDK or to confirm and run unbindWX, which queries
 * again. Until that first reply arrives, bing_text starts Alipay authorization instead: authV2
 * runs AuthTask on a new thread and posts the result to handler, which sends the auth code to the
 * server and queries again when binding is 1.
 */
package com.tornetix.xinghai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.tornetix.xinghai.utils.BarUtils;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.AliPayLoginDto;
import com.tornetix.xinghai.dto.AuthResult;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.WechatBindingDto;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.OrderInfoUtil2_0;
import com.tornetix.xinghai.view.WxUnbindDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Extends AppCompatActivity rather than BaseActivity, so it repeats the BarUtils setup itself and
 * does not set the keep-screen-on flag.
 */
public class BingWechatActivity extends AppCompatActivity {

    private TextView bing_text;
    private TextView wechat_text;

    private ImageView back;
    /**
     * Created in onCreate only when an app id is configured, and rebuilt in loginWithWeChat. It
     * can be null until then.
     */
    private IWXAPI api;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BarUtils().fullScreen(this);
        new BarUtils().setLightStatusBar(this);
        setContentView(R.layout.activity_bing_wechat);

        if (MyApplication.hasWechatAppId()){
            String appId = MyApplication.getWechatAppId();
            api = WXAPIFactory.createWXAPI(this, appId,true);
            api.registerApp(appId);
        }

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bing_text =findViewById(R.id.bing_text);
        // This initial Alipay listener is replaced by searchWxInfo once the server answers code 1
        // with a binding state of 0 or 1.
        bing_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authV2();// 支付宝的绑定
            }
        });
        wechat_text = findViewById(R.id.wechat_text);
    }

    /**
     * 构建支付宝授权参数
     *
     */
    public void authV2() {
        // RSA2 signing is used whenever RSA2_PRIVATE is non-empty; otherwise RSA_PRIVATE is the
        // key. The flag also goes into the auth info map.
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID, rsa2);
        String info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(authInfoMap, privateKey, rsa2);
        // The final string is the encoded parameters, then "&", then the signature from getSign.
        final String authInfo = info + "&" + sign;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // Runs on the new thread started below. The result map reaches the main thread
                // only through handler.
                Map<String, String> result = new AuthTask(BingWechatActivity.this).authV2(authInfo, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries every time the screen becomes visible, including after returning from another
        // app, so the label and listener match the server.
        searchWxInfo();
    }

    private void requestAliPayLogin(String code){
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String,String> params = new HashMap<>();
        params.put("token",MyApplication.sharedPreferences.getString("token",""));
        params.put("code",code);
        okHttpManager.postForm(MyApplication.IPString + "/api/user/alipayLogin", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy","支付宝登录="+response);
                AliPayLoginDto dto = new Gson().fromJson(response,AliPayLoginDto.class);
                Toast.makeText(BingWechatActivity.this,dto.getMsg(),Toast.LENGTH_LONG).show();
                // Only code 1 with binding 1 triggers a re-query. Every other outcome just shows
                // the server message.
                if (dto.getCode() == 1){
                    if (dto.getData().getBinding() == 1){
                        searchWxInfo();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void unbindWX(){
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String,String> map = new HashMap<>();
        map.put("token",MyApplication.sharedPreferences.getString("token",""));
        okHttpManager.postForm(MyApplication.IPString + "/api/user/cancelbindweixin", map, BingWechatActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy","解绑："+response);
                BaseDto cancelWXBindDto = new Gson().fromJson(response, BaseDto.class);
                // Re-queries whatever the code is, so the label follows the server's actual state
                // after an unbind attempt.
                searchWxInfo();

                Toast.makeText(BingWechatActivity.this,cancelWXBindDto.getMsg(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(BingWechatActivity.this,"网络请求失败，请重试",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts the token to checkAccount. On code 1 it sets wechat_text and bing_text, and replaces
     * bing_text's listener so repeated calls do not stack handlers.
     */
    private void searchWxInfo(){
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String,String> map = new HashMap<>();
        map.put("token",MyApplication.sharedPreferences.getString("token",""));
        okHttpManager.postForm(MyApplication.IPString + "/api/user/checkAccount", map, BingWechatActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy","查询支付宝信息："+response);
                WechatBindingDto   bingWXInfoDto = new Gson().fromJson(response, WechatBindingDto.class);
                if (bingWXInfoDto.getCode() == 1){
                    // Only the values 0 and 1 are handled. Any other value leaves the current text
                    // and listener as they are.
                    if (bingWXInfoDto.getData().getBind_weixin_open()==0){
                        wechat_text.setText("还未绑定微信");
                        bing_text.setText("绑定");

                        bing_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loginWithWeChat();
                            }
                        });
                    }else if (bingWXInfoDto.getData().getBind_weixin_open()==1){
                        wechat_text.setText("微信昵称："+bingWXInfoDto.getData().getWeixin_userinfo().getOpenname());
                        bing_text.setText("解绑");

                        bing_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WxUnbindDialog dialog = new WxUnbindDialog(BingWechatActivity.this,R.style.CustomDialogStyle);
                                dialog.show();
                                // The unbind runs only when the user agrees in the dialog. The
                                // dialog is dismissed right after the request is sent, without
                                // waiting for the reply.
                                dialog.setOnAgreeClickListener(new WxUnbindDialog.OnAgreeClickListener() {
                                    @Override
                                    public void onClick() {
                                        unbindWX();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                }else {
                    Toast.makeText(BingWechatActivity.this,bingWXInfoDto.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(BingWechatActivity.this,"网络请求失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     *微信授权
     */
    private void loginWithWeChat() {
        // Without a configured app id there is no SDK handle to use, so the request is not
        // started.
        if (!MyApplication.hasWechatAppId()) {
            Log.e("hhy", "bind wechat blocked: missing backend wechat_open_appid");
            Toast.makeText(this, "请配置微信AppID", Toast.LENGTH_SHORT).show();
            return;
        }
        String appId = MyApplication.getWechatAppId();

        // Rebuilt on every tap with the current app id, which may not have been available in
        // onCreate.
        api = WXAPIFactory.createWXAPI(this, appId,true);
        api.registerApp(appId);

        if (!api.isWXAppInstalled()){
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before sending, so whatever handles the WeChat response sees that the request came
        // from this binding flow.
        MyApplication.wxType = 1;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A random state kept under pending_state in the "wechat_auth" preferences, so a returned
        // response can be checked against the request that started it.
        req.state = UUID.randomUUID().toString();
        getSharedPreferences("wechat_auth", MODE_PRIVATE).edit()
                .putString("pending_state", req.state)
                .apply();
        boolean sendReqStarted = api.sendReq(req);
        Log.e("hhy", "bind wechat sendReq result=" + sendReqStarted + ", appIdValid=" + MyApplication.hasWechatAppId());
        // If the SDK does not start the request, the saved state is removed so no stale value
        // remains.
        if (!sendReqStarted) {
            getSharedPreferences("wechat_auth", MODE_PRIVATE).edit()
                    .remove("pending_state")
                    .apply();
            Toast.makeText(this, "微信授权启动失败，请检查微信或应用配置", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    // 以获取AuthCode为例
    public static final String PID = "";
    // 商户签约拿到的app_id
    public static final String APPID = "";
    // 支付宝账户登录授权返回的TARGET_ID
    public static final String TARGET_ID = "";
    // pkcs8 格式的商户私钥
    public static final String RSA2_PRIVATE = "";
    /**
     * Fallback key used only when RSA2_PRIVATE is empty.
     */
    public static final String RSA_PRIVATE = "";

    /**
     * Receives only the result maps posted by authV2's thread. Authorization counts as successful
     * only when resultStatus is "9000" and result_code is "200"; the auth code is then sent to
     * alipayLogin.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            // 判断resultStatus 为“9000”且result_code
            // 为“200”则代表授权成功
            if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                Toast.makeText(BingWechatActivity.this, "授权成功", Toast.LENGTH_LONG).show();
                requestAliPayLogin(authResult.getAuthCode());
            } else {
                // 其他状态值则为授权失败
                Toast.makeText(BingWechatActivity.this, "授权失败", Toast.LENGTH_LONG).show();
            }
        }
    };
}
