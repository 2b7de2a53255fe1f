/*
 * Supplies the DispatcherProvider from the CommonModule singleton as a Dagger binding, and throws
 * if the module returns null.
 */
package com.drarerio.core.common.di;

import com.drarerio.core.common.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider();
  }

  public static CommonModule_ProvideDispatcherProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Nothing is cached here, so each call asks CommonModule again, and CommonModule alone decides
   * whether the same object comes back.
   */
  public static DispatcherProvider provideDispatcherProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideDispatcherProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideDispatcherProviderFactory INSTANCE = new CommonModule_ProvideDispatcherProviderFactory();
  }
}
