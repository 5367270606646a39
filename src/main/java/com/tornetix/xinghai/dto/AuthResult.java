/*
 * Parses the auth answer map once, in the constructor, and exposes the three strings through
 * getters.
 */
package com.tornetix.xinghai.dto;

import java.util.Map;

/**
 * An Alipay auth answer: resultStatus ("9000" = done), and result_code ("200" = granted) and
 * auth_code out of result, which holds key=value pairs joined by '&'. With removeBrackets the
 * quotes around each value are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // Without a result entry only resultStatus is set; resultCode and authCode stay null.
        if (result == null) return;
        // E.g. result_code="200"&auth_code="abc" with removeBrackets gives resultCode 200 and
        // authCode abc; without removeBrackets the quotes stay.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pieces with no '=' are skipped; splitting on the first '=' lets a value itself
            // contain '='.
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            // Other keys are ignored, and a repeated key keeps its last value.
            if (key.equals("result_code")) resultCode = value;
            else if (key.equals("auth_code")) authCode = value;
        }
    }

    public String getResultStatus() { return resultStatus; }
    public String getResultCode() { return resultCode; }
    public String getAuthCode() { return authCode; }
}
