/*
 * Holds the lazy map key for BindsModule.binds: lazyClassKeyName is LoginViewModel's fully
 * qualified name, and keepFieldType is a null field of that type.
 */
package com.drarerio.feature.auth;

/**
 * Compile-time key provider for {@link com.drarerio.feature.auth.LoginViewModel_HiltModules.BindsModule#binds}.
 */
public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.drarerio.feature.auth.LoginViewModel";
}
