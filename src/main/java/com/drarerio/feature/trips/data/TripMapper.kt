/*
 * Turns a booking row into a Trip by leniently parsing its booking_data JSON, reading the hotel
 * name, check-in and check-out strings and a thumbnail, and choosing a category. toTrip passes its
 * today argument to categorize, so the same row can land in a different category on a different
 * day. categorize depends on toLocalDateOrNull to read the date strings, and the private
 * JsonObject helpers do the field lookups.
 */
package com.drarerio.feature.trips.data

import com.drarerio.core.network.dto.BookingRowDto
import com.drarerio.feature.trips.domain.Trip
import com.drarerio.feature.trips.domain.TripCategory
import java.time.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Maps raw [BookingRowDto] rows into the app's [Trip] domain model.
 * `booking_data` is parsed with [lenientJson] so a malformed payload yields no data
 * instead of throwing.
 */
private val lenientJson = Json { ignoreUnknownKeys = true; isLenient = true }

fun BookingRowDto.toTrip(today: LocalDate = LocalDate.now()): Trip {
    // A null bookingData, unparsable text, or a root that is not an object all give null data, so
    // every JSON-derived field below becomes null.
    val data = bookingData?.let { runCatching { lenientJson.parseToJsonElement(it).jsonObject }.getOrNull() }

    val hotelName = data?.string("hotel_name")
    val checkIn = data?.string("checkin")
    val checkOut = data?.string("checkout")
    val thumbnail = data?.firstImage()

    // Only the value 1 counts as a request; any other value means none.
    val cancellationRequested = cancellationRequest == 1

    // When the hotel name is missing or blank, the title falls back to moduleType with its first
    // letter capitalized, so "hotel" becomes "Hotel"; a blank pnr becomes null.
    return Trip(
        invoiceId = invoiceId,
        title = hotelName?.takeIf { it.isNotBlank() } ?: moduleType.replaceFirstChar { it.uppercase() },
        moduleType = moduleType,
        category = categorize(bookingStatus, paymentStatus, cancellationRequested, checkIn, checkOut, today),
        checkIn = checkIn,
        checkOut = checkOut,
        bookingDate = bookingDate,
        total = priceMarkup,
        currency = currencyMarkup,
        bookingStatus = bookingStatus,
        paymentStatus = paymentStatus,
        pnr = pnr?.takeIf { it.isNotBlank() },
        invoiceUrl = invoiceUrl,
        thumbnailUrl = thumbnail,
        cancellationRequested = cancellationRequested,
    )
}

/**
 * The branches are checked in order: cancellation beats payment state, and payment state beats the
 * date checks.
 */
private fun categorize(
    bookingStatus: String?,
    paymentStatus: String?,
    cancellationRequested: Boolean,
    checkIn: String?,
    checkOut: String?,
    today: LocalDate,
): TripCategory = when {
    cancellationRequested ||
        bookingStatus.equals("cancelled", true) ||
        bookingStatus.equals("canceled", true) -> TripCategory.CANCELLED

    // A "paid" status always skips PENDING, even when bookingStatus is "pending". A null
    // paymentStatus is not "paid", so it gives PENDING only if bookingStatus is "pending".
    !paymentStatus.equals("paid", true) &&
        (paymentStatus.equals("unpaid", true) || bookingStatus.equals("pending", true)) ->
        TripCategory.PENDING

    else -> {
        val cin = checkIn?.toLocalDateOrNull()
        val cout = checkOut?.toLocalDateOrNull()
        when {
            // Both bounds are inclusive, so a stay ending today is still IN_PROGRESS rather than
            // COMPLETED. Dates that are missing or cannot be parsed fall through to UPCOMING.
            cout != null && cout.isBefore(today) -> TripCategory.COMPLETED
            cin != null && !cin.isAfter(today) && (cout == null || !cout.isBefore(today)) ->
                TripCategory.IN_PROGRESS
            else -> TripCategory.UPCOMING
        }
    }
}

/**
 * Objects and arrays give null, JSON null gives null, and numbers or booleans give their text.
 */
private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

/**
 * Only the first element of each array is tried; if it is unusable, later elements are ignored.
 */
private fun JsonObject.firstImage(): String? {
    (this["images"] as? JsonArray)?.firstOrNull()?.let { (it as? JsonPrimitive)?.contentOrNull?.let { s -> return s } }
    (this["hotel_images"] as? JsonArray)?.firstOrNull()?.let { first ->
        (first as? JsonPrimitive)?.contentOrNull?.let { return it }
        (first as? JsonObject)?.let { it.string("url")?.let { u -> return u } }
    }
    return null
}

/**
 * ISO yyyy-MM-dd is tried first; a non-numeric part or an impossible day or month throws inside
 * runCatching and yields null.
 */
private fun String.toLocalDateOrNull(): LocalDate? =
    runCatching { LocalDate.parse(this) }.getOrElse {
        // Fallback for dd-MM-yyyy.
        runCatching {
            val parts = split("-")
            if (parts.size == 3 && parts[0].length == 2) LocalDate.of(parts[2].toInt(), parts[1].toInt(), parts[0].toInt()) else null
        }.getOrNull()
    }
