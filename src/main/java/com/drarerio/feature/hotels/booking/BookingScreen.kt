package com.drarerio.feature.hotels.booking
import androidx.compose.runtime.Composable
@Composable
fun BookingScreen(onBack: () -> Unit, onConfirmed: () -> Unit) {}
