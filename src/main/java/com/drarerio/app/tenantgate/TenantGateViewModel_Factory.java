/*
 * Creates TenantGateViewModel instances for Dagger from a single TenantRepository provider. The
 * provider stays unresolved until get, which fetches a repository on each call and hands it to
 * newInstance. The create method and the public constructor build the factory in the same way.
 */
package com.drarerio.app.tenantgate;

import com.drarerio.core.tenant.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TenantGateViewModel_Factory implements Factory<TenantGateViewModel> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  public TenantGateViewModel_Factory(Provider<TenantRepository> tenantRepositoryProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public TenantGateViewModel get() {
    return newInstance(tenantRepositoryProvider.get());
  }

  public static TenantGateViewModel_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new TenantGateViewModel_Factory(tenantRepositoryProvider);
  }

  public static TenantGateViewModel newInstance(TenantRepository tenantRepository) {
    return new TenantGateViewModel(tenantRepository);
  }
}
