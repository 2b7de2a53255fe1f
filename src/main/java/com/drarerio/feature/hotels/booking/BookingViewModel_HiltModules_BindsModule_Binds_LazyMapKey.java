/*
 * Records the view model's class name for the lazy map key and keeps a field typed as that class.
 */
package com.drarerio.feature.hotels.booking;

public final class BookingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.drarerio.feature.hotels.booking.BookingViewModel";

  static BookingViewModel keepFieldType;
}
