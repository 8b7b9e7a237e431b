package com.zenritia.lightrts.hykb;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zenritia.lightrts.hykb";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 80000;
  public static final String VERSION_NAME = "0.8.0";
}
