package com.garrenex.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garrenex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 1020;
  public static final String VERSION_NAME = "1.0.2";
  public static final long BUILD_TIME = 1796648954980L;
}
