package com.drarerio.feature.hotels.domain

/**
 * Guest information for a booking.
 *
 * [firstName]       — guest's first name
 * [lastName]        — guest's last name
 * [email]           — guest's e-mail address
 * [phone]           — phone number
 * [countryCode]     — country code
 * [specialRequests] — optional free-text requests
 */
data class GuestInfo(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val countryCode: String,
    val specialRequests: String? = null,
)
