/*
 * Wraps the stays API for the hotels feature: destination suggestions, paged search, hotel detail
 * and room offers, each run on the IO dispatcher and returned as an AppResult. Each public call
 * turns a HotelSearchQuery into request fields, converting ISO dates to day-month-year and
 * building a per-room guest array, then maps the response DTOs to domain types. Failures from
 * safeApiCall are returned unchanged, while successful responses whose own status or success flag
 * reports an error become AppError.Api. Detail and rooms share one JSON body builder; search sends
 * the room array as a string parameter instead.
 */
package com.drarerio.feature.hotels.data

import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.core.common.DispatcherProvider
import com.drarerio.core.network.safeApiCall
import com.drarerio.core.network.api.StaysApi
import com.drarerio.feature.hotels.domain.Destination
import com.drarerio.feature.hotels.domain.HotelDetail
import com.drarerio.feature.hotels.domain.HotelSearchPage
import com.drarerio.feature.hotels.domain.HotelSearchQuery
import com.drarerio.feature.hotels.domain.RoomOffer

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class StaysRepository @Inject constructor(
    private val staysApi: StaysApi,
    private val dispatchers: DispatcherProvider,
    private val json: Json,
) {
    /**
     * Content type of the JSON bodies posted by detail and rooms.
     */
    private val jsonMediaType: MediaType = "application/json".toMediaType()

    suspend fun suggestDestinations(query: String): AppResult<List<Destination>> = withContext(dispatchers.io) {
        // Queries shorter than two characters after trimming return an empty list without a
        // network call, so "a " stops here.
        if (query.trim().length < 2) {
            return@withContext AppResult.Success(emptyList())
        }

        // Region matches come before hotel matches in the merged list, and both are mapped to the
        // same Destination type.
        when (val result = safeApiCall { staysApi.suggestDestinations(query.trim()) }) {
            is AppResult.Failure -> result
            is AppResult.Success -> AppResult.Success(
                (result.value.data.regions + result.value.data.hotels).map { it.toDomain() },
            )
        }
    }

    suspend fun search(
        query: HotelSearchQuery,
        page: Int,
    ): AppResult<HotelSearchPage> = withContext(dispatchers.io) {
        // starRating sends "any" when minStars is zero or lower and the number as text otherwise,
        // so 4 becomes "4"; roomsData is the encoded per-room array.
        val payload = safeApiCall {
            staysApi.searchStays(
                destination = query.destinationLabel,
                destinationId = query.destinationId,
                checkin = toBackendDate(query.checkIn),
                checkout = toBackendDate(query.checkOut),
                rooms = query.rooms,
                adults = query.adults,
                children = query.children,
                roomsData = roomsDataJson(query),
                nationality = query.nationality,
                currency = query.currency,
                page = page,
                perPage = PER_PAGE,
                sort = query.sort.apiValue,
                starRating = if (query.minStars > 0) query.minStars.toString() else "any",
            )
        }

        when (payload) {
            is AppResult.Failure -> payload
            is AppResult.Success -> {
                // A successful call can still carry a backend failure; the code falls back to
                // "SEARCH_FAILED" when no errorCode is given and to message when error is null.
                if (payload.value.status != "success") {
                    AppResult.Failure(
                        AppError.Api(
                            code = payload.value.errorCode ?: "SEARCH_FAILED",
                            message = payload.value.error ?: payload.value.message,
                        ),
                    )
                } else {
                    // Page numbers and totals come from the response, not from the requested page.
                    AppResult.Success(
                        HotelSearchPage(
                            hotels = payload.value.results.map { it.toDomain(query.currency) },
                            page = payload.value.page,
                            totalPages = payload.value.totalPages,
                            total = payload.value.total,
                        ),
                    )
                }
            }
        }
    }

    suspend fun detail(
        hotelId: Long,
        query: HotelSearchQuery,
    ): AppResult<HotelDetail> = withContext(dispatchers.io) {
        when (val payload = safeApiCall { staysApi.getStayDetail(query.toResolvedRequestBody(hotelId)) }) {
            is AppResult.Failure -> payload
            is AppResult.Success -> {
                val data = payload.value.data
                // A false success flag and a missing data block both yield DETAIL_UNAVAILABLE with
                // the server's message.
                if (!payload.value.success || data == null) {
                    AppResult.Failure(AppError.Api("DETAIL_UNAVAILABLE", payload.value.message))
                } else {
                    AppResult.Success(data.toDomain(hotelId))
                }
            }
        }
    }

    suspend fun rooms(
        hotelId: Long,
        query: HotelSearchQuery,
    ): AppResult<List<RoomOffer>> = withContext(dispatchers.io) {
        when (val payload = safeApiCall { staysApi.getStayRooms(query.toResolvedRequestBody(hotelId)) }) {
            is AppResult.Failure -> payload
            is AppResult.Success -> {
                val data = payload.value.data
                // Same check as detail, reported as ROOMS_UNAVAILABLE; offers are priced in the
                // query's currency.
                if (!payload.value.success || data == null) {
                    AppResult.Failure(AppError.Api("ROOMS_UNAVAILABLE", payload.value.message))
                } else {
                    AppResult.Success(data.rooms.map { it.toDomain(query.currency) })
                }
            }
        }
    }

    /**
     * Unlike search, rooms_data is sent here as a nested JSON array rather than a string, and
     * locale is fixed to "en".
     */
    private fun HotelSearchQuery.toResolvedRequestBody(hotelId: Long): RequestBody {
        val body = buildJsonObject {
            put("hotel_id", hotelId)
            put("checkin", toBackendDate(checkIn))
            put("checkout", toBackendDate(checkOut))
            put("rooms", rooms)
            put("adults", adults)
            put("children", children)
            put("rooms_data", roomsDataElement(this@toResolvedRequestBody))
            put("nationality", nationality)
            put("currency", currency)
            put("locale", "en")
        }
        return json.encodeToString(body).toRequestBody(jsonMediaType)
    }

    // The first room carries the requested guests; every further room gets one adult and no children.
    private fun roomsDataElement(query: HotelSearchQuery): JsonArray = buildJsonArray {
        // With rooms 3, adults 2, children 1 and childAges [5], the array is
        // [{2,1,[5]},{1,0,[]},{1,0,[]}]; rooms 0 gives an empty array.
        repeat(query.rooms) { index ->
            add(
                buildJsonObject {
                    put("adults", if (index == 0) query.adults else 1)
                    put("children", if (index == 0) query.children else 0)
                    putJsonArray("child_ages") {
                        // child_ages is still written for later rooms, but stays empty.
                        if (index == 0) {
                            query.childAges.forEach { add(JsonPrimitive(it)) }
                        }
                    }
                },
            )
        }
    }

    /**
     * search takes rooms data as a query string, so the same array is serialized with the injected
     * Json.
     */
    private fun roomsDataJson(query: HotelSearchQuery): String = json.encodeToString(roomsDataElement(query))

    // Converts an ISO date to the backend format, keeping the input when it cannot be parsed.
    private fun toBackendDate(date: String): String = try {
        // Year-month-day input comes out as two-digit day, two-digit month, then four-digit year.
        LocalDate.parse(date).format(BACKEND_DATE)
    } catch (e: Exception) {
        // Any parse failure, including a value already in day-month-year form, is sent as given.
        date
    }

    private companion object {
        /**
         * Page size sent with every search request, whatever page is asked for.
         */
        const val PER_PAGE = 25
        val BACKEND_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    }
}
