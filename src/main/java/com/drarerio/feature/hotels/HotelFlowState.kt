package com.drarerio.feature.hotels

import com.drarerio.feature.hotels.domain.HotelSearchQuery
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the in-progress hotel search/booking state — the search query and the chosen rate —
 * as one `@Singleton` shared across the hotels screens. Lives until process death.
 */
@Singleton
class HotelFlowState @Inject constructor() {

    /**
     * Null until the first setQuery. StateFlow skips a value equal to the current one, so
     * resubmitting an identical query notifies no collectors.
     */
    private val _query = MutableStateFlow<HotelSearchQuery?>(null)
    val query: StateFlow<HotelSearchQuery?> = _query.asStateFlow()

    fun setQuery(query: HotelSearchQuery) {
        _query.value = query
    }

    /** Synchronous read of the latest submitted query — for navigation handlers, not reactive UI. */
    fun current(): HotelSearchQuery? = _query.value

    private val _selection = MutableStateFlow<BookingSelection?>(null)
    val selection: StateFlow<BookingSelection?> = _selection.asStateFlow()

    /**
     * Overwrites any earlier choice; setQuery leaves the selection unchanged.
     */
    fun setSelection(selection: BookingSelection) {
        _selection.value = selection
    }

    /** Synchronous read of the current rate selection — for nav handlers, not reactive UI. */
    fun currentSelection(): BookingSelection? = _selection.value
}
