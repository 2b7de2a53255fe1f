/*
 * Supplies ConfigApi to Dagger by taking a Retrofit from its provider and passing it to
 * TenantModule's provideConfigApi. get resolves the Retrofit on each call and goes through the
 * static provideConfigApi.
 */
package com.drarerio.core.tenant.di;

import com.drarerio.core.network.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TenantModule_ProvideConfigApiFactory implements Factory<ConfigApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TenantModule_ProvideConfigApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApi get() {
    return provideConfigApi(retrofitProvider.get());
  }

  public static TenantModule_ProvideConfigApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TenantModule_ProvideConfigApiFactory(retrofitProvider);
  }

  public static ConfigApi provideConfigApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null ConfigApi never
    // reaches the graph.
    return Preconditions.checkNotNullFromProvides(TenantModule.INSTANCE.provideConfigApi(retrofit));
  }
}
