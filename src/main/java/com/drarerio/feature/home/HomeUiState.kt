package com.drarerio.feature.home

import com.drarerio.core.model.TenantConfig
import com.drarerio.core.model.UserSession

/** What the home screen shows: tenant branding + the signed-in user. */
internal data class HomeUiState(
    val config: TenantConfig? = null,
    /** True when the tenant branding is marked stale. */
    val isStale: Boolean = false,
    val user: UserSession? = null,
)
