package com.drarerio.app.tenantgate

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarerio.app.R
import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.core.tenant.TenantRepository
import com.drarerio.core.tenant.TenantState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The agency-code form shown while no tenant is known. */
data class AgencyFormState(
    val code: String = "",
    val isSubmitting: Boolean = false,
    @StringRes val errorRes: Int? = null,
)

/** Boots the tenant once and lets the user pick one by agency code when none is known. */
class TenantGateViewModel @Inject constructor(
    private val tenantRepository: TenantRepository,
) : ViewModel() {

    val tenantState: StateFlow<TenantState> = tenantRepository.state

    private val _form = MutableStateFlow(AgencyFormState())
    val form: StateFlow<AgencyFormState> = _form.asStateFlow()

    init {
        viewModelScope.launch { tenantRepository.bootstrap() }
    }

    fun onCodeChanged(code: String) = _form.update { it.copy(code = code, errorRes = null) }

    fun submit() {
        if (_form.value.isSubmitting) return
        _form.update { it.copy(isSubmitting = true, errorRes = null) }
        viewModelScope.launch {
            val result = tenantRepository.switchTenant(_form.value.code)
            // An unreachable backend is told apart from a code that names no agency.
            val error = (result as? AppResult.Failure)?.error
            _form.update {
                it.copy(
                    isSubmitting = false,
                    errorRes = when (error) {
                        null -> null
                        AppError.Network -> R.string.gate_agency_error_network
                        else -> R.string.gate_agency_error_not_found
                    },
                )
            }
        }
    }

    /** Loads the active tenant's config again, after a failure or maintenance. */
    fun retry() {
        viewModelScope.launch { tenantRepository.refresh() }
    }
}
