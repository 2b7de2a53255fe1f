/*
 * Turns typed tenant input into an https base URL, either from a full domain or from a bare slug
 * placed under the platform root domain; anything else gives null.
 */
package com.drarerio.core.tenant

import java.util.Locale

object TenantInputNormalizer {
    private val SLUG_REGEX = Regex("^[a-z0-9][a-z0-9-]{1,62}$")
    private val DOMAIN_REGEX = Regex("^([a-z0-9-]+\\.)+[a-z]{2,}$")
    private const val PLATFORM_ROOT_DOMAIN = "tenantplatform.example"

    fun normalize(rawInput: String): String? {
        val normalizedInput = rawInput
            .trim()
            .lowercase(Locale.ROOT)
            .removePrefix("https://")
            .removePrefix("http://")
            .removeSuffix("/")
        if (normalizedInput.isEmpty()) return null

        // Any path after the host is discarded; a host with a port fails both patterns.
        val host = normalizedInput.substringBefore('/')
        return when {
            host.contains('.') && host.matches(DOMAIN_REGEX) -> "https://$host"
            host.matches(SLUG_REGEX) -> "https://$host.$PLATFORM_ROOT_DOMAIN"
            else -> null
        }
    }
}
