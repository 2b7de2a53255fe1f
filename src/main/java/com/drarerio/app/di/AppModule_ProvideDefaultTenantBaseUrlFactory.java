/*
 * Exposes the default tenant base URL string from the AppModule singleton as a Dagger binding,
 * with a null check on each call.
 */
package com.drarerio.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDefaultTenantBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideDefaultTenantBaseUrl();
  }

  public static AppModule_ProvideDefaultTenantBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Nothing is cached here, so every call asks AppModule again for the URL.
   */
  public static String provideDefaultTenantBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDefaultTenantBaseUrl());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideDefaultTenantBaseUrlFactory INSTANCE = new AppModule_ProvideDefaultTenantBaseUrlFactory();
  }
}
