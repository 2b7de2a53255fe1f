package com.drarerio.feature.hotels.domain

/**
 * A booking draft for a selected hotel.
 *
 * [hash]        — identifier of the draft
 * [hotelName]   — name of the hotel
 * [checkIn]     — check-in date
 * [checkOut]    — check-out date
 * [nights]      — number of nights
 * [currency]    — currency code
 * [totalAmount] — total to pay, in [currency]
 * [expiresAt]   — when this draft expires, if known
 */
data class BookingDraft(
    val hash: String,
    val hotelName: String,
    val checkIn: String,
    val checkOut: String,
    val nights: Int,
    val currency: String,
    val totalAmount: Double,
    val expiresAt: String?,
)
