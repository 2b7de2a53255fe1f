package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a partial body still decodes; SessionRepository decides what is
 * required.
 */
@Serializable
data class AuthDataDto(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("user_id") val userId: String? = null,
    val email: String? = null,
    val name: String? = null,
    val role: String? = null,
)
