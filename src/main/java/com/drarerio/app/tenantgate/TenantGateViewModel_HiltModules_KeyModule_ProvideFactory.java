/*
 * Wraps KeyModule.provide as a Dagger factory for TenantGateViewModel's key-set entry, and get
 * boxes the boolean that provide returns.
 */
package com.drarerio.app.tenantgate;

import dagger.internal.Factory;

public final class TenantGateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TenantGateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TenantGateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One shared instance is enough because the factory holds no state.
   */
  private static final class InstanceHolder {
    private static final TenantGateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TenantGateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
