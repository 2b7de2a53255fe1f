/*
 * Decodes a success flag and optional message, which default to false and null when the keys are
 * absent.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GenericSuccessDto(
    val success: Boolean = false,
    val message: String? = null,
)
