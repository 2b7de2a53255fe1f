/*
 * Wraps the rooms list decoded from JSON; an absent rooms key yields an empty list.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class StayRoomsDataDto(
    val rooms: List<StayRoomDto> = emptyList()
)
