/*
 * Immutable value pairing a tenant's offline flag with an optional message that may be null.
 */
package com.drarerio.core.model

data class TenantMaintenance(
    val offline: Boolean,
    val message: String?,
)
