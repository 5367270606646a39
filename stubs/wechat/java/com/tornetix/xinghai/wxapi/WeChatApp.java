/*
 * Nothing here shows a screen or starts an activity on its own. install only registers the package
 * in Robolectric's shadow package manager. In answer, the wrapped context keeps the intent that
 * MMessageActV2.send would start, and the test host starts that intent instead.
 */
package com.tornetix.xinghai.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tornetix.xinghai.AppHost;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Stand-in for the WeChat app (com.tencent.mm), which is not on these machines: the part of it that the OpenSDK talks
 * to, and no more. It is installed with the signing certificate the SDK checks, reads the SendAuth request the SDK
 * started it with, and answers the way WeChat does: through the SDK's own message channel to the app's
 * .wxapi.WXEntryActivity, started through the test host.
 */
public final class WeChatApp {
    private final AppHost host;

    private WeChatApp(AppHost host) {
        this.host = host;
    }

    /** Installs the package com.tencent.mm signed with the certificate the SDK accepts as WeChat's. */
    public static WeChatApp install(AppHost host) throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME;
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return new WeChatApp(host);
    }

    /** The last SendAuth request the app sent to WeChat, as WeChat reads it from the intent it was started with. */
    public SendAuth.Req request() {
        for (int i = host.outside.size() - 1; i >= 0; i--) {
            Intent intent = host.outside.get(i);
            if (intent.getComponent() != null && MMessageActV2.MM_ENTRY_PACKAGE_NAME.equals(intent.getComponent().getPackageName())) {
                return new SendAuth.Req(intent.getExtras());
            }
        }
        throw new AssertionError("the app sent WeChat nothing: " + host.outside);
    }

    /** The user agrees: WeChat answers the last request with this authorization code. */
    public void authorize(String code) {
        answer(request().state, SendAuth.Resp.ErrCode.ERR_OK, code);
    }

    /** WeChat answers with this state, error code and authorization code. */
    public void answer(String state, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = state;
        resp.code = code;
        resp.transaction = request().transaction;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName(); // to <package>.wxapi.WXEntryActivity
        args.content = "weixin://sendresp";
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        Intent[] sent = new Intent[1];
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        };
        if (!MMessageActV2.send(wechat, args)) throw new AssertionError("WeChat's answer was not sent");
        host.start(sent[0].putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG));
    }
}
