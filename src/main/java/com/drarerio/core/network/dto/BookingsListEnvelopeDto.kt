/*
 * Holds a decoded bookings list response; absent fields fall back to false, an empty list or null.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

/**
 * A missing stats object stays null, so readers must handle its absence.
 */
@Serializable
data class BookingsListEnvelopeDto(
    val status: Boolean = false,
    val bookings: List<BookingRowDto> = emptyList(),
    val stats: BookingStatsDto? = null,
)
