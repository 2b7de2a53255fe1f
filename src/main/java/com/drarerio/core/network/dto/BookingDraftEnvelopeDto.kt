/*
 * Booking-draft response wrapper; success defaults to false, so a reply without that key decodes
 * as unsuccessful.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to these properties.
 */
@Serializable
data class BookingDraftEnvelopeDto(
    val success: Boolean = false,
    @SerialName("booking_hash") val bookingHash: String? = null,
    @SerialName("error_code") val errorCode: String? = null,
    val message: String? = null,
    val summary: BookingDraftSummaryDto? = null,
)
