package com.drarerio.core.network

import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the active tenant's base URL.
 *
 * A `null` value means no tenant host has been resolved yet (e.g. a brand-new install
 * before tenant selection).
 */
@Singleton
class TenantHostProvider @Inject constructor() {

    private val baseUrlRef = AtomicReference<String?>(null)

    /** Currently active tenant base URL (without trailing slash), or null if unresolved. */
    var baseUrl: String?
        get() = baseUrlRef.get()

        /** Sets the active tenant base URL. Must be an absolute HTTPS URL. */
        set(baseUrl) {
            // A non-HTTPS value throws IllegalArgumentException and leaves the stored URL unchanged.
            require(baseUrl != null && baseUrl.startsWith("https://")) { "Tenant base URL must use HTTPS" }
            // All trailing slashes are removed, so callers append paths with their own separator.
            baseUrlRef.set(baseUrl.trimEnd('/'))
        }

    /** Clears the active tenant host (no tenant selected). */
    fun clear() {
        baseUrlRef.set(null)
    }

    companion object {
        /** Placeholder host for when no tenant is resolved. */
        const val PLACEHOLDER_HOST = "tenant.invalid"
        /**
         * Keeps a trailing slash, unlike stored tenant URLs, since Retrofit requires one on its
         * base URL.
         */
        const val PLACEHOLDER_BASE_URL = "https://$PLACEHOLDER_HOST/"
    }
}
