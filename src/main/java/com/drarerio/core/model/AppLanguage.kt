/*
 * Describes a language by code and display name, and flags right-to-left scripts.
 */
package com.drarerio.core.model

data class AppLanguage(
    val code: String,
    val name: String,
    val isRtl: Boolean
)
