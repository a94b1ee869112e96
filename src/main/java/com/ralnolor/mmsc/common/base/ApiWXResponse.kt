package com.ralnolor.mmsc.common.base

/**
 * Holds only an optional payload of type T, with no code or message.
 */
data class ApiWXResponse<T>(val data: T?)
