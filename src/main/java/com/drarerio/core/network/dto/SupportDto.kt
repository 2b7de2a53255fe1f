/*
 * Holds optional support email and phone, each null when its key is absent from serialized input.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class SupportDto(
    val email: String? = null,
    val phone: String? = null
)
