/*
 * Chooses the app's top-level UI from the tenant state exposed by TenantGateViewModel. It shows a
 * centred spinner while initializing, the gate screen for any other state that is not Ready, and
 * the branded scaffold once Ready. AppScaffold owns the NavController and routes the bottom bar
 * and the home, trips, profile, login and hotel destinations through one NavHost that starts at
 * HOME. Trips and profile share one lambda that pushes LOGIN, and login pops itself off the back
 * stack when done.
 */
package com.drarerio.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.drarerio.app.navigation.DrarerioBottomBar
import com.drarerio.app.navigation.Routes
import com.drarerio.app.profile.ProfileScreen
import com.drarerio.app.tenantgate.TenantGateScreen
import com.drarerio.app.tenantgate.TenantGateViewModel
import com.drarerio.core.designsystem.theme.DrarerioTheme
import com.drarerio.core.model.TenantModule
import com.drarerio.core.tenant.TenantState
import com.drarerio.feature.auth.LoginScreen
import com.drarerio.feature.home.HomeScreen
import com.drarerio.feature.hotels.hotelsGraph
import com.drarerio.feature.hotels.navigateToHotelSearch
import com.drarerio.feature.trips.TripsScreen

/** The tenant gate, then, once the tenant is ready, the app in its branding. */
@Composable
fun DrarerioApp(gateViewModel: TenantGateViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so
    // recomposition follows the repository's state only while the UI is visible.
    val tenantState by gateViewModel.tenantState.collectAsStateWithLifecycle()
    // Binding the state to a local val lets the smart cast to Ready expose state.config below.
    when (val state = tenantState) {
        TenantState.Initializing -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is TenantState.Ready -> DrarerioTheme(branding = state.config.branding) { AppScaffold() }
        else -> TenantGateScreen(state, gateViewModel)
    }
}

@Composable
private fun AppScaffold() {
    // rememberNavController keeps the back stack across recompositions, and the bottom bar and the
    // NavHost both take this same controller.
    val navController = rememberNavController()
    // One lambda is shared by trips and profile, so both push the same LOGIN destination on top of
    // the current screen.
    val toLogin = { navController.navigate(Routes.LOGIN) }
    Scaffold(bottomBar = { DrarerioBottomBar(navController) }) { padding ->
        NavHost(navController, startDestination = Routes.HOME, modifier = Modifier.padding(padding)) {
            composable(Routes.HOME) {
                // Only the STAYS module navigates; clicks on any other module are ignored.
                HomeScreen(onModuleClick = { if (it == TenantModule.STAYS) navController.navigateToHotelSearch() })
            }
            composable(Routes.TRIPS) { TripsScreen(onSignIn = toLogin) }
            composable(Routes.PROFILE) { ProfileScreen(onSignIn = toLogin) }
            // popBackStack returns to whichever screen pushed LOGIN.
            composable(Routes.LOGIN) { LoginScreen(onDone = { navController.popBackStack() }) }
            // The hotel routes are registered inside this same NavHost and on the same controller,
            // which is why navigateToHotelSearch on the home screen can reach them.
            hotelsGraph(navController)
        }
    }
}
