/*
 * Builds HotelResultsViewModel objects for Dagger. get pulls a StaysRepository and then a
 * HotelFlowState from the providers stored at construction, and passes them to newInstance, which
 * calls the view model constructor. create is the static way to wire the providers. newInstance
 * also builds a view model from values a caller already holds.
 */
package com.drarerio.feature.hotels.results;

import com.drarerio.feature.hotels.HotelFlowState;
import com.drarerio.feature.hotels.data.StaysRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelResultsViewModel_Factory implements Factory<HotelResultsViewModel> {
  private final Provider<StaysRepository> staysRepositoryProvider;

  private final Provider<HotelFlowState> flowStateProvider;

  public HotelResultsViewModel_Factory(Provider<StaysRepository> staysRepositoryProvider,
      Provider<HotelFlowState> flowStateProvider) {
    this.staysRepositoryProvider = staysRepositoryProvider;
    this.flowStateProvider = flowStateProvider;
  }

  @Override
  public HotelResultsViewModel get() {
    // Keeps no instance, so every call asks both providers and constructs a new view model.
    return newInstance(staysRepositoryProvider.get(), flowStateProvider.get());
  }

  public static HotelResultsViewModel_Factory create(
      Provider<StaysRepository> staysRepositoryProvider,
      Provider<HotelFlowState> flowStateProvider) {
    return new HotelResultsViewModel_Factory(staysRepositoryProvider, flowStateProvider);
  }

  public static HotelResultsViewModel newInstance(StaysRepository staysRepository,
      HotelFlowState flowState) {
    return new HotelResultsViewModel(staysRepository, flowState);
  }
}
