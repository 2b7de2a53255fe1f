package com.drarerio.feature.hotels.detail

import com.drarerio.core.common.AppError
import com.drarerio.feature.hotels.domain.HotelDetail
import com.drarerio.feature.hotels.domain.RoomOffer

/** State of the hotel detail screen. Details and rooms have separate loading and error states. */
data class HotelDetailUiState(
    val isDetailLoading: Boolean = true,
    val detail: HotelDetail? = null,
    val detailError: AppError? = null,
    val isRoomsLoading: Boolean = true,
    val rooms: List<RoomOffer> = emptyList(),
    val roomsError: AppError? = null,
)
