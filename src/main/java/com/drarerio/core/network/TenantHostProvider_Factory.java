/*
 * Creates TenantHostProvider objects for Dagger, which need no dependencies. The factory itself is
 * one shared instance, but get builds a new TenantHostProvider on every call.
 */
package com.drarerio.core.network;

import dagger.internal.Factory;

public final class TenantHostProvider_Factory implements Factory<TenantHostProvider> {
  @Override
  public TenantHostProvider get() {
    return newInstance();
  }

  public static TenantHostProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TenantHostProvider newInstance() {
    return new TenantHostProvider();
  }

  private static final class InstanceHolder {
    private static final TenantHostProvider_Factory INSTANCE = new TenantHostProvider_Factory();
  }
}
