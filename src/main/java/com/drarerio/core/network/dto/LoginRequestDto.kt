/*
 * Login credentials for kotlinx.serialization; rememberMe uses the serial name remember_me and
 * defaults to true.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val email: String,
    val password: String,
    @SerialName("remember_me") val rememberMe: Boolean = true,
)
