/*
 * Records the view model's class name for the key-set lazy map key and keeps a field typed as that
 * class.
 */
package com.drarerio.feature.hotels.results;

public final class HotelResultsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.drarerio.feature.hotels.results.HotelResultsViewModel";

  static HotelResultsViewModel keepFieldType;
}
