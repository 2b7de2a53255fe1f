/*
 * Holds a tenant's website, privacy policy and terms URLs, each of which may be null.
 */
package com.drarerio.core.model

data class TenantLinks(
    val website: String?,
    val privacyPolicyUrl: String?,
    val termsUrl: String?
)
