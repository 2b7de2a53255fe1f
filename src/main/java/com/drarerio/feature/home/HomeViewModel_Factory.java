/*
 * Creates HomeViewModel instances for Dagger from a TenantRepository provider and a
 * SessionRepository provider. create keeps both providers unresolved. On every call, get resolves
 * the tenant repository first and the session repository second, then passes both to newInstance,
 * which builds a new view model. Callers that already hold both repositories can call newInstance
 * directly.
 */
package com.drarerio.feature.home;

import com.drarerio.core.session.SessionRepository;
import com.drarerio.core.tenant.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public HomeViewModel_Factory(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are read on every call, so two view models share a repository only when its
    // provider returns the same instance each time.
    return newInstance(tenantRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new HomeViewModel_Factory(tenantRepositoryProvider, sessionRepositoryProvider);
  }

  public static HomeViewModel newInstance(TenantRepository tenantRepository,
      SessionRepository sessionRepository) {
    return new HomeViewModel(tenantRepository, sessionRepository);
  }
}
