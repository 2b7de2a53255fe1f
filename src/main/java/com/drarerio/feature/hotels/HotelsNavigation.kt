/*
 * Registers the four hotel destinations on a navigation graph and turns each screen's callbacks
 * into NavController moves. Forward callbacks push routes in a fixed chain: search, then results,
 * then one hotel's detail, then booking. Every back callback pops one entry, while a confirmed
 * booking unwinds to search.
 */
package com.drarerio.feature.hotels

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.drarerio.feature.hotels.booking.BookingScreen
import com.drarerio.feature.hotels.detail.HotelDetailScreen
import com.drarerio.feature.hotels.results.HotelResultsScreen
import com.drarerio.feature.hotels.search.HotelSearchScreen

fun NavController.navigateToHotelSearch() = navigate(HotelsRoutes.SEARCH)

fun NavGraphBuilder.hotelsGraph(navController: NavController) {
    composable(HotelsRoutes.SEARCH) {
        HotelSearchScreen(
            onSearchResults = { navController.navigate(HotelsRoutes.RESULTS) },
            onBack = { navController.popBackStack() },
        )
    }

    composable(HotelsRoutes.RESULTS) {
        HotelResultsScreen(
            onBack = { navController.popBackStack() },
            onHotelSelected = { hotelId -> navController.navigate(HotelsRoutes.detail(hotelId)) },
        )
    }

    composable(
        route = HotelsRoutes.DETAIL,
        arguments = listOf(navArgument("hotelId") { type = NavType.LongType }),
    ) {
        HotelDetailScreen(
            onBack = { navController.popBackStack() },
            onBook = { navController.navigate(HotelsRoutes.BOOKING) },
        )
    }

    composable(HotelsRoutes.BOOKING) {
        BookingScreen(
            onBack = { navController.popBackStack() },
            onConfirmed = {
                // Return to the search screen, keeping it on the back stack.
                navController.popBackStack(HotelsRoutes.SEARCH, inclusive = false)
            },
        )
    }
}
