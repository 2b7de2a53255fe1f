package com.drarerio.feature.hotels

import com.drarerio.feature.hotels.domain.HotelDetail
import com.drarerio.feature.hotels.domain.RoomRate

/** The user's chosen room + rate for a hotel. */
data class BookingSelection(
    val hotelId: Long,
    val detail: HotelDetail,
    val roomName: String,
    val rate: RoomRate,
)
