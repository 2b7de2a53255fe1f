/*
 * Declares Retrofit suspend calls for stay lookups and bookings using three request styles:
 * form-encoded fields for suggestions and search, caller-built RequestBody payloads for detail,
 * rooms, draft and submit, and a GET keyed by an invoice path segment. Each response is decoded
 * into its own envelope DTO.
 */
package com.drarerio.core.network.api

import com.drarerio.core.network.dto.BookingDraftEnvelopeDto
import com.drarerio.core.network.dto.BookingStatusEnvelopeDto
import com.drarerio.core.network.dto.BookingSubmitEnvelopeDto
import com.drarerio.core.network.dto.DestinationSuggestionEnvelopeDto
import com.drarerio.core.network.dto.StayDetailEnvelopeDto
import com.drarerio.core.network.dto.StayRoomsEnvelopeDto
import com.drarerio.core.network.dto.StaySearchEnvelopeDto
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Stays endpoints. Destination suggestions, search, detail, rooms, booking draft, submit, and status.
 */
interface StaysApi {

    @FormUrlEncoded
    @POST("api/stays/destination-suggestion")
    suspend fun suggestDestinations(@Field("query") query: String): DestinationSuggestionEnvelopeDto

    /**
     * This path has no api/ prefix, unlike the others, so it resolves directly under the base URL.
     * A null destinationId leaves that field out of the form, while every other parameter is
     * non-null and always sent.
     */
    @FormUrlEncoded
    @POST("stays/unified/search")
    suspend fun searchStays(
        @Field("destination") destination: String,
        @Field("destination_id") destinationId: Long?,
        @Field("checkin") checkin: String,
        @Field("checkout") checkout: String,
        @Field("rooms") rooms: Int,
        @Field("adults") adults: Int,
        @Field("children") children: Int,
        @Field("rooms_data") roomsData: String,
        @Field("nationality") nationality: String,
        @Field("currency") currency: String,
        @Field("page") page: Int,
        @Field("per_page") perPage: Int,
        @Field("sort") sort: String,
        @Field("star_rating") starRating: String,
    ): StaySearchEnvelopeDto

    /**
     * The RequestBody is sent as given, so the caller chooses its content type and encoding.
     */
    @POST("api/app/stays/detail")
    suspend fun getStayDetail(@Body body: RequestBody): StayDetailEnvelopeDto

    @POST("api/app/stays/rooms")
    suspend fun getStayRooms(@Body body: RequestBody): StayRoomsEnvelopeDto

    @POST("api/app/stays/booking/draft")
    suspend fun createBookingDraft(@Body body: RequestBody): BookingDraftEnvelopeDto

    @POST("api/app/stays/booking/submit")
    suspend fun submitBooking(@Body body: RequestBody): BookingSubmitEnvelopeDto

    /**
     * Retrofit URL-encodes invoiceId into the path segment.
     */
    @GET("api/app/stays/booking/{invoiceId}")
    suspend fun getBookingStatus(@Path("invoiceId") invoiceId: String): BookingStatusEnvelopeDto
}
