package com.tornetix.xinghai.withdrawalrecord;

/** A withdrawal: its amount and time; package_info is the WeChat merchant transfer package the user confirms it with. */
public class DataDTO {

    private String money;
    private String createtime_text;
    private String package_info;

    public String getMoney() { return money; }
    public String getCreatetime_text() { return createtime_text; }
    public String getPackage_info() { return package_info; }
}
