@file:JvmName("BaseHttpRepositoryKt")

package com.ralnolor.mmsc.common.net.okhttp.repository

import kotlin.LazyThreadSafetyMode

/**
 * Created on first access. SYNCHRONIZED runs the initializer once, so every thread gets the same
 * instance.
 */
val baseHttpRepository: BaseHttpRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    BaseHttpRepository()
}
