/*
 * Wraps the suggestion data with a success flag; absent fields decode as false and as empty lists.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class DestinationSuggestionEnvelopeDto(
    val success: Boolean = false,
    val data: DestinationSuggestionDataDto = DestinationSuggestionDataDto(),
)
