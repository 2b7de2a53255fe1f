/*
 * Builds HotelSearchViewModel instances through Dagger's Factory contract. create wraps three
 * providers, and each get() takes one StaysRepository, HotelFlowState and TenantRepository from
 * them. It passes them to newInstance, which calls the constructor with the arguments in that
 * fixed order. The factory keeps no state besides these providers, and each get() returns a new
 * view model.
 */
package com.drarerio.feature.hotels.search;

import com.drarerio.core.tenant.TenantRepository;
import com.drarerio.feature.hotels.HotelFlowState;
import com.drarerio.feature.hotels.data.StaysRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelSearchViewModel_Factory implements Factory<HotelSearchViewModel> {
  private final Provider<StaysRepository> staysRepositoryProvider;

  private final Provider<HotelFlowState> flowStateProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  public HotelSearchViewModel_Factory(Provider<StaysRepository> staysRepositoryProvider,
      Provider<HotelFlowState> flowStateProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.staysRepositoryProvider = staysRepositoryProvider;
    this.flowStateProvider = flowStateProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public HotelSearchViewModel get() {
    // The providers are queried on every call, so whether two view models share a repository or
    // flow state depends on how those providers are scoped, not on this factory.
    return newInstance(staysRepositoryProvider.get(), flowStateProvider.get(), tenantRepositoryProvider.get());
  }

  public static HotelSearchViewModel_Factory create(
      Provider<StaysRepository> staysRepositoryProvider, Provider<HotelFlowState> flowStateProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new HotelSearchViewModel_Factory(staysRepositoryProvider, flowStateProvider, tenantRepositoryProvider);
  }

  public static HotelSearchViewModel newInstance(StaysRepository staysRepository,
      HotelFlowState flowState, TenantRepository tenantRepository) {
    return new HotelSearchViewModel(staysRepository, flowState, tenantRepository);
  }
}
