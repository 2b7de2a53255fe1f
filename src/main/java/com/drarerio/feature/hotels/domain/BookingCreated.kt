package com.drarerio.feature.hotels.domain

/**
 * Result of creating a booking — tells us where to send the user to pay.
 *
 * [invoiceId]     — identifier of the created invoice
 * [paymentUrl]    — URL to open for payment
 * [paymentStatus] — payment status at creation time
 */
data class BookingCreated(
    val invoiceId: String,
    val paymentUrl: String,
    val paymentStatus: String,
)
