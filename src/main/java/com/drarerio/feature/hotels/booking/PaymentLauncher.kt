package com.drarerio.feature.hotels.booking

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a URL in a Custom Tabs browser session. */
object PaymentLauncher {
    fun open(context: Context, url: String) {
        val intent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setUrlBarHidingEnabled(false)
            .build()
        intent.launchUrl(context, Uri.parse(url))
    }
}
