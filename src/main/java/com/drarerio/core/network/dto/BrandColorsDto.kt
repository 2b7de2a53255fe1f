package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

/** Brand color map. */
@Serializable
data class BrandColorsDto(
    val primary: String = "#0058e6",
    val secondary: String = "#1f2937",
    val success: String = "#10b981",
    val danger: String = "#ef4444",
    val warning: String = "#f59e0b",
)
