/*
 * Gson fills this login answer by field name. The token sits three levels deep, and any level
 * absent from the JSON stays null.
 */
package com.tornetix.xinghai.dto;

/** Answer of the phone and password logins: data.userinfo.token is the session token. */
public class LoginDto {

    /**
     * A caller must check code, data and userinfo before reading the token.
     */
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    public static class DataDTO {
        private UserinfoDTO userinfo;

        public UserinfoDTO getUserinfo() { return userinfo; }

        public static class UserinfoDTO {
            private String token;

            public String getToken() { return token; }
        }
    }
}
