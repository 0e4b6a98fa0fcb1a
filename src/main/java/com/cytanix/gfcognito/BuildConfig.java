package com.cytanix.gfcognito;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.cytanix.gfcognito";
  public static final String BUILD_TYPE = "release";
  public static final String DTV_TOKEN = "YOUR_DTV_TOKEN";
}
