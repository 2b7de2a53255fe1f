package com.drarerio.core.model

/** Tenant support contact details. */
data class TenantSupport(
    val email: String?,
    val phone: String?,
)
