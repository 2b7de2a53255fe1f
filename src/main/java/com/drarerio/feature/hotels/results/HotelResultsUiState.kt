/*
 * Holds the hotel results screen state as one immutable value: paging counters, the loaded hotels,
 * the active sort and filter flags, and derived views for whether more pages exist and which
 * hotels pass the filters.
 */
package com.drarerio.feature.hotels.results

import com.drarerio.core.common.AppError
import com.drarerio.feature.hotels.domain.HotelSort
import com.drarerio.feature.hotels.domain.HotelSummary

data class HotelResultsUiState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val hotels: List<HotelSummary> = emptyList(),
    val error: AppError? = null,
    val page: Int = 1,
    val totalPages: Int = 1,
    val total: Int = 0,
    val sort: HotelSort = HotelSort.RECOMMENDED,
    val onlyFreeCancellation: Boolean = false,
    val onlyBreakfast: Boolean = false,
    val minStars: Int = 0,
    val destinationLabel: String = "",
) {
    /**
     * With the defaults of page 1 and totalPages 1 this is false, while page 2 of 5 gives true.
     */
    val hasMore: Boolean get() = page < totalPages

    /** The hotels filtered locally by the active filters. */
    val visibleHotels: List<HotelSummary>
        get() = hotels.filter { h ->
            (!onlyFreeCancellation || h.hasFreeCancellation) &&
                (!onlyBreakfast || h.hasBreakfast) &&
                (minStars == 0 || h.stars >= minStars)
        }
}
