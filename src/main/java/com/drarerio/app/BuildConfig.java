package com.drarerio.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.drarerio.app.dev";

  public static final String BUILD_TYPE = "debug";

  public static final String FLAVOR = "dev";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "0.1.0-dev";

  public static final String DEFAULT_TENANT_BASE_URL = "https://tenant.example";

  public static final boolean ALLOW_TENANT_SWITCH = true;
}
