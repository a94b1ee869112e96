package com.ralnolor.mmsc.common.base;

import android.app.Application;
import android.utils.code.util.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnolor.mmsc.common.app.AppContext;
import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.app.holder.UmengHolder;

/**
 * Application base: onCreate runs init, which subclasses extend (calling super first) with their
 * own setup. Only what may run before the user's consent happens here; the SDKs that collect data
 * start later through InitHolder.
 */
public class BaseApp extends Application {

    /**
     * Same channel that the splash screen hands to InitHolder.
     */
    private static final String CHANNEL = "channel";

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    protected void init() {
        // AppContext and Utils come first: the router, the network layer and the holders read them.
        AppContext.init(this);
        Utils.init(this);
        initARouter();
        // preInit only sets Umeng up; it collects and sends nothing until UmengHolder.init.
        UmengHolder.getInstance().preInit(this, CHANNEL);
    }

    private void initARouter() {
        // Log and debug mode must be switched on before init to take effect.
        if (Config.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }
}
