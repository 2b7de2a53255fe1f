/*
 * Serializable tenant identity; fields absent from the payload decode to their declared defaults.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class TenantIdentityDto(
    val id: Int = 0,
    val slug: String = "",
    val name: String = "",
)
