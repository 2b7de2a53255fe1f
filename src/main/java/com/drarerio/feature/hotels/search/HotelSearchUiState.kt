package com.drarerio.feature.hotels.search

import com.drarerio.feature.hotels.domain.Destination
import java.time.LocalDate

/** Immutable snapshot of the search form. */
internal data class HotelSearchUiState(
    val destinationText: String = "",
    val selectedDestination: Destination? = null,
    val suggestions: List<Destination> = emptyList(),
    val isSearchingDestinations: Boolean = false,
    val checkIn: LocalDate = LocalDate.now().plusDays(7),
    val checkOut: LocalDate = LocalDate.now().plusDays(9),
    val rooms: Int = 1,
    val adults: Int = 2,
    val children: Int = 0,
    val fieldError: SearchValidation? = null,
)
