/*
 * Sets Authorization to the Bearer prefix plus the current token on each request, and passes the
 * request on unchanged when no token is available.
 */
package com.drarerio.core.network.interceptor

import com.drarerio.core.network.auth.AccessTokenProvider
import com.drarerio.core.network.auth.TokenAuthenticator
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the bearer token, when there is one. */
class AuthInterceptor(private val accessTokenProvider: AccessTokenProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // A signed-out request goes out without the header. TokenAuthenticator then finds no sent
        // token and returns null for any 401.
        val token = accessTokenProvider.accessToken() ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder()
                .header(TokenAuthenticator.AUTHORIZATION, TokenAuthenticator.BEARER + token)
                .build(),
        )
    }
}
