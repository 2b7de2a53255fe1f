package com.drarerio.feature.hotels.domain

/**
 * A destination returned by the autocomplete search.
 *
 * [id]          — location ID
 * [label]       — full label, e.g. "Amsterdam, Netherlands"
 * [searchName]  — display name without country, e.g. "Amsterdam"
 * [countryCode] — country code, e.g. "NL"
 * [isHotel]     — true if this is a hotel result
 */
data class Destination(
    val id: Long,
    val label: String,
    val searchName: String,
    val countryCode: String,
    val isHotel: Boolean,
)
