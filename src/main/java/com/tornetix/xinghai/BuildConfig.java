package com.tornetix.xinghai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.acmesoft.cloudark";
  public static final String APP_DISPLAY_NAME = "示例应用";
  public static final boolean FEATURE_SHOP = true;
  public static final boolean FEATURE_GAME = false;
  public static final boolean FEATURE_NOVEL = false;
  public static final boolean FEATURE_SHORT_VIDEO = false;
  public static final boolean FEATURE_SHORTPLAY = false;
  public static final boolean FEATURE_REDBAG = true;
  public static final boolean FEATURE_SHOP_SELF = false;
  public static final boolean FEATURE_SHOP_TAOKE = true;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BACKEND_BASE_URL = "https://cloudark.example/index.php?s=";
  public static final String AD_SIGN_PRIVATE_KEY = "";
  public static final String AD_SETTING_CONFIG = "AD_Setting_5873804.json";
  public static final String SDK_SETTING_CONFIG = "SDK_Setting_5873804.json";
  public static final String CUSTOMER_KEY = "yunjingfangzhou";
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final boolean DEFAULT_FILING_ENABLED = true;
  public static final String SHOP_DEFAULT_SOURCE = "true";
  public static final boolean ENABLE_CONTENT_SDK = false;
  public static final boolean FORCE_NORMAL_APP = false;
  public static final boolean FORCE_TOOL_APP = true;
  public static final boolean PANGLE_PREVIEW_TOOL = false;
}
