/*
 * Holds typography settings decoded from JSON; a missing font_family key falls back to Inter.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TypographyDto(
    @SerialName("font_family") val fontFamily: String = "Inter",
)
