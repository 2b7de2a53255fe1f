/*
 * Maintenance status; the defaults let decoding succeed when offline or message is missing.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceDto(
    val offline: Boolean = false,
    val message: String? = null,
)
