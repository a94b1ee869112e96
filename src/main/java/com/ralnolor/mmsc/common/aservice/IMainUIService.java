/*
 * Contract for the main module, supplied through ARouter. It takes Kotlin function types as
 * callbacks so Kotlin lambdas can pass straight through, and MainServiceManager calls it through a
 * wrapper.
 */
package com.ralnolor.mmsc.common.aservice;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface IMainUIService extends IProvider {

    void initSdk(Application application, Function0<Unit> openMain);

    void loginSuccess(String value, Function1<Boolean, Unit> success);

    void loginOut();

    void startNextWeb(String url);
}
