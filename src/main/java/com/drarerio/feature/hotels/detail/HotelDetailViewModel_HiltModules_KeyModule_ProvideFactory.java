/*
 * Acts as the Dagger factory for HotelDetailViewModel's key-set value. get and provide both
 * delegate to KeyModule.provide, which returns true, and get boxes the result. create returns one
 * shared instance, which the nested holder class builds on first use.
 */
package com.drarerio.feature.hotels.detail;

import dagger.internal.Factory;

public final class HotelDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HotelDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HotelDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HotelDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HotelDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
