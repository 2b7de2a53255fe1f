/*
 * Registers TripsViewModel with Hilt's view model lookup. BindsModule puts the instance into the
 * ViewModel map under its class key. KeyModule adds that same key with a constant true to the key
 * set map, which marks the class as available.
 */
package com.drarerio.feature.trips;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripsViewModel_HiltModules {
  private TripsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TripsViewModel.class)
    public abstract ViewModel binds(TripsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TripsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
