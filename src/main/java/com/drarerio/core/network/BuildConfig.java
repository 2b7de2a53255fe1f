package com.drarerio.core.network;

public final class BuildConfig {
  public static final String BUILD_TYPE = "debug";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.drarerio.core.network";
}
