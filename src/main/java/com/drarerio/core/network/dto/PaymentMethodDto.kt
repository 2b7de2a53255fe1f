/*
 * Payment method; missing fields decode as 0 or empty strings.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodDto(
    val id: Int = 0,
    val name: String = "",
    val type: String = "",
)
