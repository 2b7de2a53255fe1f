/*
 * Records ProfileViewModel's class name as the lazy map key for the key-set entry.
 */
package com.drarerio.app.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.drarerio.app.profile.ProfileViewModel";
}
