/*
 * One priced room option; totalPrice is non-null but pricePerNight may be null, and rawOption
 * holds a JsonObject alongside the typed fields.
 */
package com.drarerio.feature.hotels.domain

import kotlinx.serialization.json.JsonObject

data class RoomRate(
    val id: String,
    val rateKey: String,
    val boardName: String,
    val totalPrice: Double,
    val pricePerNight: Double?,
    val currency: String,
    val breakfastIncluded: Boolean,
    val freeCancellation: Boolean,
    val refundable: Boolean,
    val availableQuantity: Int,
    val cancellationText: String?,
    val rawOption: JsonObject,
)
