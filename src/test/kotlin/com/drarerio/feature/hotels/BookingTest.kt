/*
 * Exercises the booking form through the launched activity: each test reaches it with openBooking,
 * fills it through field or fillGuest and submits with reserve, which TripsTest also calls.
 * Backend.control posts test-only commands, shortening the draft lifetime or marking an invoice
 * paid, and each assertion follows the screen the app shows in reply.
 */
package com.drarerio.feature.hotels

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.drarerio.app.MainActivity
import com.drarerio.testing.Backend
import com.drarerio.testing.appRules
import com.drarerio.testing.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Matches the editable node whose text includes the label and scrolls it into view first, since
 * the form is taller than the screen; onNode fails the test if no node or more than one node
 * matches.
 */
private fun ComposeTestRule.field(label: String) = onNode(hasSetTextAction() and hasText(label)).performScrollTo()

internal fun ComposeTestRule.reserve() = onNodeWithText("Reserve and pay").performScrollTo().performClick()

/**
 * Types a valid value into each of the four fields and ticks the terms, which together let reserve
 * go through.
 */
internal fun ComposeTestRule.fillGuest() {
    field("First name").performTextInput("Ana")
    field("Last name").performTextInput("Lopez")
    field("E-mail").performTextInput("ana@example.com")
    field("Phone").performTextInput("+351 912 345 678")
    onNodeWithText("I accept the terms and conditions").performScrollTo().performClick()
}

@RunWith(RobolectricTestRunner::class)
class BookingTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules = appRules(compose)

    @Test
    fun eachInvalidFieldStopsTheSubmitWithItsError() {
        compose.openBooking()
        compose.reserve()
        compose.field("First name").assert(hasError)
        compose.field("First name").performTextInput("Ana")
        compose.field("Last name").performTextInput("Lopez")
        compose.reserve()
        compose.field("E-mail").assert(hasError)
        // performTextInput appends, so this leaves "ana@example", which is still rejected; the
        // next input appends ".com" to make it valid.
        compose.field("E-mail").performTextInput("ana@example")
        compose.reserve()
        compose.field("E-mail").assert(hasError)
        compose.field("E-mail").performTextInput(".com")
        compose.reserve()
        compose.field("Phone").assert(hasError)
        compose.field("Phone").performTextInput("+351 912 345 678")
        compose.reserve()
        compose.onNode(hasText("I accept the terms and conditions") and hasError).assertExists()
        compose.onNodeWithText("Reserve and pay").assertExists()
    }

    @Test
    fun aValidFormBooksOpensThePaymentPageAndShowsTheConfirmationOncePaid() {
        compose.openBooking()
        compose.fillGuest()
        compose.reserve()
        compose.waitForText("Complete your payment")
        // Robolectric records the intent the app fired to open the payment page; its data is the
        // page URL, whose last segment is the invoice, such as INV-42.
        val url = shadowOf(compose.activity).nextStartedActivity.data.toString()
        assertTrue(url, url.matches(Regex("https://tenant\\.example/pay/INV-\\d+")))
        val invoice = url.substringAfterLast('/')
        compose.onNodeWithText("Check status").performScrollTo().performClick()
        compose.waitForText("Booking received")
        compose.onNodeWithText("Payment: unpaid").assertExists()

        val paid = Backend.control("bookings/$invoice/pay")
        // The pay command answers JSON with the booking reference under "pnr"; the pattern needs
        // exactly one space after the colon, and !! fails the test if it is absent.
        val reference = Regex("\"pnr\": \"(\\w+)\"").find(paid)!!.groupValues[1]
        // The confirmation appears only after the app checks the booking again on a timer, so the
        // looper clock is advanced instead of just waiting.
        compose.advanceUntilText("Booking confirmed")
        compose.onNodeWithText("Reference: $reference").assertExists()
        compose.onNodeWithText("Confirmation number: $invoice").assertExists()
        compose.onNodeWithText("Guest: Ana Lopez").assertExists()
    }

    @Test
    fun anExpiredRateShowsTheExpiredMessageAndLeadsBackToSearch() {
        // A draft lifetime of zero seconds makes the rate expire by the time reserve submits.
        Backend.control("draft-ttl", """{"seconds":0}""")
        compose.openBooking()
        compose.fillGuest()
        compose.reserve()
        compose.waitForText("Rate expired")
        compose.onNodeWithText("This rate is no longer available. Please search again.").assertExists()
        compose.onNodeWithText("Back to search").performClick()
        compose.waitForText("Find a stay")
    }
}
