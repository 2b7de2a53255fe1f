/*
 * Carries booking counts and a total amount decoded from JSON; any absent key defaults to zero.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookingStatsDto(
    val total: Int = 0,
    val confirmed: Int = 0,
    val pending: Int = 0,
    @SerialName("total_amount") val totalAmount: Double = 0.0,
)
