package com.drarerio.app
import androidx.compose.runtime.Composable
import com.drarerio.feature.home.HomeScreen
@Composable
fun DrarerioApp() { HomeScreen() }
