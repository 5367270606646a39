package com.tornetix.xinghai.dto;

/** /api/user/checkPolling: once the QR code is scanned, data carries the token. */
public class ScanLoginDto extends WxLoginInfoXzk {}
