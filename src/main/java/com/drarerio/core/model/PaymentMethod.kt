package com.drarerio.core.model

/** A payment method the tenant offers. */
data class PaymentMethod(
    val id: Int,
    val name: String,
    val type: String,
)
