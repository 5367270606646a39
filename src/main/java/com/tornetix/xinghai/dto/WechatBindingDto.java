package com.tornetix.xinghai.dto;

/** BingWechatActivity's name for the /api/user/checkAccount answer. */
public class WechatBindingDto extends SearchWxInfoDto {}
