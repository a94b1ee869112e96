@file:JvmName("MainRepositoryKt")

package com.ralnolor.mmsc.main.http

import kotlin.LazyThreadSafetyMode

/**
 * One shared repository per process, created lazily under a lock.
 */
val mainRepository: MainRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    MainRepository()
}
