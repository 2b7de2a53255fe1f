/*
 * Keeps the search form in one immutable snapshot that each handler replaces through update, and
 * also pushes the raw destination text into a separate flow. A coroutine started at construction
 * watches that flow and writes fetched suggestions into the same snapshot. Submit reads the
 * current snapshot and stops at the first failed check by setting a field error. Otherwise it
 * builds the query, taking the currency from tenant locale data.
 */
package com.drarerio.feature.hotels.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarerio.core.common.AppResult
import com.drarerio.core.tenant.TenantRepository
import com.drarerio.core.tenant.TenantState
import com.drarerio.feature.hotels.HotelFlowState
import com.drarerio.feature.hotels.data.StaysRepository
import com.drarerio.feature.hotels.domain.Destination
import com.drarerio.feature.hotels.domain.HotelSearchQuery
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the hotel search form: destination autocomplete (debounced), dates
 * and occupancy. On submit, validates, then publishes a [HotelSearchQuery]
 * into the shared [HotelFlowState] and returns true.
 */
internal class HotelSearchViewModel @Inject constructor(
    private val staysRepository: StaysRepository,
    private val flowState: HotelFlowState,
    private val tenantRepository: TenantRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(HotelSearchUiState())
    val uiState: StateFlow<HotelSearchUiState> = _uiState.asStateFlow()

    /**
     * Typed text is kept apart from the UI state, so picking a suggestion, which rewrites
     * destinationText, starts no new lookup.
     */
    private val queryFlow = MutableStateFlow("")

    init {
        // This runs for the ViewModel's lifetime. Typing must pause for 300 ms before a lookup
        // runs, and text that repeats the previous lookup is skipped.
        viewModelScope.launch {
            queryFlow
                .debounce(300)
                .distinctUntilChanged()
                .collect { text -> fetchSuggestions(text) }
        }
    }

    fun onDestinationTextChanged(text: String) {
        // Editing the text drops any chosen destination, so submit then sends the typed label with
        // a null id.
        _uiState.update { it.copy(destinationText = text, selectedDestination = null, fieldError = null) }
        queryFlow.value = text
    }

    fun onDestinationSelected(destination: Destination) {
        _uiState.update {
            it.copy(
                destinationText = destination.label,
                selectedDestination = destination,
                suggestions = emptyList(),
                fieldError = null,
            )
        }
    }

    fun onDatesChanged(checkIn: LocalDate, checkOut: LocalDate) {
        _uiState.update { it.copy(checkIn = checkIn, checkOut = checkOut, fieldError = null) }
    }

    /**
     * Out-of-range counts are clamped, not rejected: 0 rooms becomes 1 and 20 adults becomes 16.
     * Unlike the other handlers, this one leaves fieldError unchanged.
     */
    fun onOccupancyChanged(rooms: Int, adults: Int, children: Int) {
        _uiState.update {
            it.copy(
                rooms = rooms.coerceIn(1, 8),
                adults = adults.coerceIn(1, 16),
                children = children.coerceIn(0, 8),
            )
        }
    }

    /** Validates and publishes the query. Returns true on success. */
    fun submit(): Boolean {
        val state = _uiState.value
        if (state.destinationText.isBlank()) {
            _uiState.update { it.copy(fieldError = SearchValidation.MISSING_DESTINATION) }
            return false
        }
        // Check-out must be strictly after check-in, so a same-day stay fails. Check-in may be
        // today but not earlier, judged by the device's current date.
        if (!state.checkOut.isAfter(state.checkIn) || state.checkIn.isBefore(LocalDate.now())) {
            _uiState.update { it.copy(fieldError = SearchValidation.INVALID_DATES) }
            return false
        }
        // Unless the tenant is Ready, locales is null and the fallbacks below apply.
        val locales = (tenantRepository.state.value as? TenantState.Ready)?.config?.locales
        val currency = locales?.defaultCurrency ?: "EUR"
        // Derive the nationality from the tenant's currency, falling back to US.
        val nationality = locales?.supportedCurrencies
            ?.firstOrNull { it.code == currency }
            ?.countryCode ?: "US"
        // Dates go out as yyyy-MM-dd strings from LocalDate.toString().
        flowState.setQuery(HotelSearchQuery(
            destinationId = state.selectedDestination?.id,
            destinationLabel = state.selectedDestination?.searchName ?: state.destinationText.trim(),
            checkIn = state.checkIn.toString(),
            checkOut = state.checkOut.toString(),
            rooms = state.rooms,
            adults = state.adults,
            children = state.children,
            nationality = nationality,
            currency = currency,
        ))
        return true
    }

    private suspend fun fetchSuggestions(text: String) {
        // Fewer than two non-blank characters, such as " a ", clear the suggestions without
        // calling the repository.
        if (text.trim().length < 2) {
            _uiState.update { it.copy(suggestions = emptyList(), isSearchingDestinations = false) }
            return
        }
        _uiState.update { it.copy(isSearchingDestinations = true) }
        when (val result = staysRepository.suggestDestinations(text)) {
            is AppResult.Success ->
                _uiState.update { it.copy(isSearchingDestinations = false, suggestions = result.value) }
            is AppResult.Failure ->
                _uiState.update { it.copy(isSearchingDestinations = false, suggestions = emptyList()) }
        }
    }
}
