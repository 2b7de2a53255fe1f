/*
 * Holds one room of a stay decoded from JSON, with @SerialName mapping snake_case keys to the
 * Kotlin properties.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so an absent key decodes to an empty string or list, zero or null
 * rather than failing.
 */
@Serializable
data class StayRoomDto(
    @SerialName("room_id")
    val roomId: String = "",
    @SerialName("room_name")
    val roomName: String = "",
    @SerialName("room_main_image")
    val roomMainImage: String? = null,
    @SerialName("room_images")
    val roomImages: List<String> = emptyList(),
    val amenities: List<String> = emptyList(),
    @SerialName("max_adults")
    val maxAdults: Int = 0,
    @SerialName("max_children")
    val maxChildren: Int = 0,
    // The rate options arrive as raw JsonObjects
    val options: List<JsonObject> = emptyList()
)
