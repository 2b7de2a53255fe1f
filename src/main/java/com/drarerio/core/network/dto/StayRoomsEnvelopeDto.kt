/*
 * Room list response. A missing success reads as false, and message and data are optional.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class StayRoomsEnvelopeDto(
    val success: Boolean = false,
    val message: String? = null,
    val data: StayRoomsDataDto? = null,
)
