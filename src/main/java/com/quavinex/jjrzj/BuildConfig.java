package com.quavinex.jjrzj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavinex.jjrzj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ac360";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.5";
}
