/*
 * Immutable value holding a user's identity and role, with all four fields as non-null strings.
 */
package com.drarerio.core.model

data class UserSession(
    val userId: String,
    val email: String,
    val displayName: String,
    val role: String,
)
