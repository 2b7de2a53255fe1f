/*
 * Holds one hotel's list-level data as an immutable value; image, coordinates and both prices are
 * nullable, so callers must handle their absence.
 */
package com.drarerio.feature.hotels.domain

data class HotelSummary(
    val id: Long,
    val name: String,
    val imageUrl: String?,
    val location: String,
    val stars: Int,
    val rating: Double,
    val latitude: Double?,
    val longitude: Double?,
    val totalPrice: Double?,
    val pricePerNight: Double?,
    val currency: String,
    val hasBreakfast: Boolean,
    val hasFreeCancellation: Boolean,
    val available: Boolean,
)
