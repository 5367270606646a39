/*
 * A recharge record read through getters; amount and creation time stay strings as held, with no
 * parsing.
 */
package com.tornetix.xinghai.recharge;

/** A recharge: what was bought, for how much, and when. */
public class DataDTO {

    private String amount;
    private String goods_name;
    private String createtime_text;

    public String getAmount() { return amount; }
    public String getGoods_name() { return goods_name; }
    public String getCreatetime_text() { return createtime_text; }
}
