/*
 * Gson fills the account binding check by field name, and WechatBindingDto reuses the same shape.
 */
package com.tornetix.xinghai.dto;

/** /api/user/checkAccount: which accounts the user has bound, and the bound WeChat nickname. */
public class SearchWxInfoDto {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    /** The flags are 0 (not bound) or 1 (bound). */
    public static class DataDTO {
        private int bind_weixin_open;
        private int bind_open;
        /**
         * Gson leaves this null when the key is absent, so check it before reading openname.
         */
        private WeixinUserinfoDTO weixin_userinfo;

        public int getBind_weixin_open() { return bind_weixin_open; }
        public int getBind_open() { return bind_open; }
        public WeixinUserinfoDTO getWeixin_userinfo() { return weixin_userinfo; }

        public static class WeixinUserinfoDTO {
            private String openname;

            /**
             * This is the bound WeChat account's display name.
             */
            public String getOpenname() { return openname; }
        }
    }
}
