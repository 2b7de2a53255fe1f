/*
 * Gives BindsModule's lazy binding the TripsViewModel class name as a string key.
 */
package com.drarerio.feature.trips;

public final class TripsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.drarerio.feature.trips.TripsViewModel";

  static TripsViewModel keepFieldType;
}
