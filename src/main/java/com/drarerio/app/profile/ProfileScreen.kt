package com.drarerio.app.profile
import androidx.compose.runtime.Composable
@Composable
fun ProfileScreen(onSignIn: () -> Unit) {}
