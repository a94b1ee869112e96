package com.ralnolor.mmsc.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.utils.code.util.Utils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Device identifiers that need no permission.
 */
public class MyDeviceIdUtil {

    private static final String PREFS = "my_device_id";
    private static final String KEY_UUID = "uuid";
    /**
     * The ANDROID_ID that a batch of Android 2.2 devices share, so it identifies nothing.
     */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";
    /**
     * What Android 6 and later report to apps for every Wi-Fi MAC address.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private MyDeviceIdUtil() {
    }

    /**
     * ANDROID_ID when the device has a usable one, otherwise a random UUID made once and kept in
     * the app's preferences, so the value stays the same across starts.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceIdForGeneral() {
        Context context = Utils.getApp();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !BAD_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * The wlan0 hardware address as AA:BB:CC:DD:EE:FF, or 02:00:00:00:00:00 when the system does
     * not give it out.
     */
    public static String getMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format(Locale.US, "%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }
}
