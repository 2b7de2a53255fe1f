/*
 * Merges tenant state and session into one home-screen state that updates when either changes;
 * refresh results reach the UI through that same flow.
 */
package com.drarerio.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarerio.core.session.SessionRepository
import com.drarerio.core.tenant.TenantRepository
import com.drarerio.core.tenant.TenantState
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Exposes tenant branding readiness and the current session for the home screen. */
internal class HomeViewModel @Inject constructor(
    private val tenantRepository: TenantRepository,
    sessionRepository: SessionRepository,
) : ViewModel() {

    /**
     * Upstream stays collected five seconds after the last subscriber leaves; before the first
     * combined value, collectors see an empty HomeUiState.
     */
    val uiState: StateFlow<HomeUiState> =
        combine(tenantRepository.state, sessionRepository.session) { tenantState, session ->
            val ready = tenantState as? TenantState.Ready
            // Any non-Ready tenant state gives null config and isStale false.
            HomeUiState(
                config = ready?.config,
                isStale = ready?.staleCache ?: false,
                user = session,
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeUiState())

    /** Re-fetches tenant config. */
    fun refresh() {
        // Cancelled if the view model is cleared first.
        viewModelScope.launch { tenantRepository.refresh() }
    }
}
