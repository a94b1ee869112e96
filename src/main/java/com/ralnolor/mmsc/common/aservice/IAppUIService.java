/*
 * Contract for the app module's UI service, which ARouter supplies as an IProvider and
 * AppServiceManager reaches through a wrapper that checks for null.
 */
package com.ralnolor.mmsc.common.aservice;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAppUIService extends IProvider {

    /**
     * Fields in an interface are implicitly public, static and final, and tag below is as well.
     */
    public static final String UI_SERVICE = "/app/AppService";
    static final String tag = "/app";

    void initSdk(Application application);

    void agreement(Context context, String address, String title);

    void agreement(Context context, String url);

    void setMainActivity(AppCompatActivity mainActivity);

    AppCompatActivity getMainActivity();
}
