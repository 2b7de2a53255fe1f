/*
 * Declares two Retrofit suspend POSTs that take caller-built RequestBody payloads: one requests a
 * stay cancellation and yields a GenericSuccessDto, and the other lists bookings into a
 * BookingsListEnvelopeDto.
 */
package com.drarerio.core.network.api

import com.drarerio.core.network.dto.BookingsListEnvelopeDto
import com.drarerio.core.network.dto.GenericSuccessDto
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Trips endpoints: stay cancellation and bookings list.
 */
interface TripsApi {

    @POST("api/stays/booking/cancel")
    suspend fun requestStayCancellation(@Body body: RequestBody): GenericSuccessDto

    @POST("api/bookings")
    suspend fun listBookings(@Body body: RequestBody): BookingsListEnvelopeDto
}
