package com.cytanix.moremenu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.cytanix.moremenu";
  public static final String BUILD_TYPE = "release";
  public static final String NEW_RELIC_KEY = "YOUR_NEW_RELIC_KEY";
  public static final String CURRENT_VERSION = "4.22.5";
}
