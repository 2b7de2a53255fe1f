package com.drarerio.core.network.auth

/** Refreshes the access token for [TokenAuthenticator], and ends the session when it cannot. */
interface TokenRefresher {
    /** A new access token, or null when the session cannot be refreshed. */
    suspend fun refreshAccessToken(): String?

    suspend fun onSessionExpired()
}
