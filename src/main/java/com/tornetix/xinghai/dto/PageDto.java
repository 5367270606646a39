/*
 * Gson resolves T from the subclass's generic superclass, so a response must be parsed with a
 * concrete subclass.
 */
package com.tornetix.xinghai.dto;

import java.util.List;

/**
 * Envelope of the paged record lists: code, msg, and data holding one page whose rows are in
 * data.data. Each list names it with its row type (CoinRecord, RechargeRecordDto, ...).
 */
public class PageDto<T> {

    private int code;
    private String msg;
    private Page<T> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Page<T> getData() { return data; }

    public static class Page<T> {
        /**
         * These are the rows of one page only, and the field stays null when the key is absent.
         */
        private List<T> data;

        public List<T> getData() { return data; }
    }
}
