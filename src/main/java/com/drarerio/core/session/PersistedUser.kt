/*
 * Serialized form of the signed-in user. persistenceJson ignores unknown keys, so stored entries
 * that carry extra fields still decode.
 */
package com.drarerio.core.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The signed-in user as stored in [TokenStore]. */
@Serializable
internal data class PersistedUser(
    @SerialName("user_id") val userId: String,
    val email: String,
    val name: String,
    val role: String,
)

internal val persistenceJson = Json { ignoreUnknownKeys = true }
