package com.drarerio.feature.hotels.data

import com.drarerio.core.network.dto.DestinationDto
import com.drarerio.core.network.dto.StayDetailDataDto
import com.drarerio.core.network.dto.StayResultDto
import com.drarerio.core.network.dto.StayRoomDto
import com.drarerio.feature.hotels.domain.Destination
import com.drarerio.feature.hotels.domain.HotelDetail
import com.drarerio.feature.hotels.domain.HotelSummary
import com.drarerio.feature.hotels.domain.RoomOffer
import com.drarerio.feature.hotels.domain.RoomRate
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

/**
 * label and searchName each fall back to the other when blank, so both are non-blank if either one
 * is.
 */
fun DestinationDto.toDomain(): Destination = Destination(
    id = id,
    label = displayName.ifBlank { searchName },
    searchName = searchName.ifBlank { displayName },
    countryCode = countryCode,
    isHotel = isHotel,
)

/**
 * A hotelId of 0 is treated as absent, and id is used instead.
 */
fun StayResultDto.toDomain(fallbackCurrency: String): HotelSummary = HotelSummary(
    id = if (hotelId != 0L) hotelId else id,
    name = name,
    imageUrl = img ?: images.firstOrNull(),
    location = location ?: address ?: "",
    stars = stars,
    rating = rating,
    latitude = latitude,
    longitude = longitude,
    totalPrice = displayPrice,
    pricePerNight = displayPricePerNight,
    currency = currency ?: fallbackCurrency,
    hasBreakfast = hasBreakfast,
    hasFreeCancellation = hasFreeCancellation,
    available = hasAvailableRooms,
)

/**
 * The id comes from the caller, not the DTO, and address is preferred over location, the reverse
 * of the summary's order.
 */
fun StayDetailDataDto.toDomain(hotelId: Long): HotelDetail = HotelDetail(
    id = hotelId,
    name = name,
    description = description,
    stars = stars,
    rating = rating,
    address = address ?: location ?: "",
    latitude = latitude,
    longitude = longitude,
    images = images,
    amenities = amenities,
    checkIn = checkIn,
    checkOut = checkOut,
    distanceToCenterKm = distanceToCenterKm,
    reviewRating = tripadvisor?.rating,
    reviewCount = tripadvisor?.numReviews,
)

fun StayRoomDto.toDomain(fallbackCurrency: String): RoomOffer = RoomOffer(
    roomId = roomId,
    name = roomName,
    imageUrl = roomMainImage ?: roomImages.firstOrNull(),
    amenities = amenities,
    maxAdults = maxAdults,
    maxChildren = maxChildren,
    rates = options.mapNotNull { it.toRoomRate(fallbackCurrency) },
)

// ── Helpers for reading fields of a per-rate JsonObject ──

private fun JsonObject.primitiveOf(key: String): JsonPrimitive? = this[key] as? JsonPrimitive

/**
 * A JsonNull is itself a JsonPrimitive whose content is the text "null", so it is checked first; a
 * missing key, non-primitive value or blank text also gives null.
 */
private fun JsonObject.stringOf(key: String): String? = primitiveOf(key)?.let {
    if (it is JsonNull) null else it.content.ifBlank { null }
}

/**
 * doubleOrNull parses the primitive's content, so a quoted "12.5" reads as 12.5.
 */
private fun JsonObject.doubleOf(key: String): Double? = primitiveOf(key)?.doubleOrNull

private fun JsonObject.intOf(key: String): Int? = primitiveOf(key)?.intOrNull

/**
 * Turns a raw rate [JsonObject] into a [RoomRate], or null if it has neither a `rate_key` nor an `id`.
 */
fun JsonObject.toRoomRate(fallbackCurrency: String): RoomRate? {
    // rate_key wins over id; a rate with only id "r1" gets both id and rateKey "r1".
    val key = stringOf("rate_key") ?: stringOf("id") ?: return null
    // Each flag is true only when its field is exactly 1; totalPrice defaults to 0.0 and
    // availableQuantity to 0, while pricePerNight stays null.
    return RoomRate(
        id = stringOf("id") ?: key,
        rateKey = key,
        boardName = stringOf("board_name").orEmpty(),
        totalPrice = doubleOf("total_price") ?: 0.0,
        pricePerNight = doubleOf("price_per_night"),
        currency = stringOf("currency") ?: fallbackCurrency,
        breakfastIncluded = intOf("breakfast_included") == 1,
        freeCancellation = intOf("cancellation_free") == 1,
        refundable = intOf("refundable") == 1,
        availableQuantity = intOf("available_quantity") ?: 0,
        cancellationText = stringOf("cancellation_text"),
        rawOption = this,
    )
}
