/*
 * Holds visual styling: optional logo and favicon URLs, five colors as strings, and a font family.
 */
package com.drarerio.core.model

data class TenantBranding(
    val logoUrl: String?,
    val faviconUrl: String?,
    val primaryColor: String,
    val secondaryColor: String,
    val successColor: String,
    val dangerColor: String,
    val warningColor: String,
    val fontFamily: String
)
