/*
 * Generic response holding a numeric code, an optional payload of type T and a message.
 */
package com.ralnolor.mmsc.common.base

data class ApiResponse<T>(val code: Int, val data: T?, val msg: String)
