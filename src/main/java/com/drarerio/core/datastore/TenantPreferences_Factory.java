/*
 * Builds TenantPreferences from an Android Context for Dagger. The Context provider is stored and
 * resolved on each get, so every call constructs a new TenantPreferences. A caller that already
 * holds a Context can use newInstance and skip the provider.
 */
package com.drarerio.core.datastore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TenantPreferences_Factory implements Factory<TenantPreferences> {
  private final Provider<Context> contextProvider;

  public TenantPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TenantPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static TenantPreferences_Factory create(Provider<Context> contextProvider) {
    return new TenantPreferences_Factory(contextProvider);
  }

  public static TenantPreferences newInstance(Context context) {
    return new TenantPreferences(context);
  }
}
