/*
 * Registers HotelSearchViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the instance to the ViewModel map under its class key. KeyModule adds the same
 * class key to the key set map with a constant true value, so the class is listed as available.
 */
package com.drarerio.feature.hotels.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HotelSearchViewModel_HiltModules {
  private HotelSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HotelSearchViewModel.class)
    public abstract ViewModel binds(HotelSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HotelSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
