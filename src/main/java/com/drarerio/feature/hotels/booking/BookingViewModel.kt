/*
 * Drives a hotel booking screen from the guest form to a final payment status. The selection and
 * search query are read once from HotelFlowState at construction, and if either is missing the
 * state starts as FAILED with missingSelection set and reserveAndProceed does nothing. All screen
 * data lives in one BookingUiState flow. Form setters edit it, and reserveAndProceed validates the
 * form, creates a draft, then submits guest details, moving the phase from SUBMITTING to
 * AWAITING_PAYMENT or FAILED. After the payment page opens, onPaymentLaunched starts repeated
 * status polling, and refreshStatus runs a single check. Both need the created booking's invoice
 * id.
 */
package com.drarerio.feature.hotels.booking

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarerio.core.common.AppResult
import com.drarerio.feature.hotels.BookingSelection
import com.drarerio.feature.hotels.HotelFlowState
import com.drarerio.feature.hotels.data.BookingRepository
import com.drarerio.feature.hotels.domain.GuestInfo
import com.drarerio.feature.hotels.domain.HotelSearchQuery
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Booking-flow orchestrator: draft → submit → open payment → poll status.
 *
 * Reads selection + query from [HotelFlowState].
 */
class BookingViewModel @Inject constructor(
    private val bookingRepository: BookingRepository,
    private val flowState: HotelFlowState,
) : ViewModel() {

    private val _uiState = MutableStateFlow(BookingUiState())
    val uiState: StateFlow<BookingUiState> = _uiState.asStateFlow()

    /**
     * Captured once when the view model is built, so later changes in flowState are not seen by
     * this instance.
     */
    private val selection: BookingSelection? = flowState.currentSelection()
    private val query: HotelSearchQuery? = flowState.current()
    /**
     * Set to the hash of the latest successful draft inside reserveAndProceed.
     */
    private var draftHash: String? = null

    init {
        val sel = selection
        val q = query
        if (sel == null || q == null) {
            _uiState.update { it.copy(phase = BookingPhase.FAILED, missingSelection = true) }
        } else {
            _uiState.update {
                it.copy(
                    hotelName = sel.detail.name,
                    roomName = sel.roomName,
                    boardName = sel.rate.boardName,
                    checkIn = q.checkIn,
                    checkOut = q.checkOut,
                    total = sel.rate.totalPrice,
                    currency = sel.rate.currency,
                    countryCode = q.nationality,
                )
            }
        }
    }

    // ─── Form edits ─────────────────────────────────────────────────────────

    fun onFirstName(v: String) = _uiState.update { it.copy(firstName = v, validationError = null) }
    /**
     * Each edit to a validated field clears validationError, so a stale message disappears as soon
     * as the user types.
     */
    fun onLastName(v: String) = _uiState.update { it.copy(lastName = v, validationError = null) }
    fun onEmail(v: String) = _uiState.update { it.copy(email = v, validationError = null) }
    fun onPhone(v: String) = _uiState.update { it.copy(phone = v, validationError = null) }
    /**
     * Leaves validationError untouched because validate never checks this field.
     */
    fun onSpecialRequests(v: String) = _uiState.update { it.copy(specialRequests = v) }
    fun onTermsChanged(v: Boolean) = _uiState.update { it.copy(termsAccepted = v, validationError = null) }

    // ─── Reserve + pay ──────────────────────────────────────────────────────

    fun reserveAndProceed() {
        // This snapshot is what gets submitted, so edits made while the request runs are not sent.
        val state = _uiState.value
        val sel = selection ?: return
        val q = query ?: return

        // Rules are checked in order and the first failure wins. The phase is left unchanged, so
        // the form stays editable.
        validate(state)?.let { error ->
            _uiState.update { it.copy(validationError = error) }
            return
        }

        // Clears any error from an earlier attempt before the network calls start.
        _uiState.update { it.copy(phase = BookingPhase.SUBMITTING, error = null) }

        viewModelScope.launch {
            // 1. Draft — price + hash.
            val draft = when (val r = bookingRepository.createDraft(
                sel.hotelId, sel.detail, q, sel.rate, sel.roomName,
            )) {
                is AppResult.Failure -> {
                    _uiState.update { it.copy(phase = BookingPhase.FAILED, error = r.error) }
                    return@launch
                }
                is AppResult.Success -> r.value
            }
            // The draft's totals replace the rate's totals taken from the selection, so the user
            // sees the priced amount and the night count.
            draftHash = draft.hash
            // Refresh displayed totals from the draft.
            _uiState.update { it.copy(total = draft.totalAmount, currency = draft.currency, nights = draft.nights) }

            // 2. Submit guest details; the result carries the payment URL.
            // Fields are trimmed as in validate, and blank special requests are sent as null.
            val result = bookingRepository.submit(
                draft.hash,
                GuestInfo(
                    firstName = state.firstName.trim(),
                    lastName = state.lastName.trim(),
                    email = state.email.trim(),
                    phone = state.phone.trim(),
                    countryCode = state.countryCode,
                    specialRequests = state.specialRequests.trim().ifBlank { null },
                ),
                selectedPayment = null,
            )
            when (result) {
                is AppResult.Success ->
                    _uiState.update {
                        it.copy(
                            phase = BookingPhase.AWAITING_PAYMENT,
                            paymentUrl = result.value.paymentUrl,
                            created = result.value,
                        )
                    }
                is AppResult.Failure ->
                    _uiState.update { it.copy(phase = BookingPhase.FAILED, error = result.error) }
            }
        }
    }

    /** Called once the payment page has been launched — kicks off status polling. */
    fun onPaymentLaunched() {
        val created = _uiState.value.created ?: return
        val invoiceId = created.invoiceId ?: return
        // Blocks a second polling loop if this is called twice. refreshStatus never sets POLLING,
        // so it is not stopped by this check.
        if (_uiState.value.phase == BookingPhase.POLLING) return
        _uiState.update { it.copy(phase = BookingPhase.POLLING) }
        pollStatus(invoiceId)
    }

    /** Manual single status refresh. */
    fun refreshStatus() {
        val created = _uiState.value.created ?: return
        val invoiceId = created.invoiceId ?: return
        // A single-shot check leaves the phase unchanged unless the returned status is final.
        pollStatus(invoiceId, singleShot = true)
    }

    private fun pollStatus(invoiceId: String, singleShot: Boolean = false) {
        viewModelScope.launch {
            // Runs up to MAX_POLLS requests. A failed request is ignored and retried on the next
            // pass. If every attempt ends without a final status, the phase stays POLLING.
            repeat(if (singleShot) 1 else MAX_POLLS) {
                val r = bookingRepository.status(invoiceId)
                if (r is AppResult.Success) {
                    val s = r.value
                    _uiState.update { it.copy(status = s) }
                    // Both a confirmed and a cancelled status end polling with phase CONFIRMED.
                    // Only the stored status tells the two apart.
                    if (s.isConfirmed || s.isCancelled) {
                        _uiState.update { it.copy(phase = BookingPhase.CONFIRMED) }
                        return@launch
                    }
                }
                // The delay also runs after the last attempt, so the loop ends one interval later.
                if (!singleShot) delay(POLL_INTERVAL_MS)
            }
        }
    }

    private fun validate(state: BookingUiState): BookingFormError? = when {
        // Names only need to be non-blank, so surrounding spaces are accepted and trimmed later on
        // submit.
        state.firstName.isBlank() || state.lastName.isBlank() -> BookingFormError.NAME
        !Patterns.EMAIL_ADDRESS.matcher(state.email.trim()).matches() -> BookingFormError.EMAIL
        // Only the trimmed length is checked. For example, " 1234 " trims to 4 characters and
        // fails, while any 5 characters pass.
        state.phone.trim().length < 5 -> BookingFormError.PHONE
        !state.termsAccepted -> BookingFormError.TERMS
        else -> null
    }

    private companion object {
        const val POLL_INTERVAL_MS = 5_000L
        /**
         * 40 polls × 5,000 ms gives 200 s of delays, plus the time each request takes.
         */
        const val MAX_POLLS = 40 // ~3 minutes
    }
}
