/*
 * Holds one stay result decoded from JSON with kotlinx.serialization, mapping snake_case keys onto
 * camelCase properties through SerialName.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON still decodes: an absent
 * has_available_rooms gives true, while absent prices or coordinates give null rather than zero,
 * which keeps "not sent" apart from a real value.
 */
@Serializable
data class StayResultDto(
    val id: Long = 0,
    @SerialName("hotel_id") val hotelId: Long = 0,
    val name: String = "",
    val img: String? = null,
    val images: List<String> = emptyList(),
    val location: String? = null,
    val address: String? = null,
    val stars: Int = 0,
    val rating: Double = 0.0,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("display_price") val displayPrice: Double? = null,
    @SerialName("display_price_per_night") val displayPricePerNight: Double? = null,
    val currency: String? = null,
    val amenities: List<String> = emptyList(),
    @SerialName("accommodation_type") val accommodationType: String? = null,
    @SerialName("has_available_rooms") val hasAvailableRooms: Boolean = true,
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("has_breakfast") val hasBreakfast: Boolean = false,
    @SerialName("has_free_cancellation") val hasFreeCancellation: Boolean = false,
)
