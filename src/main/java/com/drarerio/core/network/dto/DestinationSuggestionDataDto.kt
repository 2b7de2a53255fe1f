/*
 * Holds suggested regions and hotels as destination lists; a missing key decodes to an empty list.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class DestinationSuggestionDataDto(
    val regions: List<DestinationDto> = emptyList(),
    val hotels: List<DestinationDto> = emptyList(),
)
