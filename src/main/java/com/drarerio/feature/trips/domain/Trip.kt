/*
 * Holds one booking for the trips feature, with a flag derived from its type, category and
 * cancellation state.
 */
package com.drarerio.feature.trips.domain

data class Trip(
    val invoiceId: String,
    val title: String,
    val moduleType: String,
    val category: TripCategory,
    val checkIn: String?,
    val checkOut: String?,
    val bookingDate: String?,
    val total: Double,
    val currency: String,
    val bookingStatus: String,
    val paymentStatus: String,
    val pnr: String?,
    val invoiceUrl: String?,
    val thumbnailUrl: String?,
    val cancellationRequested: Boolean,
) {
    /**
     * True only for "stays" bookings (any letter case) in UPCOMING or PENDING with no cancellation
     * yet requested; for example, a COMPLETED stay gives false.
     */
    val canRequestCancellation: Boolean
        get() = !cancellationRequested
            && moduleType.equals("stays", ignoreCase = true)
            && category in listOf(TripCategory.UPCOMING, TripCategory.PENDING)
}
