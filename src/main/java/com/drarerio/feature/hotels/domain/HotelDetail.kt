/*
 * Carries one hotel's full detail in read-only properties; coordinates, check-in and check-out,
 * distance and review fields are nullable and may be absent.
 */
package com.drarerio.feature.hotels.domain

data class HotelDetail(
    val id: Long,
    val name: String,
    val description: String,
    val stars: Int,
    val rating: Double,
    val address: String,
    val latitude: Double?,
    val longitude: Double?,
    val images: List<String>,
    val amenities: List<String>,
    val checkIn: String?,
    val checkOut: String?,
    val distanceToCenterKm: Double?,
    val reviewRating: Double?,
    val reviewCount: Int?,
)
