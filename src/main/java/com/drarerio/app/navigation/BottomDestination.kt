/*
 * Draws the bottom navigation bar for the home, trips and profile routes. A fixed list pairs each
 * route with its label resource and icon. The composable watches the controller's current
 * back-stack entry and shows the bar only when that route is in the list. Tapping an item
 * navigates while saving and restoring each tab's state.
 */
package com.drarerio.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Luggage
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.drarerio.app.R

private data class BottomDestination(
    val route: String,
    val labelRes: Int,
    val icon: ImageVector,
)

private val bottomDestinations = listOf(
    BottomDestination(Routes.HOME, R.string.nav_home, Icons.Outlined.Home),
    BottomDestination(Routes.TRIPS, R.string.nav_trips, Icons.Outlined.Luggage),
    BottomDestination(Routes.PROFILE, R.string.nav_profile, Icons.Outlined.Person),
)

/** Bar for the three top-level destinations; hidden on the screens beneath them. */
@Composable
internal fun DrarerioBottomBar(navController: NavController) {
    /**
     * This is null before any destination is on the back stack, so no item matches and the bar
     * stays hidden.
     */
    val current = navController.currentBackStackEntryAsState().value?.destination?.route
    if (bottomDestinations.none { it.route == current }) return
    NavigationBar {
        bottomDestinations.forEach { destination ->
            NavigationBarItem(
                selected = current == destination.route,
                onClick = {
                    navController.navigate(destination.route) {
                        // Popping back to home stops repeated tab switches from stacking up, and
                        // it saves the popped tab's state. restoreState brings that state back on
                        // return. launchSingleTop keeps a re-tap of the current tab from adding a
                        // second copy.
                        popUpTo(Routes.HOME) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(destination.icon, contentDescription = null) },
                label = { Text(stringResource(destination.labelRes)) },
            )
        }
    }
}
