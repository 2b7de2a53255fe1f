package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

/**
 * The endpoint returns `{ status, data: {...} }`, with the actual DTO wrapped in
 * `data`.
 */
@Serializable
data class TenantConfigEnvelopeDto(
    val status: String? = null,
    val data: TenantConfigDto? = null,
)
