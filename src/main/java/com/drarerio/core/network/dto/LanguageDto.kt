package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

/** direction is "ltr" or "rtl". */
@Serializable
data class LanguageDto(
    val code: String = "",
    val name: String = "",
    val direction: String = "ltr",
)
