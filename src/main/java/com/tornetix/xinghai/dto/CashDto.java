/*
 * Getter-only response holder: code and msg carry the outcome, and data carries the two balances,
 * each readable but never set by the shown code.
 */
package com.tornetix.xinghai.dto;

/** /api/user/applyWithdraw: the balances left after the withdrawal. */
public class CashDto {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    /** Both are strings because they go straight to setText. */
    public static class DataDTO {
        private String money;
        private String coin_number;

        public String getMoney() { return money; }
        public String getCoin_number() { return coin_number; }
    }
}
