package com.drarerio.core.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Extended colour slots not covered by Material 3 ColorScheme.
 * Accessible via LocalExtendedColors in any composable.
 */
data class ExtendedColors(
    val success: Color,
    val warning: Color,
)
