/*
 * Marks the application as Hilt's dependency-injection root.
 */
package com.drarerio.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class DrarerioApplication : Hilt_DrarerioApplication()
