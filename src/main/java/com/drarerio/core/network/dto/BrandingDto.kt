package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Logo and favicon are optional; colours and typography fall back to their defaults. */
@Serializable
data class BrandingDto(
    @SerialName("logo_url") val logoUrl: String? = null,
    @SerialName("favicon_url") val faviconUrl: String? = null,
    val colors: BrandColorsDto = BrandColorsDto(),
    val typography: TypographyDto = TypographyDto(),
)
