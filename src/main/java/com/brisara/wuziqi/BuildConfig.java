package com.brisara.wuziqi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String RATE_UMENG = "YOUR_UMENG_APP_KEY";
  public static final String RATE_APPNAME = "五子棋";
  public static final String RATE_APPID = "YOUR_APP_ID";
  public static final String RATE_APPKEY = "YOUR_APP_KEY";
  public static final String RATE_APPID_AD = "YOUR_AD_APP_ID";
  public static final String RATE_PACKAGE = "com.bbk.appstore";
  public static final String RATE_CPID = "YOUR_CP_ID";
  public static final String RATE_ZONGYI = "YOUR_ZONGYI_KEY";
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yr2023kj.vivo.wuziqi.vivo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.0.6";
  public static final String FLAVOR_ADAPTER_CLASS_NAME = "com.zyflavoradapter.ZYFlavorAdapterVivo";
  public static final boolean SHOW_SPLASH_AD = true;
}
