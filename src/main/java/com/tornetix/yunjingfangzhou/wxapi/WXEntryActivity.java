package com.tornetix.yunjingfangzhou.wxapi;

/**
 * 该包名下的微信回调入口，处理逻辑全部继承公共 WXEntryActivity。
 */
public class WXEntryActivity extends com.tornetix.xinghai.wxapi.WXEntryActivity {
}
