/*
 * Builds JSON request bodies for a three-step hotel booking flow against StaysApi and maps each
 * response envelope into an AppResult. The three steps are creating a draft from a chosen rate,
 * submitting guest details against the draft, and reading the booking status. The draft's hash is
 * what submit takes, and the invoiceId that submit returns is what status takes, so callers chain
 * the calls in that order. Each public method switches to dispatchers.io, wraps the network call
 * in safeApiCall and passes a transport Failure through unchanged. A Success envelope yields a
 * domain object only when its success flag and required fields are present; otherwise the result
 * is an AppError.Api with the backend's code or a fixed fallback code.
 */
package com.drarerio.feature.hotels.data

import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.core.common.DispatcherProvider
import com.drarerio.core.network.safeApiCall
import com.drarerio.core.network.api.StaysApi
import com.drarerio.feature.hotels.domain.BookingCreated
import com.drarerio.feature.hotels.domain.BookingDraft
import com.drarerio.feature.hotels.domain.BookingStatus
import com.drarerio.feature.hotels.domain.GuestInfo
import com.drarerio.feature.hotels.domain.HotelDetail
import com.drarerio.feature.hotels.domain.HotelSearchQuery
import com.drarerio.feature.hotels.domain.RoomRate
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Creates booking drafts, submits them with the guest details and reads the booking status
 * through [StaysApi].
 */
