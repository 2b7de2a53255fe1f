/*
 * Drives MainActivity through the login screen with the Compose test rule. appRules runs AppRule
 * before the activity launches, so the backend and the preferences are already reset when the
 * first screen loads. openLogin walks from Profile to the sign-in entry and then to the login
 * form. signIn fills in both fields and taps Sign in. Each test chains these helpers, then waits
 * for text that only appears once the backend has answered.
 */
package com.drarerio.feature.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.drarerio.app.MainActivity
import com.drarerio.core.common.DefaultDispatcherProvider
import com.drarerio.core.network.api.AuthApi
import com.drarerio.core.session.SessionRepository
import com.drarerio.core.session.TokenStore
import com.drarerio.testing.Backend
import com.drarerio.testing.appRules
import com.drarerio.testing.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * This rule carries no annotation of its own. It takes part through the chain built by
     * appRules, which makes it the innermost rule.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule val rules = appRules(compose)

    /**
     * Each wait comes before a click so that the previous screen has loaded its text, with
     * waitForText allowing up to 15 seconds.
     */
    private fun openLogin() {
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Sign in to your account")
        compose.onNodeWithText("Sign in to your account").performClick()
        compose.waitForText("Welcome back")
    }

    /**
     * Text replacement overwrites whatever an earlier call typed, so the helper can be called
     * repeatedly in one test. The button is scrolled into view first because the form may extend
     * past the screen.
     */
    private fun signIn(email: String, password: String) {
        compose.onNodeWithText("E-mail").performTextReplacement(email)
        compose.onNodeWithText("Password").performTextReplacement(password)
        compose.onNodeWithText("Sign in").performScrollTo().performClick()
    }

    @Test
    fun signInFromProfileGreetsTheUserAndSurvivesARestart() {
        openLogin()
        signIn("ana@example.com", "Secret123!")
        compose.waitForText("Ana Lopez")
        compose.onNodeWithText("Home").performClick()
        compose.waitForText("Hello, Ana!")

        // Recreating the activity checks that the greeting, which uses only the first name,
        // survives the restart.
        compose.activityRule.scenario.recreate()
        compose.waitForText("Hello, Ana!")
        // A new process: a new repository over the stored, encrypted tokens.
        val authApi = Retrofit.Builder().baseUrl("https://tenant.example/").build().create(AuthApi::class.java)
        // Nothing is called on this repository, so a filled session right after construction shows
        // it was restored from the stored tokens.
        val restarted = SessionRepository(authApi, TokenStore(ApplicationProvider.getApplicationContext()), DefaultDispatcherProvider())
        assertEquals("Ana Lopez", restarted.session.value?.displayName)
    }

    @Test
    fun badInputAndRefusedAccountsShowTheirMessagesAndGuestStaysSignedOut() {
        openLogin()
        // The one armed failure is still there for the first real call, so the checks below made none.
        Backend.control("fail", """{"path":"api/login","status":500,"count":1}""")
        // The form is empty here and the next entry is malformed, so both are refused before any
        // request is sent.
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForText("Enter your e-mail and password.")
        signIn("ana@", "Secret123!")
        compose.waitForText("Enter a valid e-mail address.")
        // This is the first real login call, so it receives the armed 500 and shows the generic
        // message.
        signIn("ana@example.com", "wrong-password")
        compose.waitForText("Something went wrong. Please try again.")
        // The fields still hold the wrong password, so this call reaches the backend, which
        // refuses the credentials.
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForText("Wrong e-mail or password.")
        signIn("locked@example.com", "Secret123!")
        compose.waitForText("Your account is locked. Try again later or contact support.")

        compose.onNodeWithText("Continue as guest").performScrollTo().performClick()
        compose.waitForText("You are browsing as a guest")
    }
}
