/*
 * Hosts the app's Compose UI in one activity: it shows the splash screen, then draws DrarerioApp
 * inside the app theme on a full-screen surface.
 */
package com.drarerio.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.drarerio.core.designsystem.theme.DrarerioTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen must be installed before super.onCreate, or the splash theme
        // is not swapped out in time.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContent {
            DrarerioTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    DrarerioApp()
                }
            }
        }
    }
}
