/*
 * Tests the stay search form and holds helpers shared by the hotel tests: hasError,
 * advanceUntilText, and openLisbonResults, which types a destination prefix, picks the suggestion
 * and searches. The test checks the suggestions. It then checks that an empty destination and a
 * one-day range each mark their field in error and keep the form, and that valid dates reach the
 * results.
 */
package com.drarerio.feature.hotels

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.drarerio.app.MainActivity
import com.drarerio.testing.appRules
import com.drarerio.testing.waitForText
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Matches any node carrying the Error semantics key, whatever its message, so tests check that a
 * field is flagged, not the wording.
 */
internal val hasError = SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)

/** Waits for [text] while moving the main looper's clock on, for view-model delays (debounce, polling). */
internal fun ComposeTestRule.advanceUntilText(text: String) = waitUntil(15_000) {
    // Each check moves Robolectric's main-looper clock on by 500 ms, so delayed work such as a
    // debounce or a polling timer fires, while real time only bounds the wait to 15 seconds.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}

/** Home → Stays → destination "lis" → Lisbon → search: the results screen. */
internal fun ComposeTestRule.openLisbonResults() {
    openSearchFor("lis")
    onNodeWithText("Lisbon, Portugal").performScrollTo().performClick()
    onNodeWithText("Search").performScrollTo().performClick()
    waitForText("30 stays found")
}

private fun ComposeTestRule.openSearchFor(text: String) {
    waitForText("Stays")
    onNodeWithText("Stays").performClick()
    waitForText("Find a stay")
    onNode(destination).performTextInput(text)
    // Suggestions come after a debounce, so the looper clock must be advanced; plain waiting would
    // not run the delayed lookup.
    advanceUntilText("Lisbon, Portugal")
}

private val destination = hasSetTextAction() and hasText("Destination")

@RunWith(RobolectricTestRunner::class)
class HotelSearchTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules = appRules(compose)

    @Test
    fun suggestsDestinationsRejectsAMissingDestinationOrBadDatesAndOpensResults() {
        compose.openSearchFor("lis")
        compose.onNodeWithText("City").assertExists()
        compose.onNodeWithText("Lisbon Airport Hotel, Lisbon").assertExists()
        // An exact match on "Hotel" finds the type label of hotel suggestions; index 0 is used
        // because more than one may show.
        compose.onAllNodesWithText("Hotel")[0].assertExists()

        compose.onNode(destination).performTextClearance()
        search()
        compose.onNode(destination).assert(hasError)
        compose.onNodeWithText("Find a stay").assertExists()

        compose.onNode(destination).performTextInput("lis")
        compose.advanceUntilText("Lisbon, Portugal")
        compose.onNodeWithText("Lisbon, Portugal").performScrollTo().performClick()
        val checkIn = LocalDate.now().plusDays(7)
        pickDates(checkIn) // one day only: check-out is not after check-in
        search()
        compose.onNode(hasText("Dates")).assert(hasError)
        compose.onNodeWithText("Find a stay").assertExists()

        pickDates(checkIn, checkIn.plusDays(3))
        // LocalDate.toString gives ISO yyyy-MM-dd, so the field is expected to show both dates in
        // that form joined by an en dash.
        compose.onNodeWithText("$checkIn – ${checkIn.plusDays(3)}").assertExists()
        search()
        compose.waitForText("30 stays found")
        compose.onNodeWithText("Stays in Lisbon").assertExists()
    }

    private fun search() = compose.onNodeWithText("Search").performScrollTo().performClick()

    private fun pickDates(vararg days: LocalDate) {
        compose.onNodeWithContentDescription("Dates").performClick()
        // Each day becomes a clickable cell whose text contains it in US English as full month
        // name, day without a leading zero and four-digit year; the picker's list is scrolled to
        // that cell before the click, so days in later months can be reached.
        days.forEach { day ->
            val cell = hasText(day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)), substring = true) and hasClickAction()
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(cell)
            compose.onNode(cell).performClick()
        }
        compose.onNodeWithText("Confirm").performClick()
    }
}
