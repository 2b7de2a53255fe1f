/*
 * Pairs a currency code with a country code that may be null.
 */
package com.drarerio.core.model

data class AppCurrency(
    val code: String,
    val countryCode: String?
)
