/*
 * Gson target for the third-party login answers and, through ScanLoginDto, for the QR polling
 * answer. Every field is filled by its JSON name.
 */
package com.tornetix.xinghai.dto;

/**
 * Answer of the third-party logins (/api/user/wechatLogin, /api/user/alipayLogin). binding 1 means
 * the account already has a phone number and token is set; otherwise third_id goes on to
 * BindPhoneActivity.
 */
public class WxLoginInfoXzk {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    public static class DataDTO {
        /**
         * binding is an int, so an absent key reads as 0 and takes the no-phone path.
         */
        private int binding;
        private String token;
        /**
         * openid arrives next to third_id and token, and this class gives it no extra meaning.
         */
        private String openid;
        private String third_id;

        public int getBinding() { return binding; }
        public String getToken() { return token; }
        public String getOpenid() { return openid; }
        public String getThird_id() { return third_id; }
    }
}
