/*
 * Builds StaysRepository objects for Dagger from three providers: the StaysApi, a
 * DispatcherProvider and a kotlinx Json instance. get fetches them in that order and passes them
 * to newInstance, which calls the repository constructor. create wires the providers for a
 * component. newInstance also serves callers that already hold the three values.
 */
package com.drarerio.feature.hotels.data;

import com.drarerio.core.common.DispatcherProvider;
import com.drarerio.core.network.api.StaysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class StaysRepository_Factory implements Factory<StaysRepository> {
  private final Provider<StaysApi> staysApiProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<Json> jsonProvider;

  public StaysRepository_Factory(Provider<StaysApi> staysApiProvider,
      Provider<DispatcherProvider> dispatchersProvider, Provider<Json> jsonProvider) {
    this.staysApiProvider = staysApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public StaysRepository get() {
    // This factory keeps no instance, so each call constructs a new repository from freshly
    // requested dependencies.
    return newInstance(staysApiProvider.get(), dispatchersProvider.get(), jsonProvider.get());
  }

  public static StaysRepository_Factory create(Provider<StaysApi> staysApiProvider,
      Provider<DispatcherProvider> dispatchersProvider, Provider<Json> jsonProvider) {
    return new StaysRepository_Factory(staysApiProvider, dispatchersProvider, jsonProvider);
  }

  public static StaysRepository newInstance(StaysApi staysApi, DispatcherProvider dispatchers,
      Json json) {
    return new StaysRepository(staysApi, dispatchers, json);
  }
}
