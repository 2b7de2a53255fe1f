package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Every field has a default; address falls back to location in the mapper. */
@Serializable
data class StayDetailDataDto(
    val name: String = "",
    val description: String = "",
    val stars: Int = 0,
    val rating: Double = 0.0,
    val address: String? = null,
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val images: List<String> = emptyList(),
    val amenities: List<String> = emptyList(),
    @SerialName("check_in") val checkIn: String? = null,
    @SerialName("check_out") val checkOut: String? = null,
    @SerialName("distance_to_center_km") val distanceToCenterKm: Double? = null,
    val tripadvisor: TripAdvisorDto? = null,
)
