package com.tornetix.xinghai.utils;

import android.text.TextUtils;

import com.tornetix.xinghai.MyApplication;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    /**
     * Signs "ecpm=..&package_name=..&trans_id=..&uuid=..&extra=.." with
     * MyApplication.AD_SIGN_PRIVATE_KEY (RSA2). Null when there is no key or it cannot sign, and
     * the caller then sends no sign.
     */
    public static String signAdParams(String ecpm, String packageName, String transId, String uuid, String extra) {
        String content = "ecpm=" + ecpm + "&package_name=" + packageName + "&trans_id=" + transId
                + "&uuid=" + uuid + "&extra=" + extra;
        return sign(content, MyApplication.AD_SIGN_PRIVATE_KEY, true);
    }

    /**
     * Base64 RSA signature of content with a Base64 PKCS#8 private key: SHA256withRSA when rsa2,
     * else SHA1withRSA. Null when the key is empty or unusable.
     */
    public static String sign(String content, String privateKey, boolean rsa2) {
        if (TextUtils.isEmpty(privateKey)) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(android.util.Base64.decode(privateKey, android.util.Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }
}
