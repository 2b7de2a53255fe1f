/*
 * Holds per-tenant feature flags; the Google client ID may be null.
 */
package com.drarerio.core.model

data class TenantFeatures(
    val guestCheckout: Boolean,
    val userRegistration: Boolean,
    val googleLogin: Boolean,
    val googleClientId: String?,
    val reviews: Boolean
)
