/*
 * Builds BookingViewModel objects for Dagger. get pulls a BookingRepository and then a
 * HotelFlowState from the providers stored at construction, and passes them to newInstance, which
 * calls the view model constructor. create is the static way to wire the providers. newInstance
 * also builds a view model from values a caller already holds.
 */
package com.drarerio.feature.hotels.booking;

import com.drarerio.feature.hotels.HotelFlowState;
import com.drarerio.feature.hotels.data.BookingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingViewModel_Factory implements Factory<BookingViewModel> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<HotelFlowState> flowStateProvider;

  public BookingViewModel_Factory(Provider<BookingRepository> bookingRepositoryProvider,
      Provider<HotelFlowState> flowStateProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.flowStateProvider = flowStateProvider;
  }

  @Override
  public BookingViewModel get() {
    // Keeps no instance, so every call asks both providers and constructs a new view model.
    return newInstance(bookingRepositoryProvider.get(), flowStateProvider.get());
  }

  public static BookingViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<HotelFlowState> flowStateProvider) {
    return new BookingViewModel_Factory(bookingRepositoryProvider, flowStateProvider);
  }

  public static BookingViewModel newInstance(BookingRepository bookingRepository,
      HotelFlowState flowState) {
    return new BookingViewModel(bookingRepository, flowState);
  }
}
