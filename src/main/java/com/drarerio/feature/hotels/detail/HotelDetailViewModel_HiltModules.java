/*
 * Registers HotelDetailViewModel with Hilt through two Dagger map multibindings that share one
 * class key. BindsModule maps that key to the view model, and KeyModule adds the key to the key
 * set with the value true. The outer class only groups the two modules.
 */
package com.drarerio.feature.hotels.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HotelDetailViewModel_HiltModules {
  private HotelDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HotelDetailViewModel.class)
    public abstract ViewModel binds(HotelDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HotelDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
