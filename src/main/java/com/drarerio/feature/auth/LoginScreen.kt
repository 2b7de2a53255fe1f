package com.drarerio.feature.auth
import androidx.compose.runtime.Composable
@Composable
fun LoginScreen(onDone: () -> Unit) {}
