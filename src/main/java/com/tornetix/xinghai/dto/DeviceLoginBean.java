package com.tornetix.xinghai.dto;

/** /api/user/visitorLogin answers like LoginDto. */
public class DeviceLoginBean extends LoginDto {}
