/*
 * Holds one coupon. Every field, price and limit included, is a String with a getter only, so
 * comparing a price with its limit needs parsing first.
 */
package com.tornetix.xinghai.discount;

/** A coupon: state "1" unused, "2" used, "3" expired; limit is the spend it needs. */
public class DataDTO {

    private String name;
    private String price;
    private String limit;
    private String enddate;
    private String state;

    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getLimit() { return limit; }
    public String getEnddate() { return enddate; }
    public String getState() { return state; }
}
