/*
 * Describes a booking's invoice, status, payment, total, guest and supplier as
 * kotlinx.serialization reads them from JSON with snake_case keys.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks a key still decodes, using that
 * default, such as "EUR" for currency or null for reference.
 */
@Serializable
data class BookingStatusDataDto(
    @SerialName("invoice_id") val invoiceId: String = "",
    @SerialName("booking_status") val bookingStatus: String = "",
    @SerialName("payment_status") val paymentStatus: String = "",
    val total: Double = 0.0,
    val currency: String = "EUR",
    @SerialName("guest_name") val guestName: String = "",
    val reference: String? = null,
    val supplier: String = "",
    @SerialName("booking_date") val bookingDate: String = "",
)
