/*
 * Builds HotelDetailViewModel objects for Dagger. get pulls a StaysRepository, a HotelFlowState
 * and a SavedStateHandle, in that order, from the providers stored at construction. It passes them
 * to newInstance, which calls the view model constructor. create wires the three providers.
 * newInstance builds a view model from values a caller already holds, such as a handle it obtained
 * itself.
 */
package com.drarerio.feature.hotels.detail;

import androidx.lifecycle.SavedStateHandle;

import com.drarerio.feature.hotels.HotelFlowState;
import com.drarerio.feature.hotels.data.StaysRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelDetailViewModel_Factory implements Factory<HotelDetailViewModel> {
  private final Provider<StaysRepository> staysRepositoryProvider;

  private final Provider<HotelFlowState> flowStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HotelDetailViewModel_Factory(Provider<StaysRepository> staysRepositoryProvider,
      Provider<HotelFlowState> flowStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.staysRepositoryProvider = staysRepositoryProvider;
    this.flowStateProvider = flowStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HotelDetailViewModel get() {
    // Keeps no instance: every call asks all three providers and constructs a new view model, so
    // the handle it gets is whatever the SavedStateHandle provider returns at that moment.
    return newInstance(staysRepositoryProvider.get(), flowStateProvider.get(), savedStateHandleProvider.get());
  }

  public static HotelDetailViewModel_Factory create(
      Provider<StaysRepository> staysRepositoryProvider,
      Provider<HotelFlowState> flowStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HotelDetailViewModel_Factory(staysRepositoryProvider, flowStateProvider, savedStateHandleProvider);
  }

  public static HotelDetailViewModel newInstance(StaysRepository staysRepository,
      HotelFlowState flowState, SavedStateHandle savedStateHandle) {
    return new HotelDetailViewModel(staysRepository, flowState, savedStateHandle);
  }
}
