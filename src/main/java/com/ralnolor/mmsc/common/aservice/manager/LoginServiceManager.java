/*
 * Singleton facade that implements ILoginUIService by forwarding each call to the implementation
 * ARouter resolves by interface type. The target is resolved lazily and cached once found. Every
 * method first fetches it through getUIService, and when the result is null it falls back: void
 * methods return, object getters return null, and boolean checks return false. Callers therefore
 * see a missing login module as "not logged in" rather than as an exception.
 */
package com.ralnolor.mmsc.common.aservice.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.ralnolor.mmsc.common.aservice.ILoginUIService;
import com.ralnolor.mmsc.common.data.entity.UserInfo;

import java.util.ArrayList;

public class LoginServiceManager implements ILoginUIService {

    /**
     * Route path string; getUIService resolves by interface type, not by this path.
     */
    public static final String UI_SERVICE = "/login/ILoginUIService";
    private static final String tag = "/login";

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static LoginServiceManager sInstance;

    private LoginServiceManager() {

    }

    /**
     * Double-checked locking: only the first calls that find sInstance null enter the lock, and
     * the second check inside it keeps creation to a single instance.
     */
    public static LoginServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (LoginServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginServiceManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Cached target, null until a lookup succeeds; a failed lookup is retried on the next call
     * because the field stays null.
     */
    private ILoginUIService service;

    /**
     * Shared entry point for every forwarding method below; it returns null when ARouter has no
     * ILoginUIService implementation.
     */
    public ILoginUIService getUIService() {
        if (service == null) {
            service = RouteServiceManager.provide(ILoginUIService.class);
        }
        return service;

    }

    @Override
    public void initSdk(Application application) {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.initSdk(application);
    }

    @Override
    public UserInfo getUserInfo() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            // No resolved service gives null, not an empty UserInfo, so callers must null-check
            // the result.
            return null;
        }
        return uiService.getUserInfo();
    }

    @Override
    public void saveUserInfo(UserInfo updateBean) {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.saveUserInfo(updateBean);
    }

    @Override
    public void userLogin(Activity activity) {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.userLogin(activity);
    }

    @Override
    public void shareImage(Context context, int type, ArrayList<String> list) {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.shareImage(context, type, list);
    }

    @Override
    public void shareFile(Context context, int type, String path) {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.shareFile(context, type, path);
    }

    @Override
    public String getToken() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            // A missing service yields a null token, which callers should treat as logged out.
            return null;
        }
        return uiService.getToken();
    }

    @Override
    public void setToken(String token) {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.setToken(token);
    }

    @Override
    public boolean isLogin() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            // A missing service reads as not logged in; isVip and isLifeLongVip below fall back to
            // false in the same way.
            return false;
        }
        return uiService.isLogin();
    }

    @Override
    public boolean isLoginAndLogin() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return false;
        }
        return uiService.isLoginAndLogin();
    }

    @Override
    public boolean isVip() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return false;
        }
        return uiService.isVip();
    }

    @Override
    public boolean isLifeLongVip() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return false;
        }
        return uiService.isLifeLongVip();
    }

    @Override
    public String getUserPhone() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return null;
        }
        return uiService.getUserPhone();
    }

    @Override
    public LiveData<UserInfoState> userInfoState() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            // Callers that observe this must check for null first, because observing a null
            // LiveData throws NullPointerException.
            return null;
        }
        return uiService.userInfoState();
    }

    @Override
    public void setUserinfoState(UserInfoState loginState) {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.setUserinfoState(loginState);
    }

    /**
     * IProvider's init, forwarded to the resolved implementation.
     */
    @Override
    public void init(Context context) {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.init(context);
    }

    @Override
    public UserInfo getLocalUserInfo() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return null;
        }
        return uiService.getLocalUserInfo();
    }

    @Override
    public LiveData<UserInfo> getUserInfoLiveData() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            // Like userInfoState, this returns null rather than an empty LiveData when no service
            // is resolved.
            return null;
        }
        return uiService.getUserInfoLiveData();
    }

    @Override
    public void clearUserInfo() {
        ILoginUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.clearUserInfo();
    }
}
