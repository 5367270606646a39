/*
 * Callers build the map with buildAuthInfoMap, join it with buildOrderParam and sign the same map
 * with getSign; both go through join, which sorts keys so signed and sent text list pairs in one
 * order.
 */
package com.tornetix.xinghai.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the Alipay account-auth parameters (authInfo) and their signature.
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> map = new HashMap<>();
        map.put("apiname", "com.alipay.account.auth");
        map.put("method", "alipay.open.auth.sdk.code.get");
        map.put("app_id", appId);
        map.put("app_name", "mc");
        map.put("biz_type", "openservice");
        map.put("pid", pid);
        map.put("product_id", "APP_FAST_LOGIN");
        map.put("scope", "kuaijie");
        map.put("target_id", targetId);
        map.put("auth_type", "AUTHACCOUNT");
        // getSign takes its own rsa2 flag, so callers pass the same value there to keep sign_type
        // consistent.
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return map;
    }

    /**
     * The parameters as key=value pairs sorted by key, values URL-encoded, joined with "&".
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * "sign=" and the URL-encoded signature of the unencoded sorted pairs. With an empty or
     * unusable key the value stays empty: the parameters are not signed.
     */
    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        String sign = SignUtils.sign(join(map, false), privateKey, rsa2);
        return "sign=" + (sign == null ? "" : encode(sign));
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting makes the output independent of HashMap order; e.g. {b="x y", a="1"} joins to
        // a=1&b=x+y when encoded and a=1&b=x y when not.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            // URLEncoder.encode throws on null, so pid, appId and targetId must be non-null before
            // buildOrderParam.
            sb.append(key).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch only satisfies the checked
            // exception.
            return value;
        }
    }
}
