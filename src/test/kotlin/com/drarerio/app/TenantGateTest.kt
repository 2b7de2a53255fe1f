package com.drarerio.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.drarerio.core.datastore.TenantPreferences
import com.drarerio.core.network.TenantHostProvider
import com.drarerio.core.tenant.TenantRepository
import com.drarerio.testing.Backend
import com.drarerio.testing.appRules
import com.drarerio.testing.singleton
import com.drarerio.testing.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TenantGateTest {
    private val compose = createEmptyComposeRule()

    @get:Rule val rules = appRules(compose)

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    @After
    fun backendUp() {
        Backend.outage("tenant.example", false)
        Backend.outage("atlas.tenantplatform.example", false)
    }

    private fun submitCode(code: String) {
        compose.onNodeWithText("Agency code").performTextReplacement(code)
        compose.onNodeWithText("Continue").performClick()
    }

    @Test
    fun withNoTenantKnownTheAgencyCodeFormOpensTheTenantItNames() {
        launch()
        compose.waitForText("Sunway Travel")
        singleton<TenantHostProvider>().clear()
        runBlocking { singleton<TenantRepository>().refresh() }
        compose.waitForText("Find your travel agency")

        submitCode("nosuch")
        compose.waitForText("No agency was found with this code.")

        Backend.outage("atlas.tenantplatform.example", true)
        submitCode("atlas")
        compose.waitForText("Could not reach the agency. Check your connection and try again.")

        Backend.outage("atlas.tenantplatform.example", false)
        submitCode("atlas")
        compose.waitForText("Where to next with Atlas Voyages?")
        // Atlas has a logo, shown in place of its name.
        compose.onNodeWithContentDescription("Atlas Voyages").assertExists()
    }

    @Test
    fun maintenanceTenantShowsTheMaintenanceScreen() {
        runBlocking { singleton<TenantPreferences>().setTenantBaseUrl("https://offline.tenantplatform.example") }
        launch()
        compose.waitForText("Under maintenance")
    }

    @Test
    fun unreachableBackendWithNoCacheShowsTheErrorAndRetryRecovers() {
        Backend.outage("tenant.example", true)
        launch()
        compose.waitForText("We could not load your travel agency. Please try again.")
        Backend.outage("tenant.example", false)
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("Sunway Travel")
    }
}
