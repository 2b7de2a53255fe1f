/*
 * Creates LoginViewModel instances for Dagger from a SessionRepository provider. create keeps the
 * provider unresolved. get resolves it on every call and passes the repository to newInstance,
 * which callers with a ready repository can also call directly.
 */
package com.drarerio.feature.auth;

import com.drarerio.core.session.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public LoginViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call builds a new view model around whatever repository the provider returns at that
    // moment.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new LoginViewModel_Factory(sessionRepositoryProvider);
  }

  public static LoginViewModel newInstance(SessionRepository sessionRepository) {
    return new LoginViewModel(sessionRepository);
  }
}
