/*
 * Registers HotelResultsViewModel with Hilt through two Dagger map multibindings that share one
 * class key. BindsModule maps that key to the view model, and KeyModule adds the key to the key
 * set with the value true. The outer class only groups the two modules.
 */
package com.drarerio.feature.hotels.results;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HotelResultsViewModel_HiltModules {
  private HotelResultsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HotelResultsViewModel.class)
    public abstract ViewModel binds(HotelResultsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HotelResultsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
