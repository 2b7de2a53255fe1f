/*
 * Holds one snapshot of the booking screen as read-only values: stay details, guest form inputs,
 * validation and error results, and payment and booking outcomes, with phase telling which stage
 * applies.
 */
package com.drarerio.feature.hotels.booking

import com.drarerio.core.common.AppError
import com.drarerio.feature.hotels.domain.BookingCreated
import com.drarerio.feature.hotels.domain.BookingStatus

/**
 * Every field has a default, so BookingUiState() is an empty form in the FORM phase with a zero
 * total in EUR. Since all fields are vals, a changed state needs a new instance, such as one from
 * copy().
 */
data class BookingUiState(
    val phase: BookingPhase = BookingPhase.FORM,
    val hotelName: String = "",
    val roomName: String = "",
    val boardName: String = "",
    val checkIn: String = "",
    val checkOut: String = "",
    val nights: Int = 0,
    val total: Double = 0.0,
    val currency: String = "EUR",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phone: String = "",
    val countryCode: String = "",
    val termsAccepted: Boolean = false,
    val specialRequests: String = "",
    val validationError: BookingFormError? = null,
    val error: AppError? = null,
    val paymentUrl: String? = null,
    val created: BookingCreated? = null,
    val status: BookingStatus? = null,
    val missingSelection: Boolean = false,
)
