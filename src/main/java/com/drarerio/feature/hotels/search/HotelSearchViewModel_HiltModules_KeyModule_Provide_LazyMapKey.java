/*
 * Gives KeyModule's lazy key set entry the HotelSearchViewModel class name as a plain string key.
 */
package com.drarerio.feature.hotels.search;

public final class HotelSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.drarerio.feature.hotels.search.HotelSearchViewModel";

  static HotelSearchViewModel keepFieldType;
}
