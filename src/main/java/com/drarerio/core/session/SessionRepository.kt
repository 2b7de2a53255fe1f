package com.drarerio.core.session

import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.core.common.DispatcherProvider
import com.drarerio.core.model.UserSession
import com.drarerio.core.network.safeApiCall
import com.drarerio.core.network.api.AuthApi
import com.drarerio.core.network.dto.AuthDataDto
import com.drarerio.core.network.dto.LoginRequestDto
import com.drarerio.core.network.dto.RefreshRequestDto
import com.drarerio.core.network.dto.SignupRequestDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Source of truth for the current session. Holds the persisted user and tokens through [TokenStore] so the
 * session survives restarts; clearing the local session flips [session] to null.
 */
@Singleton
class SessionRepository @Inject constructor(
    private val authApi: AuthApi,
    private val tokenStore: TokenStore,
    private val dispatchers: DispatcherProvider,
) {
    private val _session = MutableStateFlow(loadPersistedSession())
    val session: StateFlow<UserSession?> = _session.asStateFlow()

    suspend fun login(email: String, password: String): AppResult<UserSession> = withContext(dispatchers.io) {
        // The email is trimmed but the password is sent unchanged.
        when (val result = safeApiCall { authApi.login(LoginRequestDto(email.trim(), password)) }) {
            is AppResult.Failure -> result
            is AppResult.Success -> handleAuthData(result.value.data)
        }
    }

    suspend fun signup(firstName: String, lastName: String, email: String, password: String): AppResult<Unit> =
        withContext(dispatchers.io) {
            // A successful signup neither stores tokens nor signs in.
            when (val result =
                safeApiCall { authApi.signup(SignupRequestDto(firstName.trim(), lastName.trim(), email.trim(), password)) }) {
                is AppResult.Failure -> result
                is AppResult.Success -> AppResult.Success(Unit)
            }
        }

    /** Best-effort server revoke, then always clear local state. */
    suspend fun logout() = withContext(dispatchers.io) {
        try {
            safeApiCall { authApi.logout() } // ignore failure — still sign out locally
        } finally {
            clearLocalSession()
        }
    }

    /** Clears the stored tokens and signs out locally. */
    fun clearLocalSession() {
        // Tokens are cleared first, so observers of a null session already find the store empty.
        tokenStore.clear()
        _session.value = null
    }

    /**
     * Uses the stored refresh token with the given auth-less client to fetch a new access token.
     * Returns it, or null if there is no refresh token or the refresh failed.
     */
    internal suspend fun refreshWith(authlessApi: AuthApi): String? {
        val refresh = tokenStore.refreshToken() ?: return null
        val result = safeApiCall { authlessApi.refresh(RefreshRequestDto(refresh)) }
        // A failed call, a missing body or a null access token all return null, and the stored
        // refresh token is left as it is.
        val newAccess = (result as? AppResult.Success)?.value?.data?.accessToken ?: return null
        // Keep the existing refresh token.
        tokenStore.saveTokens(newAccess, null)
        return newAccess
    }

    private fun handleAuthData(data: AuthDataDto?): AppResult<UserSession> {
        val access = data?.accessToken
        val refresh = data?.refreshToken
        // When either token is missing or blank, nothing is saved and the current session does not
        // change.
        if (data == null || access.isNullOrBlank() || refresh.isNullOrBlank()) {
            return AppResult.Failure(AppError.Server)
        }
        // Tokens are stored before the user JSON, and the session is published last, once both are
        // persisted.
        tokenStore.saveTokens(access, refresh)
        // Missing fields become empty strings, and a missing role becomes "customer".
        val persisted = PersistedUser(data.userId ?: "", data.email ?: "", data.name ?: "", data.role ?: "customer")
        tokenStore.saveUserJson(persistenceJson.encodeToString(PersistedUser.serializer(), persisted))
        val user = persisted.toSession()
        _session.value = user
        return AppResult.Success(user)
    }

    private fun loadPersistedSession(): UserSession? {
        // A read or decode error gives null, so unreadable stored data starts signed out instead
        // of failing construction.
        val raw = try {
            tokenStore.userJson()
        } catch (e: Exception) {
            null
        } ?: return null
        return try {
            persistenceJson.decodeFromString(PersistedUser.serializer(), raw).toSession()
        } catch (e: Exception) {
            null
        }
    }

    private fun PersistedUser.toSession() = UserSession(userId, email, name, role)
}
