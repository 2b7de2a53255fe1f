/*
 * Builds ProfileViewModel instances for Dagger from a session repository and a tenant repository.
 * The two Provider fields are stored at construction and resolved only inside get, so each get
 * pulls instances from them and passes them to newInstance. A caller that already holds both
 * repositories can call newInstance directly.
 */
package com.drarerio.app.profile;

import com.drarerio.core.session.SessionRepository;
import com.drarerio.core.tenant.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  public ProfileViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The session repository comes first and the tenant repository second, matching the
    // ProfileViewModel constructor.
    return newInstance(sessionRepositoryProvider.get(), tenantRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new ProfileViewModel_Factory(sessionRepositoryProvider, tenantRepositoryProvider);
  }

  public static ProfileViewModel newInstance(SessionRepository sessionRepository,
      TenantRepository tenantRepository) {
    return new ProfileViewModel(sessionRepository, tenantRepository);
  }
}
