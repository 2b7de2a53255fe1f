/*
 * Supplies KeyModule's Boolean key set value. get and provide both delegate to
 * KeyModule.provide(), and create returns one shared instance.
 */
package com.drarerio.feature.trips;

import dagger.internal.Factory;

public final class TripsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds its instance lazily when create first loads it, so no locking is needed.
   */
  private static final class InstanceHolder {
    private static final TripsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
