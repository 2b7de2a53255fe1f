/*
 * Tests the session repository against the test backend: signing up and logging in, then
 * refreshing tokens during trips calls. AppRule resets the backend data and the tenant preferences
 * before each test, and then bootTenant bootstraps the tenant before any session call is made.
 * Each test reads app-wide objects from the Dagger graph, so tokens and session state left by one
 * call are what the next call sees.
 */
package com.drarerio.core.session

import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.core.tenant.TenantRepository
import com.drarerio.feature.trips.data.TripsRepository
import com.drarerio.testing.AppRule
import com.drarerio.testing.Backend
import com.drarerio.testing.singleton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionRepositoryTest {
    @get:Rule val app = AppRule()

    /**
     * This is looked up from the graph on each use rather than held in a field.
     */
    private val sessions get() = singleton<SessionRepository>()

    @Before
    fun bootTenant() = runBlocking { singleton<TenantRepository>().bootstrap() }

    @Test
    fun signupCreatesAnAccountAndRefusesATakenEmail() = runBlocking {
        // A successful signup does not sign the user in, so the session stays null until the
        // login. The display name then joins the first and last names given to signup.
        assertEquals(AppResult.Success(Unit), sessions.signup("Nia", "Cole", "nia@example.com", "Secret123!"))
        assertNull(sessions.session.value)
        assertEquals("Nia Cole", (sessions.login("nia@example.com", "Secret123!") as AppResult.Success).value.displayName)

        // This e-mail already exists in the backend's reset data, so signup fails with the Api
        // error code EMAIL_TAKEN.
        val taken = sessions.signup("Ana", "Lopez", "ana@example.com", "Secret123!") as AppResult.Failure
        assertEquals("EMAIL_TAKEN", (taken.error as AppError.Api).code)
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceAndAFailedRefreshEndsTheSession() = runBlocking {
        sessions.login("ana@example.com", "Secret123!")
        val tokens = singleton<TokenStore>()
        val first = tokens.accessToken()
        val trips = singleton<TripsRepository>()

        // With the current access token rejected, listTrips must refresh it and retry. The seeded
        // account's four trips come back under a new access token, and the session is kept.
        Backend.control("expire-access-tokens")
        assertEquals(4, (trips.listTrips() as AppResult.Success).value.size)
        assertNotEquals(first, tokens.accessToken())
        assertEquals("Ana Lopez", sessions.session.value?.displayName)

        // If the refresh is refused as well, the call ends in SessionExpired, and both the session
        // and the stored refresh token are cleared.
        Backend.control("expire-access-tokens")
        Backend.control("revoke-refresh-tokens")
        assertEquals(AppResult.Failure(AppError.SessionExpired), trips.listTrips())
        assertNull(sessions.session.value)
        assertNull(tokens.refreshToken())
    }
}
