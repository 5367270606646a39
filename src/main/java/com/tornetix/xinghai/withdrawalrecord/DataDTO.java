package com.tornetix.xinghai.withdrawalrecord;

/** A withdrawal; package_info is the WeChat merchant transfer package the user confirms it with. */
public class DataDTO {

    private String package_info;

    public String getPackage_info() { return package_info; }
}
