package com.drarerio.feature.hotels.search
import androidx.compose.runtime.Composable
@Composable
internal fun HotelSearchScreen(onSearchResults: () -> Unit, onBack: () -> Unit) {}
