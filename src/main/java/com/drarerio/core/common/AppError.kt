package com.drarerio.core.common

/** Why a call failed, as the screens tell it apart. */
sealed interface AppError {
    /** The backend answered with its own error [code] and optional [message]. */
    data class Api(val code: String, val message: String?) : AppError
    data object Server : AppError
    data object Network : AppError
    data object Unknown : AppError
    data object SessionExpired : AppError
    data class Maintenance(val message: String?) : AppError
}
