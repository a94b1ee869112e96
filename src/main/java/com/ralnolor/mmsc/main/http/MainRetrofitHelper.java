/*
 * Supplies the main module's Retrofit service interface, built by the shared RetrofitManager
 * against the base URL from Config.
 */
package com.ralnolor.mmsc.main.http;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.net.okhttp.RetrofitManager;
import com.ralnolor.mmsc.main.http.service.MainRetrofiService;

/**
 * RetrofitHelper
 */
public class MainRetrofitHelper {
    /**
     * Asks RetrofitManager on every call; any caching of the service happens inside that manager.
     */
    public static MainRetrofiService getMainRetrofiService(){
        return RetrofitManager.Companion.getInstance().obtainRetrofitService(Config.getUrl(), MainRetrofiService.class);
    }
}
