package com.ralnolor.mmsc.common.net

import android.utils.code.util.AppUtils
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.util.MyDeviceIdUtil

/**
 * What every request carries: headers (HeaderInterceptor) and common parameters
 * (SecretKeyParameterInterceptor). Both are read anew on each access, so a token stored after
 * login is sent from the next request on.
 */
object HeaderUtil {

    private const val PLATFORM = "android"

    /**
     * Common parameters: merged into every POST body and added to every GET query. The request's
     * own fields of the same name win.
     */
    val commonParam: HashMap<String, Any>
        get() = hashMapOf(
            "platform" to PLATFORM,
            "version" to versionName(),
            "deviceId" to deviceId()
        )

    /**
     * Headers: the login token (empty when logged out, and then left out), platform, app version
     * and device id.
     */
    val headers: Map<String, String>
        get() {
            val headers = LinkedHashMap<String, String>()
            val token = LoginServiceManager.getInstance().token
            if (!token.isNullOrEmpty()) {
                headers["token"] = token
            }
            headers["platform"] = PLATFORM
            headers["version"] = versionName()
            headers["deviceId"] = deviceId()
            return headers
        }

    private fun versionName(): String = AppUtils.getAppVersionName() ?: ""

    private fun deviceId(): String = MyDeviceIdUtil.getDeviceIdForGeneral() ?: ""
}
