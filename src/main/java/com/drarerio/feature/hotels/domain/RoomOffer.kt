/*
 * Pairs one room's details and occupancy limits with its list of RoomRate prices.
 */
package com.drarerio.feature.hotels.domain

data class RoomOffer(
    val roomId: String,
    val name: String,
    val imageUrl: String?,
    val amenities: List<String>,
    val maxAdults: Int,
    val maxChildren: Int,
    val rates: List<RoomRate>,
)
