package com.drarerio.app.profile

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.espresso.Espresso
import com.drarerio.app.MainActivity
import com.drarerio.core.session.SessionRepository
import com.drarerio.core.session.TokenStore
import com.drarerio.testing.Backend
import com.drarerio.testing.appRules
import com.drarerio.testing.singleton
import com.drarerio.testing.waitForText
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules = appRules(compose)

    @Test
    fun guestSeesTheSignInPromptAndTheTenantsSupport() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("You are browsing as a guest")
        compose.onNodeWithText("Sign in to your account").assertExists()
        compose.onNodeWithText("support@sunway.example").performScrollTo()
        compose.onNodeWithText("Sign out").assertDoesNotExist()
    }

    @Test
    fun userSeesTheirAccountAndSignOutRevokesTheSession() {
        compose.waitForText("Profile")
        runBlocking { singleton<SessionRepository>().login("ana@example.com", "Secret123!") }
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Ana Lopez")
        compose.onNodeWithText("ana@example.com").assertExists()
        compose.onNodeWithText("support@sunway.example").performScrollTo()
        compose.onNodeWithText("+34 910 000 000").performScrollTo()
        val token = singleton<TokenStore>().accessToken()
        assertEquals(200, bookingsStatus(token))

        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        compose.waitForText("You are browsing as a guest")
        assertEquals(401, bookingsStatus(token))
    }

    @Test
    fun leavingProfileBeforeTheServerAnswersStillSignsOut() {
        compose.waitForText("Profile")
        val sessions = singleton<SessionRepository>()
        runBlocking { sessions.login("ana@example.com", "Secret123!") }
        compose.onNodeWithText("Profile").performClick()
        Backend.control("delay", """{"path":"api/users/logout","seconds":5}""")
        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        Espresso.pressBack()
        // Sooner than the server's answer: leaving the screen cancels the revoke, not the local sign-out.
        compose.waitUntil(3_000) { sessions.session.value == null }
    }

    private fun bookingsStatus(token: String?): Int {
        val connection = URL("https://tenant.example/api/bookings").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.responseCode
    }
}
