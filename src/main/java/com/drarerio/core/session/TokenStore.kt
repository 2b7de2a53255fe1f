/*
 * Keeps the session's access token, refresh token and user JSON in encrypted shared preferences,
 * which are opened only on first use. The access token is also held in a volatile in-memory copy,
 * so repeated reads skip decryption. saveTokens and clear update that copy before they write.
 * Edits are applied asynchronously, so a read from disk straight after a write is not guaranteed
 * to see it.
 */
package com.drarerio.core.session

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TokenStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Lazy, so building the singleton does no key or file work until the first read or write.
     */
    private val prefs by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            "drarerio_secure_session",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    @Volatile
    private var cachedAccessToken: String? = null

    fun accessToken(): String? {
        // A stored token is cached, but a null result is not, so every call rereads the
        // preferences until a token is saved.
        cachedAccessToken?.let { return it }
        return prefs.getString(KEY_ACCESS, null).also { cachedAccessToken = it }
    }

    fun refreshToken(): String? = prefs.getString(KEY_REFRESH, null)

    fun userJson(): String? = prefs.getString(KEY_USER, null)

    fun saveTokens(accessToken: String, refreshToken: String?) {
        cachedAccessToken = accessToken
        prefs.edit()
            .putString(KEY_ACCESS, accessToken)
            .apply {
                if (refreshToken != null) {
                    putString(KEY_REFRESH, refreshToken)
                }
            }
            .apply()
    }

    fun saveUserJson(json: String) {
        prefs.edit().putString(KEY_USER, json).apply()
    }

    fun clear() {
        cachedAccessToken = null
        // Wipes every key in this preferences file, including the user JSON, not just the tokens.
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_ACCESS = "access_token"
        const val KEY_REFRESH = "refresh_token"
        const val KEY_USER = "user_json"
    }
}
