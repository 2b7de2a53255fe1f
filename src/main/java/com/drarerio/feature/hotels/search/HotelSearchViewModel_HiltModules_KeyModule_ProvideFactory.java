/*
 * Supplies the Boolean for KeyModule's key set entry. Both get and provide return
 * KeyModule.provide(), and create always hands out one shared instance.
 */
package com.drarerio.feature.hotels.search;

import dagger.internal.Factory;

public final class HotelSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HotelSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HotelSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built only when create first loads this holder, which relies on JVM class
   * initialization rather than locking.
   */
  private static final class InstanceHolder {
    private static final HotelSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HotelSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
