package com.torsalix.x_token;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final String PLATFORM = "all";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.3.7";
  public static final int patchVersionCode = 1;
  public static final String TINKER_ID = "1.3.5";
  public static final int SQLITE_VERSION_CODE = 1;
  public static final String SERVER_STATIC = "https://static.example";
  public static final String SERVER_SOCKET = "https://market.example";
  public static final String SERVER_USER = "https://fast.app.example";
  public static final String SERVER = "https://fast.market.example";
}
