/*
 * Wraps the trips endpoints: each call runs on the IO dispatcher, builds a small JSON body by
 * hand, and sends it through safeApiCall. The repository then checks the response's own success
 * flag. A transport-level Failure is returned unchanged, while a reply that arrives but reports
 * failure becomes an AppResult.Failure.
 */
package com.drarerio.feature.trips.data

import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.core.common.DispatcherProvider
import com.drarerio.core.network.safeApiCall
import com.drarerio.core.network.api.TripsApi
import com.drarerio.feature.trips.domain.Trip
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class TripsRepository @Inject constructor(
    private val tripsApi: TripsApi,
    private val dispatchers: DispatcherProvider,
    private val json: Json,
) {
    /**
     * Built once and shared by every request body.
     */
    private val jsonMediaType = "application/json".toMediaType()

    /** Fetches the user's bookings and maps them into [Trip]s. */
    suspend fun listTrips(): AppResult<List<Trip>> = withContext(dispatchers.io) {
        // The "all" filter is always sent; grouping into upcoming, completed and other categories
        // happens on the device through toTrip.
        val body = json.encodeToString(JsonObject.serializer(), buildJsonObject { put("filter", "all") })
            .toRequestBody(jsonMediaType)
        when (val r = safeApiCall { tripsApi.listBookings(body) }) {
            is AppResult.Success -> {
                // A successful HTTP call whose status is false is still reported as a server
                // error. Trips are categorized against the current date at the moment of mapping.
                if (!r.value.status) AppResult.Failure(AppError.Server)
                else AppResult.Success(r.value.bookings.map { it.toTrip() })
            }
            is AppResult.Failure -> r
        }
    }

    /** Apply for stay cancellation. */
    suspend fun requestCancellation(invoiceId: String): AppResult<Unit> = withContext(dispatchers.io) {
        val body = json.encodeToString(JsonObject.serializer(), buildJsonObject { put("invoice_id", invoiceId) })
            .toRequestBody(jsonMediaType)
        // A reply with success false becomes an Api error with a fixed code and the server's
        // message.
        when (val r = safeApiCall { tripsApi.requestStayCancellation(body) }) {
            is AppResult.Success -> if (r.value.success) AppResult.Success(Unit)
            else AppResult.Failure(AppError.Api(code = "CANCEL_FAILED", message = r.value.message))
            is AppResult.Failure -> r
        }
    }
}
