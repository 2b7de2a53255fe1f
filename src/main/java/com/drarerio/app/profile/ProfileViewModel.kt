/*
 * Builds the profile screen state by combining the current session with the tenant state, and
 * exposes logout.
 */
package com.drarerio.app.profile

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

class ProfileViewModel @Inject constructor(
    private val sessionRepository: SessionRepository,
    tenantRepository: TenantRepository,
) : ViewModel() {
    val uiState: StateFlow<ProfileUiState> =
        combine(sessionRepository.session, tenantRepository.state) { session, tenantState ->
            val config = (tenantState as? TenantState.Ready)?.config
            ProfileUiState(
                user = session,
                supportEmail = config?.support?.email,
                supportPhone = config?.support?.phone,
                privacyPolicyUrl = config?.links?.privacyPolicyUrl,
                termsUrl = config?.links?.termsUrl,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = ProfileUiState(),
        )

    fun logout() {
        // Runs in viewModelScope, so the logout call is cancelled if the view model is cleared
        // first.
        viewModelScope.launch { sessionRepository.logout() }
    }
}
