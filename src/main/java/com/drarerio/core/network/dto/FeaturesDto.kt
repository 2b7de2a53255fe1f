/*
 * Holds feature flags decoded by kotlinx.serialization from snake_case JSON keys.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to defaults: only userRegistration defaults to true, and googleClientId
 * stays null.
 */
@Serializable
data class FeaturesDto(
    @SerialName("guest_checkout")     val guestCheckout: Boolean = false,
    @SerialName("user_registration")  val userRegistration: Boolean = true,
    @SerialName("google_login")       val googleLogin: Boolean = false,
    @SerialName("google_client_id")   val googleClientId: String? = null,
    val reviews: Boolean = false,
)
