package com.drarerio.feature.hotels.domain

/** Everything needed to run one hotel search — destination + stay + guests + market. */
data class HotelSearchQuery(
    val destinationId: Long?,
    val destinationLabel: String,
    val checkIn: String,
    val checkOut: String,
    val rooms: Int = 1,
    val adults: Int = 2,
    val children: Int = 0,
    val childAges: List<Int> = emptyList(),
    val nationality: String,
    val currency: String,
    val sort: HotelSort = HotelSort.RECOMMENDED,
    val minStars: Int = 0,
)
