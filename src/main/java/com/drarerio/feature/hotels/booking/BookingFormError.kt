package com.drarerio.feature.hotels.booking

/**
 * Names the form input that failed validation; stored in BookingUiState.validationError.
 */
enum class BookingFormError { NAME, EMAIL, PHONE, TERMS }
