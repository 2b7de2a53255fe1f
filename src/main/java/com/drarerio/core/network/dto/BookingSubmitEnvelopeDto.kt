package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** On success carries the invoice and the payment page to open. */
@Serializable
data class BookingSubmitEnvelopeDto(
    val success: Boolean = false,
    @SerialName("invoice_id") val invoiceId: String? = null,
    @SerialName("redirect_url") val redirectUrl: String? = null,
    @SerialName("payment_status") val paymentStatus: String? = null,
    @SerialName("error_code") val errorCode: String? = null,
    val message: String? = null,
)
