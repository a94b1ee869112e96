package com.ralnolor.mmsc.common.base

/**
 * Sealed result: Success wraps an ApiResponse and Error wraps an ApiKotlinException, typed as
 * ApiState<Nothing> so it fits any T.
 */
sealed class ApiState<out T>  {
    data class Success<T>(val response: ApiResponse<T>) : ApiState<T>()
    data class Error(val exception: ApiKotlinException) : ApiState<Nothing>()
}
