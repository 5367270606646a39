package com.tornetix.xinghai.dto;

/** /api/user/bindMobile logs in as well, so it answers like LoginDto. */
public class BindMobileDto extends LoginDto {}
