package com.drarerio.core.common

/** Outcome of a call that can fail: the value, or the [AppError] that stopped it. */
sealed interface AppResult<out T> {
    data class Success<out T>(val value: T) : AppResult<T>
    data class Failure(val error: AppError) : AppResult<Nothing>
}
