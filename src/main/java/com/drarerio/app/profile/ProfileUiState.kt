/*
 * Profile screen state; the session, support contacts and policy links all default to null.
 */
package com.drarerio.app.profile

import com.drarerio.core.model.UserSession

data class ProfileUiState(
    val user: UserSession? = null,
    val supportEmail: String? = null,
    val supportPhone: String? = null,
    val privacyPolicyUrl: String? = null,
    val termsUrl: String? = null,
)