@Singleton
class BookingRepository @Inject constructor(
    private val staysApi: StaysApi,
    private val dispatchers: DispatcherProvider,
    private val json: Json,
) {
    /**
     * Built once and reused by both the draft and the submit request bodies.
     */
    private val jsonMediaType = "application/json".toMediaType()

    /**
     * A Success needs envelope success plus a non-null booking hash and summary, but a
     * RATE_EXPIRED error code takes priority over all of that.
     */
    suspend fun createDraft(
        hotelId: Long,
        detail: HotelDetail,
        query: HotelSearchQuery,
        rate: RoomRate,
        roomName: String,
    ): AppResult<BookingDraft> = withContext(dispatchers.io) {
        val payload = buildJsonObject {
            put("hotel_id", hotelId)
            // Both dates pass through toBackendIso, so a value that fails to parse is sent
            // unchanged rather than aborting the request.
            put("checkin", toBackendIso(query.checkIn))
            put("checkout", toBackendIso(query.checkOut))
            put("currency", query.currency)
            put("nationality", query.nationality)
            put("adults", query.adults)
            put("children", query.children)
            put("locale", "en")
            // Always a single room entry that repeats the query's guest counts; child_ages becomes
            // an empty array when query.childAges is empty.
            putJsonArray("rooms_data") {
                addJsonObject {
                    put("adults", query.adults)
                    put("children", query.children)
                    putJsonArray("child_ages") { query.childAges.forEach { add(JsonPrimitive(it)) } }
                }
            }
            // Exactly one room is selected with quantity 1, and its rate key and raw option come
            // straight from the chosen RoomRate.
            putJsonArray("selected_rooms") {
                addJsonObject {
                    put("room_name", roomName)
                    put("quantity", 1)
                    put("rate_key", rate.rateKey)
                    put("option", rate.rawOption)
                }
            }
            put("hotel", buildHotelContext(detail))
        }
        val body = json.encodeToString(JsonObject.serializer(), payload).toRequestBody(jsonMediaType)

        // Only a Success envelope is inspected; a safeApiCall Failure is returned unchanged by the
        // last branch.
        when (val res = safeApiCall { staysApi.createBookingDraft(body) }) {
            is AppResult.Success -> {
                val env = res.value
                val hash = env.bookingHash
                val summary = env.summary
                when {
                    // RATE_EXPIRED is reported as its own error, whatever else the envelope holds.
                    env.errorCode == "RATE_EXPIRED" -> AppResult.Failure(AppError.Api("RATE_EXPIRED", env.message))
                    // hash and summary are read into locals first so the null checks here
                    // smart-cast them for the BookingDraft constructor.
                    env.success && hash != null && summary != null -> AppResult.Success(
                        BookingDraft(
                            hash = hash,
                            hotelName = summary.hotelName,
                            checkIn = summary.checkin,
                            checkOut = summary.checkout,
                            nights = summary.nights,
                            currency = summary.currency,
                            totalAmount = summary.totalAmount,
                            expiresAt = summary.expiresAt,
                        ),
                    )
                    else -> AppResult.Failure(AppError.Api(env.errorCode ?: "DRAFT_FAILED", env.message))
                }
            }
            is AppResult.Failure -> res
        }
    }

    /**
     * bookingHash is expected to be the hash from a successful createDraft result.
     */
    suspend fun submit(bookingHash: String, guest: GuestInfo, selectedPayment: String?): AppResult<BookingCreated> =
        withContext(dispatchers.io) {
            val payload = buildJsonObject {
                put("booking_hash", bookingHash)
                put("guest_details", buildJsonObject {
                    // Sent as true on every call, whatever the guest input.
                    put("terms_accepted", true)
                    // A null payment selection becomes an empty string, so this key is always
                    // present in the body.
                    put("selected_payment", selectedPayment ?: "")
                    // Unlike selected_payment, special_requests is left out entirely when it is
                    // null.
                    guest.specialRequests?.let { put("special_requests", it) }
                    put("primary_guest", buildJsonObject {
                        put("first_name", guest.firstName)
                        put("last_name", guest.lastName)
                        put("email", guest.email)
                        put("phone", guest.phone)
                        put("country_code", guest.countryCode)
                    })
                    // Always sent as an empty list.
                    putJsonArray("travelers") { }
                })
            }
            val body = json.encodeToString(JsonObject.serializer(), payload).toRequestBody(jsonMediaType)

            when (val res = safeApiCall { staysApi.submitBooking(body) }) {
                is AppResult.Success -> {
                    val env = res.value
                    val invoiceId = env.invoiceId
                    val url = env.redirectUrl
                    // All three conditions must hold, but a missing paymentStatus does not fail
                    // the call and defaults to "unpaid".
                    if (env.success && invoiceId != null && url != null) {
                        AppResult.Success(BookingCreated(invoiceId, url, env.paymentStatus ?: "unpaid"))
                    } else {
                        AppResult.Failure(AppError.Api(env.errorCode ?: "SUBMIT_FAILED", env.message))
                    }
                }
                is AppResult.Failure -> res
            }
        }

    /**
     * invoiceId is expected to be the one returned in a BookingCreated from submit.
     */
    suspend fun status(invoiceId: String): AppResult<BookingStatus> = withContext(dispatchers.io) {
        when (val res = safeApiCall { staysApi.getBookingStatus(invoiceId) }) {
            is AppResult.Success -> {
                val env = res.value
                val data = env.data
                if (env.success && data != null) {
                    AppResult.Success(
                        BookingStatus(
                            invoiceId = data.invoiceId,
                            bookingStatus = data.bookingStatus,
                            paymentStatus = data.paymentStatus,
                            total = data.total,
                            currency = data.currency,
                            guestName = data.guestName,
                            reference = data.reference,
                            supplier = data.supplier,
                        ),
                    )
                } else {
                    // Unlike the other methods, this path reports a fixed STATUS_UNAVAILABLE code
                    // instead of any code from the envelope.
                    AppResult.Failure(AppError.Api("STATUS_UNAVAILABLE", env.message))
                }
            }
            is AppResult.Failure -> res
        }
    }

    private fun buildHotelContext(detail: HotelDetail): JsonObject =
        buildJsonObject {
            put("name", detail.name)
            put("address", detail.address)
            put("stars", detail.stars)
            // Only the first six images are sent; a shorter list is sent whole, and an empty list
            // gives an empty array.
            putJsonArray("images") { detail.images.take(6).forEach { add(it) } }
        }

    /** Normalizes an ISO "yyyy-mm-dd" date; returns the input unchanged if it can't be parsed. */
    private fun toBackendIso(value: String): String = try {
        // Reformatting with ISO_LOCAL_DATE returns the same yyyy-MM-dd text for valid input; any
        // parse exception falls through to returning the raw value, so a string like "tomorrow" is
        // sent as-is.
        LocalDate.parse(value).format(DateTimeFormatter.ISO_LOCAL_DATE)
    } catch (_: Exception) {
        value
    }
}
