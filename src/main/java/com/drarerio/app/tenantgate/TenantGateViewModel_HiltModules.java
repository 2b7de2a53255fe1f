/*
 * Makes TenantGateViewModel available through Hilt's view-model map. BindsModule binds the
 * injected view model into the map under its class key as a ViewModel, and KeyModule puts that
 * same key into the key set with a true value.
 */
package com.drarerio.app.tenantgate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TenantGateViewModel_HiltModules {
  private TenantGateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TenantGateViewModel.class)
    public abstract ViewModel binds(TenantGateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TenantGateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
