/*
 * Stay detail response. A missing success reads as false, and data stays null when absent.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class StayDetailEnvelopeDto(
    val success: Boolean = false,
    val message: String? = null,
    val data: StayDetailDataDto? = null,
)
