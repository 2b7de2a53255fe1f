/*
 * Holds the locale and currency settings decoded by kotlinx.serialization from snake_case JSON
 * keys.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any absent key takes its default: English, euro, empty lists, single language and currency, and
 * no visitor suggestion.
 */
@Serializable
data class LocalesDto(
    @SerialName("default_language") val defaultLanguage: String = "en",
    @SerialName("supported_languages") val supportedLanguages: List<LanguageDto> = emptyList(),
    @SerialName("default_currency") val defaultCurrency: String = "EUR",
    @SerialName("supported_currencies") val supportedCurrencies: List<CurrencyDto> = emptyList(),
    @SerialName("multi_language") val multiLanguage: Boolean = false,
    @SerialName("multi_currency") val multiCurrency: Boolean = false,
    @SerialName("visitor_suggestion") val visitorSuggestion: VisitorSuggestionDto? = null,
)
