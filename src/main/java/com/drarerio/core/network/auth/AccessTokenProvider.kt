package com.drarerio.core.network.auth

/** Gives the current access token, or null when signed out. */
fun interface AccessTokenProvider {
    fun accessToken(): String?
}
