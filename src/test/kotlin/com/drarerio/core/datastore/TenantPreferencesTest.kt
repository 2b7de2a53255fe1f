package com.drarerio.core.datastore

import androidx.test.core.app.ApplicationProvider
import com.drarerio.core.common.AppResult
import com.drarerio.core.tenant.TenantRepository
import com.drarerio.testing.AppRule
import com.drarerio.testing.singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TenantPreferencesTest {
    @get:Rule val app = AppRule()

    @Test
    fun valuesSurviveANewInstanceAndASuccessfulSwitchClearsThem() = runBlocking {
        val repository = singleton<TenantRepository>()
        repository.bootstrap()
        singleton<TenantPreferences>().run {
            setSelectedLanguage("pt")
            setSelectedCurrency("USD")
        }

        val reopened = TenantPreferences(ApplicationProvider.getApplicationContext())
        assertEquals("https://tenant.example", reopened.tenantBaseUrl.first())
        assertTrue(reopened.cachedConfigJson.first()!!.contains("Sunway Travel"))
        assertEquals("pt", reopened.selectedLanguage.first())
        assertEquals("USD", reopened.selectedCurrency.first())

        // A failed switch leaves everything as it was.
        assertTrue(repository.switchTenant("nosuch") is AppResult.Failure)
        assertEquals("pt", reopened.selectedLanguage.first())

        assertTrue(repository.switchTenant(" Atlas ") is AppResult.Success)
        assertEquals("https://atlas.tenantplatform.example", reopened.tenantBaseUrl.first())
        assertTrue(reopened.cachedConfigJson.first()!!.contains("Atlas Voyages"))
        assertNull(reopened.selectedLanguage.first())
        assertNull(reopened.selectedCurrency.first())
    }
}
