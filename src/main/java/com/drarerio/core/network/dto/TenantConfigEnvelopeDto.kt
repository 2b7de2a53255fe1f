package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

/**
 * L'endpoint renvoie `{ status, data: {...} }`. On enveloppe le DTO réel dans
 * `data`.
 */
@Serializable
data class TenantConfigEnvelopeDto(
    val status: String? = null,
    val data: TenantConfigDto? = null,
)
