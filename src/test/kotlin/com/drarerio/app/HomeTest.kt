package com.drarerio.app

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.drarerio.core.session.SessionRepository
import com.drarerio.testing.appRules
import com.drarerio.testing.singleton
import com.drarerio.testing.waitForText
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules = appRules(compose)

    @Test
    fun startShowsTheDefaultTenantsHomeWithItsModulesInOrder() {
        compose.waitForText("Sunway Travel")
        compose.onNodeWithText("Hello!").assertExists()
        compose.onNodeWithText("Where to next with Sunway Travel?").assertExists()
        // The tenant lists tours, stays, cars, flights, umrah: home shows stays, flights, tours, cars.
        val titles = listOf("Stays", "Flights", "Packages", "Tours", "Cars").filter {
            compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(listOf("Stays", "Flights", "Tours", "Cars"), titles)
        val tops = titles.map { compose.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }
        assertEquals(tops.sorted(), tops)
        assertEquals(3, compose.onAllNodesWithText("Coming soon").fetchSemanticsNodes().size)
    }

    @Test
    fun staysCardOpensHotelSearch() {
        compose.waitForText("Stays")
        compose.onNodeWithText("Stays").performClick()
        compose.waitForText("Find a stay")
    }

    @Test
    fun greetingNamesTheSignedInUser() {
        compose.waitForText("Hello!")
        runBlocking { singleton<SessionRepository>().login("ana@example.com", "Secret123!") }
        compose.waitForText("Hello, Ana!")
    }
}
