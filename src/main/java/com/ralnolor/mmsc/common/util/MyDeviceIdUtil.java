/*
 * Supplies the device id that HeaderUtil puts in every request, and a MAC address.
 */
package com.ralnolor.mmsc.common.util;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * Device identifiers, from utilcodex's DeviceUtils.
 */
public class MyDeviceIdUtil {

    /**
     * No instances; static use only.
     */
    private MyDeviceIdUtil() {
    }

    public static String getDeviceIdForGeneral() {
        return DeviceUtils.getAndroidID();
    }

    public static String getMac() {
        return DeviceUtils.getMacAddress();
    }
}
