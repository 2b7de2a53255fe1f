package com.drarerio.core.network.auth

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 on an authenticated call: refreshes the access token once and retries the request
 * with it. A failed refresh ends the session and gives up.
 */
class TokenAuthenticator @Inject constructor(
    private val tokenRefresher: TokenRefresher,
    private val accessTokenProvider: AccessTokenProvider,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val sent = response.request.header(AUTHORIZATION)?.removePrefix(BEARER) ?: return null
        // Only the first 401 of a call is answered, so a rejected new token is not refreshed again.
        if (response.priorResponse != null) return null
        synchronized(this) {
            val current = accessTokenProvider.accessToken()
            // Another call refreshed meanwhile: retry with its token.
            if (current != null && current != sent) return response.request.withToken(current)
            val fresh = runBlocking { tokenRefresher.refreshAccessToken() }
            if (fresh == null) {
                runBlocking { tokenRefresher.onSessionExpired() }
                return null
            }
            return response.request.withToken(fresh)
        }
    }

    private fun Request.withToken(token: String): Request =
        newBuilder().header(AUTHORIZATION, BEARER + token).build()

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val BEARER = "Bearer "
    }
}
