package com.drarerio.feature.trips

import com.drarerio.core.common.AppError
import com.drarerio.feature.trips.domain.Trip
import com.drarerio.feature.trips.domain.TripCategory

/**
 * Trips UI state. Trips are filtered locally by category.
 */
data class TripsUiState(
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val trips: List<Trip> = emptyList(),
    val selectedCategory: TripCategory? = null,
    /** Invoice id currently being cancelled, or null. */
    val cancellingInvoiceId: String? = null,
    /** Id of the invoice whose cancellation request just succeeded (one-shot flag). */
    val cancellationDone: String? = null,
) {
    /**
     * With no category selected every trip is visible; the filter is recomputed on each read, so
     * trips and selectedCategory stay the only stored inputs.
     */
    val visibleTrips: List<Trip>
        get() = selectedCategory?.let { cat -> trips.filter { it.category == cat } } ?: trips

    /** Number of trips per category that actually have entries. */
    val categoryCounts: Map<TripCategory, Int>
        get() = trips.groupingBy { it.category }.eachCount()
}
