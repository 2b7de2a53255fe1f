package com.drarerio.core.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Top-level DataStore instance holding the tenant preferences.
 */
private val Context.tenantDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "tenant_prefs",
)
