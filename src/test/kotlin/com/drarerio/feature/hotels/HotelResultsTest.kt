package com.drarerio.feature.hotels

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.drarerio.app.MainActivity
import com.drarerio.testing.Backend
import com.drarerio.testing.appRules
import com.drarerio.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HotelResultsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules = appRules(compose)

    @Test
    fun listsLisbonHotelsSortsFiltersPagesAndOpensAHotel() {
        compose.openLisbonResults()
        compose.onNodeWithText("Stays in Lisbon").assertExists()
        compose.onNodeWithText("Alfama Courtyard Hotel").assertExists()
        compose.onNodeWithText("Total 284.00 EUR").assertExists()

        compose.onNodeWithText("5★").performClick()
        compose.waitForText("Baixa Grand Lisboa")
        compose.onNodeWithText("Alfama Courtyard Hotel").assertDoesNotExist()
        // Four 5★ hotels leave the end of the list in view, which loads page 2 and its one 5★ hotel.
        compose.scrollListTo("Lisbon Marina Resort")
        compose.scrollListTo("5★")
        compose.onNodeWithText("5★").performClick()

        compose.onNodeWithText("Recommended").performClick()
        compose.onNodeWithText("Price: low to high").performClick()
        compose.waitForText("Arroios Friendly Hostel")
        compose.onNodeWithText("Total 64.00 EUR").assertExists()
        compose.onNodeWithText("Alfama Courtyard Hotel").assertDoesNotExist()

        // The priciest hotel is the last of page 2, so it shows only once scrolling loads that page.
        compose.scrollListTo("Principe Real Palace")
        compose.onNodeWithText("Principe Real Palace").performClick()
        compose.waitForText("Hotel details")
        compose.waitForText("Principe Real Palace")
    }

    @Test
    fun changingTheSortWhilePageTwoLoadsShowsPageTwoOfTheNewSort() {
        compose.openLisbonResults()
        // The next search (page 2 of the recommended order) is answered late, after the new sort's page 1.
        Backend.control("delay", """{"path":"stays/unified/search","seconds":5}""")
        compose.onNodeWithText("5★").performClick()
        // The end of the list in view asks for page 2.
        compose.scrollListTo("Lapa Embassy Residence")
        compose.waitUntil {
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.scrollListTo("Recommended")
        compose.onNodeWithText("Recommended").performClick()
        compose.onNodeWithText("Price: low to high").performClick()
        compose.onNodeWithText("Avenida Liberdade Plaza").assertDoesNotExist()
        // No 5★ hotel is among the 25 cheapest; the five priciest, on page 2, are.
        compose.waitForText("Avenida Liberdade Plaza")
    }
}
