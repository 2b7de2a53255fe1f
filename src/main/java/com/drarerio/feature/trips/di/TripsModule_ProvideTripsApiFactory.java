/*
 * Exposes TripsModule's provideTripsApi as a Dagger factory. Each get() obtains a Retrofit from
 * its provider and asks the TripsModule singleton to build a TripsApi from it.
 */
package com.drarerio.feature.trips.di;

import com.drarerio.core.network.api.TripsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TripsModule_ProvideTripsApiFactory implements Factory<TripsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TripsModule_ProvideTripsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TripsApi get() {
    return provideTripsApi(retrofitProvider.get());
  }

  public static TripsModule_ProvideTripsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TripsModule_ProvideTripsApiFactory(retrofitProvider);
  }

  public static TripsApi provideTripsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so dependents never receive a
    // null TripsApi.
    return Preconditions.checkNotNullFromProvides(TripsModule.INSTANCE.provideTripsApi(retrofit));
  }
}
