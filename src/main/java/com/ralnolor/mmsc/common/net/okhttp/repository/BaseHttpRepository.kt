/*
 * Exposes one shared BaseHttpRepository, created lazily under synchronized initialization, adding
 * nothing to BaseRepository.
 */
package com.ralnolor.mmsc.common.net.okhttp.repository

class BaseHttpRepository : BaseRepository() {

}

val baseHttpRepository: BaseHttpRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    BaseHttpRepository()
}
