/*
 * Route strings used for navigation, including the bottom-bar tabs.
 */
package com.drarerio.app.navigation

internal object Routes {
    const val HOME = "home"
    const val TRIPS = "trips"
    const val PROFILE = "profile"
    const val LOGIN = "login"
}
