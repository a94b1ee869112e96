@file:JvmName("WxServiceManagerKt")

package com.ralnolor.mmsc.main.aimpl

import kotlin.LazyThreadSafetyMode

/**
 * One shared instance per process, built on first access. Concurrent first callers get the same
 * object.
 */
val wxServiceManager: WxServiceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    WxServiceManager()
}
