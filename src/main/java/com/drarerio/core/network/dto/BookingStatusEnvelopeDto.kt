/*
 * Booking status response. A missing success reads as false, and message and data are null when
 * absent.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class BookingStatusEnvelopeDto(
    val success: Boolean = false,
    val message: String? = null,
    val data: BookingStatusDataDto? = null,
)
