package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

/** country is the country code tied to the currency, if any. */
@Serializable
data class CurrencyDto(
    val code: String = "",
    val country: String? = null,
)
