/*
 * A coin ledger entry with its remark, type name, creation time and signed amount, read only
 * through getters over its fields.
 */
package com.tornetix.xinghai.profit;

/** A coin record: number is negative for coins spent. */
public class DataDTO {

    private String remark;
    private String type_name;
    private String create_at;
    private int number;

    public String getRemark() { return remark; }
    public String getType_name() { return type_name; }
    public String getCreate_at() { return create_at; }
    public int getNumber() { return number; }
}
