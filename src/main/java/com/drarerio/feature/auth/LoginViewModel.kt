package com.drarerio.feature.auth

import android.util.Patterns
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.core.session.SessionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val passwordVisible: Boolean = false,
    val isLoading: Boolean = false,
    @StringRes val errorRes: Int? = null,
    val loggedIn: Boolean = false,
)

/** E-mail and password sign-in; fields are checked before any call is made. */
class LoginViewModel @Inject constructor(
    private val sessionRepository: SessionRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onEmailChanged(v: String) = _uiState.update { it.copy(email = v, errorRes = null) }
    fun onPasswordChanged(v: String) = _uiState.update { it.copy(password = v, errorRes = null) }
    fun togglePasswordVisibility() = _uiState.update { it.copy(passwordVisible = !it.passwordVisible) }

    fun login() {
        val state = _uiState.value
        if (state.isLoading) return
        val error = when {
            state.email.isBlank() || state.password.isEmpty() -> R.string.auth_error_empty_fields
            !Patterns.EMAIL_ADDRESS.matcher(state.email.trim()).matches() -> R.string.auth_email_invalid
            else -> null
        }
        if (error != null) {
            _uiState.update { it.copy(errorRes = error) }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorRes = null) }
        viewModelScope.launch {
            when (val result = sessionRepository.login(state.email, state.password)) {
                is AppResult.Success -> _uiState.update { it.copy(isLoading = false, loggedIn = true) }
                is AppResult.Failure -> _uiState.update { it.copy(isLoading = false, errorRes = messageFor(result.error)) }
            }
        }
    }

    @StringRes
    private fun messageFor(error: AppError): Int = when {
        error == AppError.Network -> R.string.auth_error_network
        error !is AppError.Api -> R.string.auth_error_generic
        else -> when (error.code) {
            "INVALID_CREDENTIALS" -> R.string.auth_error_invalid_credentials
            "EMAIL_NOT_VERIFIED" -> R.string.auth_error_email_not_verified
            "ACCOUNT_LOCKED" -> R.string.auth_error_account_locked
            "ACCOUNT_DISABLED" -> R.string.auth_error_account_disabled
            else -> R.string.auth_error_generic
        }
    }
}
