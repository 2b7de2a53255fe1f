/*
 * Holds the lazy map key for KeyModule.provide: HomeViewModel's fully qualified name, plus a null
 * field of that type.
 */
package com.drarerio.feature.home;

/**
 * Compile-time key provider for {@link com.drarerio.feature.home.HomeViewModel_HiltModules.KeyModule#provide}.
 */
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.drarerio.feature.home.HomeViewModel";
}
