package com.drarerio.app.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private, so visible only within this file; labelRes holds a string resource id.
 */
private data class BottomDestination(
    val route: String,
    val labelRes: Int,
    val icon: ImageVector,
)
