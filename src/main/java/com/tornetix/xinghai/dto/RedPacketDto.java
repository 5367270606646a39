/*
 * WelfareFragment shows number in a coin dialog only when code is 1 and data is present.
 */
package com.tornetix.xinghai.dto;

/** /api/user/getUserCoin: the coins a finished ad or task paid out; data is null when none. */
public class RedPacketDto {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    public static class DataDTO {
        /**
         * The amount arrives as text and is passed to the dialog as is.
         */
        private String number;

        public String getNumber() { return number; }
    }
}
