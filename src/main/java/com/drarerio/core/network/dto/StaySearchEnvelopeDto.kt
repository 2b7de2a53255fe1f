package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** status is "success" on success; the error fields are set otherwise. */
@Serializable
data class StaySearchEnvelopeDto(
    val status: String? = null,
    @SerialName("error_code") val errorCode: String? = null,
    val error: String? = null,
    val message: String? = null,
    val results: List<StayResultDto> = emptyList(),
    val page: Int = 1,
    @SerialName("total_pages") val totalPages: Int = 1,
    val total: Int = 0,
)
