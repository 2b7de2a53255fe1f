/*
 * Tests how the tenant repository bootstraps and refreshes the tenant config: loading the default
 * config, reporting maintenance, falling back to a cached config, and failing. The tenant base URL
 * lives in TenantPreferences, which AppRule clears before each test. Bootstrap stores the base URL
 * there. Clearing the preferences in the middle of a test also removes the cached config that the
 * fallback depends on. backendUp puts the tenant host back online after every test.
 */
package com.drarerio.core.tenant

import com.drarerio.core.common.AppError
import com.drarerio.core.datastore.TenantPreferences
import com.drarerio.core.model.TenantModule
import com.drarerio.testing.AppRule
import com.drarerio.testing.Backend
import com.drarerio.testing.singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TenantRepositoryTest {
    @get:Rule val app = AppRule()

    private val repository get() = singleton<TenantRepository>()

    @After
    fun backendUp() {
        Backend.outage("tenant.example", false)
    }

    @Test
    fun bootstrapLoadsTheDefaultTenantConfig() = runBlocking {
        // With the preferences cleared, bootstrap loads the default tenant and saves its base URL.
        // staleCache is false because the config was fetched fresh.
        repository.bootstrap()
        val ready = repository.state.value as TenantState.Ready
        assertEquals("Sunway Travel", ready.config.agencyName)
        assertEquals("https://tenant.example", ready.config.baseUrl)
        assertTrue(TenantModule.STAYS in ready.config.enabledModules)
        assertEquals(false, ready.staleCache)
        assertEquals("https://tenant.example", singleton<TenantPreferences>().tenantBaseUrl.first())
    }

    @Test
    fun maintenanceTenantGivesMaintenance() = runBlocking {
        // This points the app at a host whose backend reports maintenance, which the test expects
        // to arrive as Maintenance with a message that is not blank.
        singleton<TenantPreferences>().setTenantBaseUrl("https://offline.tenantplatform.example")
        repository.bootstrap()
        assertTrue((repository.state.value as TenantState.Maintenance).message!!.isNotBlank())
    }

    @Test
    fun unreachableBackendFallsBackToTheCachedConfigElseFails() = runBlocking {
        // The first bootstrap fills the cache. With the host down, refresh still gives Ready, with
        // the same config and staleCache set to true.
        repository.bootstrap()
        Backend.outage("tenant.example", true)
        repository.refresh()
        val stale = repository.state.value as TenantState.Ready
        assertEquals(true, stale.staleCache)
        assertEquals("Sunway Travel", stale.config.agencyName)

        // After the preferences are cleared, the next refresh has no cached config to fall back
        // on, so it ends in Failed(Network).
        singleton<TenantPreferences>().clearAll()
        repository.refresh()
        assertEquals(TenantState.Failed(AppError.Network), repository.state.value)
    }
}
