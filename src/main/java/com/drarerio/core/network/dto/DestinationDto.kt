/*
 * Holds one destination record decoded by kotlinx.serialization, mapping its snake_case JSON keys
 * onto Kotlin properties.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to zero, an empty string, false or a null
 * coordinate instead of failing.
 */
@Serializable
data class DestinationDto(
    val id: Long = 0,
    val type: String = "",
    @SerialName("display_name") val displayName: String = "",
    @SerialName("search_name") val searchName: String = "",
    @SerialName("country_name") val countryName: String = "",
    @SerialName("country_code") val countryCode: String = "",
    @SerialName("is_hotel") val isHotel: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null
)
