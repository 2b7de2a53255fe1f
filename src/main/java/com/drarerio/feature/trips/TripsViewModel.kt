/*
 * Keeps the trips screen state in one StateFlow, changed only by copy updates. Session emissions
 * set the login flag, load trips on login while the list is empty, and clear them on logout. A
 * cancellation marks one invoice as in progress and calls the repository; on success it sets a
 * one-shot done id and reloads.
 */
package com.drarerio.feature.trips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarerio.core.common.AppResult
import com.drarerio.core.session.SessionRepository
import com.drarerio.feature.trips.data.TripsRepository
import com.drarerio.feature.trips.domain.TripCategory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TripsViewModel @Inject constructor(
    private val tripsRepository: TripsRepository,
    private val sessionRepository: SessionRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(TripsUiState())
    val uiState: StateFlow<TripsUiState> = _uiState.asStateFlow()

    init {
        // Load trips when a session appears and none are loaded yet; clear them on logout.
        viewModelScope.launch {
            sessionRepository.session.collect { session ->
                val loggedIn = session != null
                // The flag must be set before load(), which returns at once unless isLoggedIn is
                // true.
                _uiState.update { it.copy(isLoggedIn = loggedIn) }
                if (loggedIn && _uiState.value.trips.isEmpty()) load()
                else if (!loggedIn) _uiState.update { it.copy(trips = emptyList()) }
            }
        }
    }

    fun load() {
        if (!_uiState.value.isLoggedIn) return
        // Set before launching so the spinner shows at once and an earlier error is cleared for
        // the retry.
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            when (val result = tripsRepository.listTrips()) {
                is AppResult.Success -> _uiState.update {
                    it.copy(isLoading = false, trips = result.value)
                }
                is AppResult.Failure -> _uiState.update {
                    it.copy(isLoading = false, error = result.error)
                }
            }
        }
    }

    fun selectCategory(category: TripCategory?) {
        _uiState.update { it.copy(selectedCategory = category) }
    }

    /** Requests cancellation of an invoice; ignored while another cancellation is in progress. */
    fun requestCancellation(invoiceId: String) {
        // Only one cancellation runs at a time; a second request is dropped, not queued.
        if (_uiState.value.cancellingInvoiceId != null) return
        _uiState.update { it.copy(cancellingInvoiceId = invoiceId) }
        viewModelScope.launch {
            when (tripsRepository.requestCancellation(invoiceId)) {
                is AppResult.Success -> {
                    _uiState.update { it.copy(cancellingInvoiceId = null, cancellationDone = invoiceId) }
                    // Reload so the list reflects the cancelled invoice; a failed cancellation
                    // stores no error and leaves trips untouched.
                    load()
                }
                is AppResult.Failure -> _uiState.update { it.copy(cancellingInvoiceId = null) }
            }
        }
    }

    /**
     * Called by the UI once it has reacted to cancellationDone, so the same success is not handled
     * twice.
     */
    fun consumeCancellationDone() {
        _uiState.update { it.copy(cancellationDone = null) }
    }
}
