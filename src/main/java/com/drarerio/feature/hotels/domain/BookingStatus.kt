package com.drarerio.feature.hotels.domain

/**
 * Current state of a booking, looked up by invoice ID.
 *
 * [bookingStatus] — status of the booking
 * [paymentStatus] — status of the payment
 * [reference]     — supplier booking reference, if available
 */
data class BookingStatus(
    val invoiceId: String,
    val bookingStatus: String,
    val paymentStatus: String,
    val total: Double,
    val currency: String,
    val guestName: String,
    val reference: String?,
    val supplier: String,
) {
    val isPaid get() = paymentStatus.equals("paid", ignoreCase = true)
    /**
     * Both spellings count as cancelled, in any letter case.
     */
    val isCancelled get() = bookingStatus.equals("cancelled", ignoreCase = true) ||
            bookingStatus.equals("canceled", ignoreCase = true)
    /**
     * A paid booking counts as confirmed even while bookingStatus still says something else.
     */
    val isConfirmed get() = isPaid || bookingStatus.equals("confirmed", ignoreCase = true)
}
