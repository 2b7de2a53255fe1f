package com.drarerio.core.model

/**
 * Language and currency configuration of a tenant.
 */
data class TenantLocales(
    val defaultLanguage: String,
    val supportedLanguages: List<AppLanguage>,
    val defaultCurrency: String,
    val supportedCurrencies: List<AppCurrency>,
    val multiLanguage: Boolean,
    val multiCurrency: Boolean,
    /** Suggested language, or null. */
    val suggestedLanguage: String?,
    /** Suggested currency, or null. */
    val suggestedCurrency: String?,
)
