/*
 * Carries optional language, country and currency suggestions; each field decodes to null when its
 * key is absent.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class VisitorSuggestionDto(
    val language: String? = null,
    val country: String? = null,
    val currency: String? = null,
)
