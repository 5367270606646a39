/*
 * Handles the WeChat SDK callback for the WeChat sign-in flow. A successful authorization is
 * accepted only if its state matches a single-use value stored in the "wechat_auth" preferences.
 * The returned code is then posted to the login endpoint. A bound account has its token saved and,
 * when MyApplication.wxType is 0, user info is loaded before MainActivity opens. An unbound
 * account has its openId saved and goes to BindPhoneActivity. A loading dialog is shown from the
 * point the code is accepted and dismissed on each exit path that calls dismissLoginLoading.
 */
package com.tornetix.xinghai.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.activity.BindPhoneActivity;
import com.tornetix.xinghai.activity.MainActivity;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.dto.WxLoginInfoXzk;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理微信回调。
 *
 * <p>授权成功后先校验 state，再用微信 code 请求登录接口，
 * 根据绑定状态进入主页或绑定手机号页面。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created only in onCreate, and only when the AppID is non-empty, so onNewIntent checks it for
     * null before use.
     */
    private IWXAPI api;


    /**
     * 授权成功后显示的登录加载框，登录结束时关闭。
     */
    private ProgressDialog progressDialog;

    /**
     * With an empty AppID the activity closes before the SDK is set up. Otherwise the launching
     * intent goes to the SDK with this activity as the handler, and an intent the SDK rejects also
     * closes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getWechatAppId();
        if (TextUtils.isEmpty(appId)) {
            Log.e("hhy", "wechat callback ignored: invalid AppID");
            finish();
            return;
        }
        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);

        if (!api.handleIntent(getIntent(), this)) {
            Log.e("hhy", "wechat callback intent was not handled");
            finish();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the latest callback intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        // 复用当前 Activity 时，把新的回调意图交给微信 SDK。
        if (api == null || !api.handleIntent(intent, this)) {
            Log.e("hhy", "wechat callback new intent was not handled");
            finish();
        }
    }

    /**
     * Requests are only logged; the activity stays open on this path.
     */
    @Override
    public void onReq(BaseReq req) {
        Log.i("hhy", "wechat callback request type=" + req.getType());
    }

    /**
     * Only SendAuth.Resp is processed; any other response type closes the activity at once.
     * Cancel, deny and other error codes each show a message and close, while ERR_OK continues to
     * the login request.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.i("hhy", "wechat callback response errCode=" + resp.errCode);
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 用户同意授权，获取授权成功之后的 code
                    if (!isValidAuthResponse(sendResp)) {
                        Toast.makeText(this, "微信授权校验失败，请重试", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    String code = sendResp.code;
                    Toast.makeText(this, "微信授权成功", Toast.LENGTH_SHORT).show();
                    // The dialog is kept in a field so the asynchronous login callbacks can close
                    // it through dismissLoginLoading.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.show();
                    progressDialog.setMessage("登录中");

                    getToken(code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消授权
                    Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 拒绝授权
                    Toast.makeText(this, "拒绝授权", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * The stored state is read and then removed before the comparison, so it can match at most one
     * callback. A second response carrying the same state fails, because the key now falls back to
     * "". Example: stored "abc", response state "abc" and a non-empty code give true. If nothing
     * was stored, the "" default makes the check fail even when the response state is also empty.
     */
    private boolean isValidAuthResponse(SendAuth.Resp sendResp) {
        SharedPreferences preferences = getSharedPreferences("wechat_auth", Context.MODE_PRIVATE);
        String pendingState = preferences.getString("pending_state", "");
        preferences.edit().remove("pending_state").apply();
        return !TextUtils.isEmpty(sendResp.code)
                && !TextUtils.isEmpty(pendingState)
                && TextUtils.equals(pendingState, sendResp.state);
    }

    /**
     * 微信授权成功之后，使用 code 请求登录 token。
     *
     * @param code 微信授权响应 code。
     */
    private void getToken(String code) {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> formBody = new HashMap<>();
        formBody.put("code", code);
        // Sends the currently stored token, or "" if none was saved yet.
        formBody.put("token", MyApplication.sharedPreferences.getString("token", ""));
        okHttpManager.postForm(MyApplication.IPString + "/api/user/wechatLogin", formBody, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                WxLoginInfoXzk loginDto = new Gson().fromJson(responseBody, WxLoginInfoXzk.class);
                // A body that parses to null, or has no data object, is treated as an invalid
                // response.
                if (loginDto == null || loginDto.getData() == null) {
                    failAndFinish("微信登录响应无效，请重试");
                    return;
                }
                // Code 1 means login succeeded; any other code shows the server's message and
                // closes.
                if (loginDto.getCode() == 1) {
                    // Binding 1 means the WeChat account is already linked, so the returned token
                    // replaces the stored one before any further request.
                    if (loginDto.getData().getBinding() == 1) {
                        MyApplication.sharedPreferences.edit().putString("token", loginDto.getData().getToken()).apply();
                        // wxType 0 continues to load the user profile; wxType 1 just closes and
                        // returns to whatever started the sign-in.
                        switch (MyApplication.wxType) {
                            case 0:
                                getUserInfo();
                                break;
                            case 1:
                                dismissLoginLoading();
                                finish();
                                break;
                        }
                    } else {
                        // The openId is stored for later use, and the third_id is passed as text
                        // through string concatenation, for example 42 becomes "42".
                        MyApplication.sharedPreferences.edit().putString("openId", loginDto.getData().getOpenid()).apply();
                        dismissLoginLoading();
                        Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                        intent.putExtra("id", "" + loginDto.getData().getThird_id());
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(WXEntryActivity.this, loginDto.getMsg(), Toast.LENGTH_LONG).show();
                    dismissLoginLoading();
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                failAndFinish("微信登录请求失败，请重试");
            }
        });
    }

    /**
     * Relies on the token that getToken has just saved, so it must run after that write.
     */
    private void getUserInfo() {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("token", MyApplication.sharedPreferences.getString("token", ""));
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        okHttpManager.postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", formBody, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                BaseDto dto;
                try {
                    // The same body is parsed twice: BaseDto supplies code and msg, while
                    // UserInfoDto is stored globally. That global is replaced before the code is
                    // checked. A syntax error is routed to onFailure.
                    dto = new Gson().fromJson(responseBody, BaseDto.class);
                    MyApplication.userInfoDto = new Gson().fromJson(responseBody, UserInfoDto.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                if (dto != null) {
                    if (dto.getCode() == 1) {
                        toNext();
                    } else {
                        Toast.makeText(WXEntryActivity.this, dto.getMsg(), Toast.LENGTH_LONG).show();
                        dismissLoginLoading();
                        finish();
                    }
                } else {
                    failAndFinish("登录信息获取失败，请重试");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                failAndFinish("登录信息获取失败，请重试");
            }
        });
    }

    /**
     * Dismisses the dialog first so it does not outlive the activity that owns it.
     */
    private void toNext() {
        dismissLoginLoading();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The field stays null unless ERR_OK was reached, and the isShowing check skips a dialog that
     * is already closed.
     */
    private void dismissLoginLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog before showing the toast and finishing, so every failure path leaves no
     * dialog open.
     */
    private void failAndFinish(String message) {
        dismissLoginLoading();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Delegates to MyApplication, so onCreate sees whatever AppID the application provides,
     * including an empty one.
     */
    private String getWechatAppId() {
        return MyApplication.getWechatAppId();
    }
}
