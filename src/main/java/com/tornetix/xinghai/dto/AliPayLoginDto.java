package com.tornetix.xinghai.dto;

/** /api/user/alipayLogin answers in the same shape as the WeChat login. */
public class AliPayLoginDto extends WxLoginInfoXzk {}
