package com.drarerio.core.network

import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/** Tolerant parser for `{ "code": ..., "message": ... }` error payloads. */
private val errorBodyJson = Json { ignoreUnknownKeys = true; isLenient = true }

/** Runs [block], mapping thrown exceptions into [AppResult]. Only a cancellation is rethrown. */
suspend inline fun <T> safeApiCall(crossinline block: suspend () -> T): AppResult<T> {
    // Catch order matters: SerializationException is an IllegalArgumentException, so it must
    // precede the general Exception branch.
    return try {
        AppResult.Success(block())
    } catch (e: HttpException) {
        AppResult.Failure(e.toAppError())
    } catch (e: SerializationException) {
        // A response that fails to decode is reported as a server fault, not a network one.
        AppResult.Failure(AppError.Server)
    } catch (e: IOException) {
        AppResult.Failure(AppError.Network)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(AppError.Unknown)
    }
}

/** Maps an [HttpException] to a typed [AppError]. */
fun HttpException.toAppError(): AppError {
    val code = code()
    // If the error body cannot be read, the mapping falls back to the HTTP status alone.
    val raw = try {
        response()?.errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    // Code and message are parsed independently so a malformed one does not drop the other.
    val apiCode = raw?.let { body ->
        try {
            val root = errorBodyJson.parseToJsonElement(body).jsonObject
            (root["code"] ?: root["error_code"])?.jsonPrimitive?.content
        } catch (e: Exception) {
            null
        }
    }
    val message = raw?.let { body ->
        try {
            val root = errorBodyJson.parseToJsonElement(body).jsonObject
            (root["message"] ?: root["error"])?.jsonPrimitive?.content
        } catch (e: Exception) {
            null
        }
    }

    // Branch order matters: 503 is checked before the 500..599 range, so maintenance is not
    // reported as a generic server error.
    return when {
        // A 401 carrying an API code is reported as that API error; only a code-less 401
        // means the session has expired.
        code == 401 && apiCode != null -> AppError.Api(apiCode, message)
        code == 401 -> AppError.SessionExpired
        code == 503 -> AppError.Maintenance(message)
        // Any API code in the body outranks the plain status-code mapping, including for 5xx.
        apiCode != null -> AppError.Api(apiCode, message)
        code in 500..599 -> AppError.Server
        else -> AppError.Unknown
    }
}
