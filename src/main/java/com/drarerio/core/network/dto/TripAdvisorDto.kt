/*
 * Serializable rating and review count, each null when absent; the count is read from the
 * num_reviews key.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripAdvisorDto(
    val rating: Double? = null,
    @SerialName("num_reviews") val numReviews: Int? = null,
)
