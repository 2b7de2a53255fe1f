/*
 * Builds a TokenAuthenticator for Dagger from a TokenRefresher and an AccessTokenProvider. Both
 * providers are held as given and resolved only inside get, so each call fetches its dependencies
 * and constructs a new authenticator. A caller that already has both objects can call newInstance
 * to do the construction.
 */
package com.drarerio.core.network.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<TokenRefresher> tokenRefresherProvider;

  /**
   * This field lacks the Provider suffix, but it holds a Provider of AccessTokenProvider, not an
   * AccessTokenProvider itself.
   */
  private final Provider<AccessTokenProvider> accessTokenProvider;

  public TokenAuthenticator_Factory(Provider<TokenRefresher> tokenRefresherProvider,
      Provider<AccessTokenProvider> accessTokenProvider) {
    this.tokenRefresherProvider = tokenRefresherProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance(tokenRefresherProvider.get(), accessTokenProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      Provider<TokenRefresher> tokenRefresherProvider,
      Provider<AccessTokenProvider> accessTokenProvider) {
    return new TokenAuthenticator_Factory(tokenRefresherProvider, accessTokenProvider);
  }

  public static TokenAuthenticator newInstance(TokenRefresher tokenRefresher,
      AccessTokenProvider accessTokenProvider) {
    return new TokenAuthenticator(tokenRefresher, accessTokenProvider);
  }
}
