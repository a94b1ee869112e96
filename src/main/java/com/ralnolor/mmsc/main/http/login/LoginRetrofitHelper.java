/*
 * Supplies the login module's LoginService, built by the shared RetrofitManager against the same
 * Config base URL that the main service uses.
 */
package com.ralnolor.mmsc.main.http.login;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.net.okhttp.RetrofitManager;
import com.lannero.pkg.login.http.LoginService;

/**
 * RetrofitHelper
 */
public class LoginRetrofitHelper {
    public static LoginService getLoginService(){
        return RetrofitManager.Companion.getInstance().obtainRetrofitService(Config.getUrl(), LoginService.class);
    }
}
