/*
 * Tests the trips screen with and without a session: openTrips optionally signs in through the
 * app's own SessionRepository before tapping the Trips tab, and the signed-in account starts with
 * one trip in each category. The tests cover the sign-in prompt, filtering and a cancellation
 * request, a new booking appearing when the screen is reopened, and recovery from one failed load.
 */
package com.drarerio.feature.trips

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.espresso.Espresso
import com.drarerio.app.MainActivity
import com.drarerio.core.session.SessionRepository
import com.drarerio.feature.hotels.fillGuest
import com.drarerio.feature.hotels.openBooking
import com.drarerio.feature.hotels.reserve
import com.drarerio.testing.Backend
import com.drarerio.testing.appRules
import com.drarerio.testing.singleton
import com.drarerio.testing.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules = appRules(compose)

    private fun openTrips(signedIn: Boolean) {
        compose.waitForText("Trips")
        // Signs in directly through the object from the app's graph, skipping the login screen;
        // runBlocking returns only once login finishes, so the tab opens with a session.
        if (signedIn) runBlocking { singleton<SessionRepository>().login("ana@example.com", "Secret123!") }
        compose.onNodeWithText("Trips").performClick()
    }

    @Test
    fun guestIsAskedToSignIn() {
        openTrips(signedIn = false)
        compose.waitForText("Sign in to see your trips")
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForText("Welcome back")
    }

    @Test
    fun userFiltersTripsByCategoryAndRequestsCancellation() {
        openTrips(signedIn = true)
        compose.waitForText("Upcoming (1)")
        listOf("Completed (1)", "Cancelled (1)", "Pending (1)").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Louvre Classic Palace").assertExists()

        compose.onNodeWithText("Upcoming (1)").performClick()
        // Louvre Classic Palace is not upcoming, so its disappearance shows that the filter
        // applied.
        compose.waitUntil { compose.onAllNodesWithText("Louvre Classic Palace").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Tagus View Suites").assertExists()
        compose.onNodeWithText("Reference: SWT7Q2K9").assertExists()

        compose.onNodeWithText("Request cancellation").performScrollTo().performClick()
        // The request moves the upcoming trip to Cancelled, raising that count from 1 to 2.
        compose.waitForText("Cancelled (2)")
        compose.onNodeWithText("Cancelled (2)").performScrollTo().performClick()
        compose.waitUntil { compose.onAllNodesWithText("Ribeira Riverside Hotel").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Tagus View Suites").assertExists()
        // performScrollTo fails if no node matches; onFirst is used because more than one
        // cancelled trip may carry the label.
        compose.onAllNodesWithText("Cancellation requested").onFirst().performScrollTo()
    }

    @Test
    fun aBookingMadeAfterTripsWasOpenedShowsWhenTripsIsOpenedAgain() {
        openTrips(signedIn = true)
        compose.waitForText("Pending (1)")
        compose.onNodeWithText("Home").performClick()
        compose.openBooking()
        compose.fillGuest()
        compose.reserve()
        compose.waitForText("Complete your payment")
        repeat(4) { Espresso.pressBack() } // booking, detail, results, search: back on Home
        compose.onNodeWithText("Trips").performClick()
        // The reserve above added a pending booking for Alfama Courtyard Hotel, so reopening Trips
        // must load again for the count to read 2.
        compose.waitForText("Pending (2)")
        compose.onNodeWithText("Alfama Courtyard Hotel").assertExists()
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryRecovers() {
        // Only the first bookings request fails, so the retry loads the list.
        Backend.control("fail", """{"path":"api/bookings","status":500,"count":1}""")
        openTrips(signedIn = true)
        compose.waitForText("We could not load your trips")
        compose.onNodeWithText("Try again").performClick()
        compose.waitForText("Louvre Classic Palace")
    }
}
