package com.ralnolor.mmsc.common.util;

import android.content.Context;

import com.blankj.utilcode.util.ProcessUtils;

/**
 * Tells the app's main process from its other processes (push, web), where SDK setup must not run
 * a second time.
 */
public class ProcessUtil {

    private ProcessUtil() {
    }

    public static boolean isAppMainProcess(Context context) {
        return ProcessUtils.isMainProcess();
    }
}
