/*
 * Auth response wrapper whose nullable, null-defaulted fields let absent JSON keys decode.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthEnvelopeDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val data: AuthDataDto? = null,
)
