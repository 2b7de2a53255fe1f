package com.drarerio.core.tenant

import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.core.common.DispatcherProvider
import com.drarerio.core.datastore.TenantPreferences
import com.drarerio.core.model.TenantConfig
import com.drarerio.core.network.TenantHostProvider
import com.drarerio.core.network.api.ConfigApi
import com.drarerio.core.network.dto.TenantConfigDto
import com.drarerio.core.network.safeApiCall
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

@Singleton
class TenantRepository @Inject constructor(
    private val configApi: ConfigApi,
    private val tenantPreferences: TenantPreferences,
    private val hostProvider: TenantHostProvider,
    private val dispatchers: DispatcherProvider,
    private val json: Json,
    @Named("defaultTenantBaseUrl") private val defaultTenantBaseUrl: String,
) {
    private val _state = MutableStateFlow<TenantState>(TenantState.Initializing)
    val state: StateFlow<TenantState> = _state.asStateFlow()

    private val bootstrapMutex = Mutex()

    /**
     * Resolves the tenant to use and loads its config. Order:
     *  1. Persisted tenant (falls back to the cached config if loading fails).
     *  2. Optional configured default tenant (seeded once if nothing is persisted yet).
     *  3. Otherwise [TenantState.NeedsTenant].
     */
    suspend fun bootstrap(): Unit = bootstrapMutex.withLock {
        // Guard against double-bootstrap — never clobber an already-loaded tenant.
        if (_state.value is TenantState.Ready) return
        val persisted = tenantPreferences.tenantBaseUrl.first()
        // A blank default counts as no default, which leads to NeedsTenant.
        val baseUrlToUse = persisted ?: defaultTenantBaseUrl.takeIf { it.isNotBlank() }
        if (baseUrlToUse == null) {
            _state.value = TenantState.NeedsTenant
            return
        }
        hostProvider.baseUrl = baseUrlToUse
        // The default tenant is persisted only when nothing was stored, and before loading, so it
        // stays even if the first load fails.
        if (persisted == null) tenantPreferences.setTenantBaseUrl(baseUrlToUse)
        loadConfig(baseUrlToUse)
    }

    /**
     * This runs outside bootstrapMutex. Without a host it falls back to NeedsTenant instead of
     * fetching.
     */
    suspend fun refresh() {
        val base = hostProvider.baseUrl
        if (base == null) {
            _state.value = TenantState.NeedsTenant
            return
        }
        loadConfig(base)
    }

    /**
     * Switches to a new tenant identified by agency code/slug/full URL.
     * On success, the tenant preferences are cleared before the new tenant becomes active.
     */
    suspend fun switchTenant(rawInput: String): AppResult<TenantConfig> {
        val normalized = TenantInputNormalizer.normalize(rawInput)
            ?: return AppResult.Failure(AppError.Api("INVALID_AGENCY_CODE", null))

        val previousBase = hostProvider.baseUrl
        hostProvider.baseUrl = normalized
        return when (val fetched = fetchConfig(normalized)) {
            is AppResult.Success -> {
                // New tenant validated — only now wipe the old tenant's state, so a
                // failed switch can restore the previous base URL.
                tenantPreferences.clearAll()
                // clearAll also drops the old cached config, so the new URL and config are written
                // back after it.
                tenantPreferences.setTenantBaseUrl(normalized)
                val (config, dto) = fetched.value
                cacheConfig(dto)
                // An offline maintenance flag takes priority over Ready, even with a freshly
                // fetched config.
                _state.value = if (config.maintenance.offline) {
                    TenantState.Maintenance(config.maintenance.message)
                } else {
                    TenantState.Ready(config, staleCache = false)
                }
                AppResult.Success(config)
            }
            is AppResult.Failure -> {
                // New tenant failed to load — restore whatever was active before. If there
                // was no previous tenant, clear the host we just set and leave persistence untouched.
                if (previousBase != null) {
                    // Only the host is rolled back. Preferences were never touched on this path.
                    hostProvider.baseUrl = previousBase
                } else {
                    hostProvider.clear()
                }
                fetched
            }
        }
    }

    private suspend fun loadConfig(baseUrl: String) {
        when (val fetched = fetchConfig(baseUrl)) {
            is AppResult.Success -> {
                val (config, dto) = fetched.value
                cacheConfig(dto)
                _state.value = if (config.maintenance.offline) {
                    TenantState.Maintenance(config.maintenance.message)
                } else {
                    TenantState.Ready(config, staleCache = false)
                }
            }
            is AppResult.Failure -> {
                // Failure fallback: serve the last-known cached config in a flagged
                // stale mode if one exists.
                val cached = readCachedConfig(baseUrl)
                // Cached config is shown as Ready with staleCache = true. Failed is used only when
                // nothing can be decoded.
                _state.value = if (cached != null) {
                    TenantState.Ready(cached, staleCache = true)
                } else {
                    TenantState.Failed(fetched.error)
                }
            }
        }
    }

    private suspend fun fetchConfig(baseUrl: String): AppResult<Pair<TenantConfig, TenantConfigDto>> =
        withContext(dispatchers.io) {
            when (val result = safeApiCall { configApi.getTenantConfig() }) {
                is AppResult.Success -> {
                    val dto = result.value.data
                    // Both status "success" and non-null data are needed. A successful call that
                    // fails either check becomes AppError.Server.
                    if (result.value.status == "success" && dto != null) AppResult.Success(dto.toDomain(baseUrl) to dto)
                    else AppResult.Failure(AppError.Server)
                }
                is AppResult.Failure -> result
            }
        }

    private suspend fun cacheConfig(dto: TenantConfigDto) {
        // Encoding or write errors are swallowed, so the state update after caching still runs.
        try {
            tenantPreferences.setCachedConfigJson(json.encodeToString(TenantConfigDto.serializer(), dto))
        } catch (e: Exception) {
            // Caching is best-effort.
        }
    }

    private suspend fun readCachedConfig(baseUrl: String): TenantConfig? {
        // There is a single cached config, not keyed by tenant. Whatever was last stored is
        // rebuilt here with the requested baseUrl.
        val raw = tenantPreferences.cachedConfigJson.first() ?: return null
        return try {
            json.decodeFromString(TenantConfigDto.serializer(), raw).toDomain(baseUrl)
        } catch (e: Exception) {
            null
        }
    }
}
