/*
 * Hands Dagger the AppLocaleProvider from the AppModule singleton, and throws if that method
 * returns null.
 */
package com.drarerio.app.di;

import com.drarerio.core.network.interceptor.AppLocaleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppLocaleProviderFactory implements Factory<AppLocaleProvider> {
  @Override
  public AppLocaleProvider get() {
    return provideAppLocaleProvider();
  }

  public static AppModule_ProvideAppLocaleProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLocaleProvider provideAppLocaleProvider() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppLocaleProvider());
  }

  /**
   * With the holder idiom, INSTANCE is built on the first call to create, and JVM class
   * initialization makes that happen once even across threads.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideAppLocaleProviderFactory INSTANCE = new AppModule_ProvideAppLocaleProviderFactory();
  }
}
