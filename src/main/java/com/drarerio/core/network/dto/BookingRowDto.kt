/*
 * Holds one booking row decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to 0, 0.0, an empty string or null
 * instead of failing. Only bookingDate, pnr, invoiceUrl and bookingData are nullable, so only they
 * can take an explicit JSON null.
 */
@Serializable
data class BookingRowDto(
    val id: Long = 0,
    @SerialName("invoice_id") val invoiceId: String = "",
    @SerialName("booking_date") val bookingDate: String? = null,
    @SerialName("booking_status") val bookingStatus: String = "",
    @SerialName("payment_status") val paymentStatus: String = "",
    @SerialName("price_markup") val priceMarkup: Double = 0.0,
    @SerialName("currency_markup") val currencyMarkup: String = "",
    @SerialName("module_type") val moduleType: String = "",
    val module: String = "",
    val pnr: String? = null,
    @SerialName("first_name") val firstName: String = "",
    @SerialName("last_name") val lastName: String = "",
    @SerialName("cancellation_request") val cancellationRequest: Int = 0,
    @SerialName("invoice_url") val invoiceUrl: String? = null,
    @SerialName("booking_data") val bookingData: String? = null,
)
