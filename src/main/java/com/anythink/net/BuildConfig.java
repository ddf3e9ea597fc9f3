package com.anythink.net;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixmevio.axwf";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.2.2";
  public static final boolean is_debug = false;
}
