/*
 * Contract for the login module's service: SDK setup, user info and token storage, login, sharing,
 * status queries and a LiveData stream of login state. ARouter supplies it as an IProvider, and
 * LoginServiceManager reaches it through a wrapper that returns null or false when no
 * implementation is found.
 */
package com.ralnolor.mmsc.common.aservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralnolor.mmsc.common.data.entity.UserInfo;

import java.util.ArrayList;

public interface ILoginUIService extends IProvider {

    /**
     * Values that are published through userInfoState() and pushed with setUserinfoState().
     */
    enum UserInfoState {
        LOGIN, LOGOUT
    }

    void initSdk(Application application);

    UserInfo getUserInfo();

    UserInfo getLocalUserInfo();

    LiveData<UserInfo> getUserInfoLiveData();

    void saveUserInfo(UserInfo updateBean);

    void clearUserInfo();

    void userLogin(Activity activity);

    void shareImage(Context context, int type, ArrayList<String> list);

    void shareFile(Context context, int type, String path);

    String getToken();

    void setToken(String token);

    public boolean isLogin();

    public boolean isLoginAndLogin();

    public boolean isVip();

    public boolean isLifeLongVip();

    public String getUserPhone();

    LiveData<UserInfoState> userInfoState();

    void setUserinfoState(UserInfoState loginState);
}
