package com.valsarel.outfitid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valsarel.freeskins.robuxclothes";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "2.4";
  public static final String JSON_LINK = "https://config.example/json/com.valsarel.freeskins.robuxclothes.json";
}
