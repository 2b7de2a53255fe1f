/*
 * Holds TenantGateViewModel's class name, which serves as the lazy map key for the key-set entry.
 */
package com.drarerio.app.tenantgate;

public final class TenantGateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TenantGateViewModel keepFieldType;

  public static String lazyClassKeyName = "com.drarerio.app.tenantgate.TenantGateViewModel";
}
