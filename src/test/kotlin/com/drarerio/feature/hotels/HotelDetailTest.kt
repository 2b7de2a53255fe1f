/*
 * Holds the helpers that go from Home to a hotel's rates and then to the booking screen, which the
 * booking and trips tests share. The single test here forces one server error on the detail
 * request, retries, checks the rooms and rates, and books the first rate.
 */
package com.drarerio.feature.hotels

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.drarerio.app.MainActivity
import com.drarerio.testing.Backend
import com.drarerio.testing.appRules
import com.drarerio.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scrolls the screen's list to [text], waiting for it to load. */
internal fun ComposeTestRule.scrollListTo(text: String) = waitUntil(15_000) {
    // performScrollToNode throws while the list or the item is not there yet, so each failure is
    // caught and waitUntil retries until the item is reached or 15 seconds pass.
    runCatching { onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
}

/** Home → … → hotel 101 → its first rate (Standard Double Room, room only): the booking screen. */
internal fun ComposeTestRule.openBooking() {
    openLisbonResults()
    onNodeWithText("Alfama Courtyard Hotel").performClick()
    selectFirstRate()
}

private fun ComposeTestRule.selectFirstRate() {
    scrollListTo("Standard Double Room")
    scrollListTo("Select")
    onNodeWithText("Select").performClick()
    waitForText("Your booking")
}

@RunWith(RobolectricTestRunner::class)
class HotelDetailTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules = appRules(compose)

    @Test
    fun showsHotelRoomsAndRatesRecoversFromAnErrorAndBooksTheChosenRate() {
        // The backend answers the next detail request with status 500 once (count 1), so the first
        // load fails and the retry succeeds.
        Backend.control("fail", """{"path":"api/app/stays/detail","status":500,"count":1}""")
        compose.openLisbonResults()
        compose.onNodeWithText("Alfama Courtyard Hotel").performClick()
        compose.waitForText("We could not load this hotel")
        compose.onNodeWithText("The server had a problem. Please try again later.").assertExists()
        compose.onNodeWithText("Try again").performClick()

        compose.scrollListTo("Standard Double Room")
        compose.onNodeWithText("Alfama Courtyard Hotel").assertExists()
        compose.scrollListTo("Total 284.00 EUR")
        compose.scrollListTo("Bed and breakfast")
        compose.scrollListTo("Family Suite")

        compose.selectFirstRate()
        compose.onNodeWithText("Standard Double Room").assertExists()
        compose.onNodeWithText("Room only").assertExists()
        // The rate list shows the price as "Total 284.00 EUR" and the booking screen as "Total:
        // 284.00 EUR", so the same amount is checked under both labels.
        compose.onNodeWithText("Total: 284.00 EUR").assertExists()
    }
}
