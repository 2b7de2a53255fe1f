package com.drarerio.core.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Top-level DataStore instance holding the tenant preferences.
 */
private val Context.tenantDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "tenant_prefs",
)

/**
 * Persists the tenant base URL, the cached tenant config (JSON) and the user's language and
 * currency choices.
 * All keys are private to this class; callers interact only through typed functions/flows.
 */
@Singleton
class TenantPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * These string names are what is stored on disk; renaming one orphans the saved value, and its
     * flow then emits null.
     */
    private object Keys {
        val TENANT_BASE_URL = stringPreferencesKey("tenant_base_url")
        val CACHED_CONFIG_JSON = stringPreferencesKey("cached_config_json")
        val SELECTED_LANGUAGE = stringPreferencesKey("selected_language")
        val SELECTED_CURRENCY = stringPreferencesKey("selected_currency")
    }

    /** Base URL of the active tenant, or null if not yet set. */
    val tenantBaseUrl: Flow<String?> = context.tenantDataStore.data.map { it[Keys.TENANT_BASE_URL] }

    /** Cached tenant config as a JSON string, or null if not yet set. */
    val cachedConfigJson: Flow<String?> = context.tenantDataStore.data.map { it[Keys.CACHED_CONFIG_JSON] }

    /**
     * Stores the value as given, without validation; an empty string is kept rather than treated
     * as null.
     */
    suspend fun setTenantBaseUrl(baseUrl: String) {
        context.tenantDataStore.edit { it[Keys.TENANT_BASE_URL] = baseUrl }
    }

    /**
     * Replaces the whole cached JSON; nothing merges it with the previous value.
     */
    suspend fun setCachedConfigJson(json: String) {
        context.tenantDataStore.edit { it[Keys.CACHED_CONFIG_JSON] = json }
    }

    /** Language code selected by the user, or null if not set. */
    val selectedLanguage: Flow<String?> = context.tenantDataStore.data.map { it[Keys.SELECTED_LANGUAGE] }

    /** Currency code selected by the user, or null if not set. */
    val selectedCurrency: Flow<String?> = context.tenantDataStore.data.map { it[Keys.SELECTED_CURRENCY] }

    suspend fun setSelectedLanguage(code: String) {
        context.tenantDataStore.edit { it[Keys.SELECTED_LANGUAGE] = code }
    }

    suspend fun setSelectedCurrency(code: String) {
        context.tenantDataStore.edit { it[Keys.SELECTED_CURRENCY] = code }
    }

    /**
     * Wipes every key in this store, including the user's language and currency, so all four flows
     * emit null until each value is set again.
     */
    suspend fun clearAll() {
        context.tenantDataStore.edit { it.clear() }
    }
}