/*
 * Supplies two AuthApi instances, one from the default Retrofit and one from the @Authless
 * Retrofit, plus the token provider and refresher used by the network layer. The refresher sends
 * its refresh call through the authless API and reaches SessionRepository only when a method runs.
 */
package com.drarerio.core.session.di

import com.drarerio.core.network.api.AuthApi
import com.drarerio.core.network.auth.AccessTokenProvider
import com.drarerio.core.network.auth.TokenRefresher
import com.drarerio.core.network.di.Authless
import com.drarerio.core.session.SessionRepository
import com.drarerio.core.session.TokenStore
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object SessionModule {
    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    @Authless
    fun provideAuthlessAuthApi(@Authless retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun provideAccessTokenProvider(tokenStore: TokenStore): AccessTokenProvider =
        AccessTokenProvider {
            // Any exception thrown while reading the store is reported as "no token" instead of
            // propagating into the caller.
            try {
                tokenStore.accessToken()
            } catch (e: Exception) {
                null
            }
        }

    /**
     * dagger.Lazy resolves SessionRepository on the first refresh or expiry call, not when this
     * refresher is built.
     */
    @Provides
    @Singleton
    fun provideTokenRefresher(
        sessionRepository: Lazy<SessionRepository>,
        @Authless authlessAuthApi: AuthApi,
    ): TokenRefresher = object : TokenRefresher {
        override suspend fun refreshAccessToken(): String? =
            sessionRepository.get().refreshWith(authlessAuthApi)

        override suspend fun onSessionExpired() {
            sessionRepository.get().clearLocalSession()
        }
    }
}
