package com.ralnolor.mmsc.common.net.okhttp.repository

/**
 * Adds nothing to BaseRepository. The shared instance is baseHttpRepository.
 */
class BaseHttpRepository : BaseRepository() {

}
