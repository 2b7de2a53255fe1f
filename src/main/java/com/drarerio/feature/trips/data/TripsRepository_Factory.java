/*
 * Builds TripsRepository instances from three providers: the TripsApi client, a DispatcherProvider
 * and a kotlinx Json instance. create only stores the providers. Each get() pulls one value from
 * each provider and passes them to newInstance, which calls the constructor in the order api,
 * dispatchers, json. Every get() therefore yields a new repository.
 */
package com.drarerio.feature.trips.data;

import com.drarerio.core.common.DispatcherProvider;
import com.drarerio.core.network.api.TripsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class TripsRepository_Factory implements Factory<TripsRepository> {
  private final Provider<TripsApi> tripsApiProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<Json> jsonProvider;

  public TripsRepository_Factory(Provider<TripsApi> tripsApiProvider,
      Provider<DispatcherProvider> dispatchersProvider, Provider<Json> jsonProvider) {
    this.tripsApiProvider = tripsApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public TripsRepository get() {
    // Each call asks all three providers again, so whether repositories share an API client or
    // Json configuration depends on those providers' scoping.
    return newInstance(tripsApiProvider.get(), dispatchersProvider.get(), jsonProvider.get());
  }

  public static TripsRepository_Factory create(Provider<TripsApi> tripsApiProvider,
      Provider<DispatcherProvider> dispatchersProvider, Provider<Json> jsonProvider) {
    return new TripsRepository_Factory(tripsApiProvider, dispatchersProvider, jsonProvider);
  }

  public static TripsRepository newInstance(TripsApi tripsApi, DispatcherProvider dispatchers,
      Json json) {
    return new TripsRepository(tripsApi, dispatchers, json);
  }
}
