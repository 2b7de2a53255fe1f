/*
 * Builds TenantRepository instances for Dagger from six providers: a config API, tenant
 * preferences, a host provider, dispatchers, a JSON codec and a default base URL string. create
 * only stores the providers. get resolves all six on every call and hands the values to
 * newInstance, so each call builds a new repository unless the providers themselves return shared
 * instances. Callers that already hold the six values can call newInstance directly and get the
 * same construction.
 */
package com.drarerio.core.tenant;

import com.drarerio.core.common.DispatcherProvider;
import com.drarerio.core.datastore.TenantPreferences;
import com.drarerio.core.network.TenantHostProvider;
import com.drarerio.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class TenantRepository_Factory implements Factory<TenantRepository> {
  private final Provider<ConfigApi> configApiProvider;

  private final Provider<TenantPreferences> tenantPreferencesProvider;

  private final Provider<TenantHostProvider> hostProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<Json> jsonProvider;

  /**
   * Its value is passed as the repository's last constructor argument, defaultTenantBaseUrl.
   */
  private final Provider<String> defaultTenantBaseUrlProvider;

  public TenantRepository_Factory(Provider<ConfigApi> configApiProvider,
      Provider<TenantPreferences> tenantPreferencesProvider,
      Provider<TenantHostProvider> hostProvider, Provider<DispatcherProvider> dispatchersProvider,
      Provider<Json> jsonProvider, Provider<String> defaultTenantBaseUrlProvider) {
    this.configApiProvider = configApiProvider;
    this.tenantPreferencesProvider = tenantPreferencesProvider;
    this.hostProvider = hostProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.jsonProvider = jsonProvider;
    this.defaultTenantBaseUrlProvider = defaultTenantBaseUrlProvider;
  }

  @Override
  public TenantRepository get() {
    // Providers are resolved in the constructor's parameter order. Each argument has a distinct
    // type, so a reordered call would not compile.
    return newInstance(configApiProvider.get(), tenantPreferencesProvider.get(), hostProvider.get(), dispatchersProvider.get(), jsonProvider.get(), defaultTenantBaseUrlProvider.get());
  }

  /**
   * Nothing is resolved here; the providers are first called when get runs.
   */
  public static TenantRepository_Factory create(Provider<ConfigApi> configApiProvider,
      Provider<TenantPreferences> tenantPreferencesProvider,
      Provider<TenantHostProvider> hostProvider, Provider<DispatcherProvider> dispatchersProvider,
      Provider<Json> jsonProvider, Provider<String> defaultTenantBaseUrlProvider) {
    return new TenantRepository_Factory(configApiProvider, tenantPreferencesProvider, hostProvider, dispatchersProvider, jsonProvider, defaultTenantBaseUrlProvider);
  }

  public static TenantRepository newInstance(ConfigApi configApi,
      TenantPreferences tenantPreferences, TenantHostProvider hostProvider,
      DispatcherProvider dispatchers, Json json, String defaultTenantBaseUrl) {
    return new TenantRepository(configApi, tenantPreferences, hostProvider, dispatchers, json, defaultTenantBaseUrl);
  }
}
