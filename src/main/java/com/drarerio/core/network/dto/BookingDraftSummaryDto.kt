/*
 * Carries a booking draft summary decoded from JSON, with snake_case keys mapped to properties.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing JSON keys decode, with currency falling back to EUR; only expiresAt can be
 * null.
 */
@Serializable
data class BookingDraftSummaryDto(
    @SerialName("hotel_name") val hotelName: String = "",
    val checkin: String = "",
    val checkout: String = "",
    val nights: Int = 0,
    val currency: String = "EUR",
    @SerialName("total_amount") val totalAmount: Double = 0.0,
    @SerialName("expires_at") val expiresAt: String? = null,
)
