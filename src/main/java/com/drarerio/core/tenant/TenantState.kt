/*
 * Tenant setup states: no tenant chosen, initializing, ready with a config and a staleCache flag,
 * maintenance with an optional message, or failed with an AppError.
 */
package com.drarerio.core.tenant

import com.drarerio.core.common.AppError
import com.drarerio.core.model.TenantConfig

sealed interface TenantState {
    data object NeedsTenant : TenantState
    data object Initializing : TenantState
    data class Ready(
        val config: TenantConfig,
        val staleCache: Boolean,
    ) : TenantState
    data class Maintenance(
        val message: String?,
    ) : TenantState

    data class Failed(
        val error: AppError,
    ) : TenantState
}
