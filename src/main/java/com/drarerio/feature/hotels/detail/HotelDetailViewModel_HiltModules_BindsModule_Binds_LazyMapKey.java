/*
 * Records the view model's class name for the lazy map key and keeps a field typed as that class.
 */
package com.drarerio.feature.hotels.detail;

public final class HotelDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.drarerio.feature.hotels.detail.HotelDetailViewModel";

  static HotelDetailViewModel keepFieldType;
}
