/*
 * Exception with an optional status code and message; the message is also passed up as the
 * exception's own message.
 */
package com.ralnolor.mmsc.common.base

data class ApiKotlinException(val status: Int?, val msg: String?) : Exception(msg)
