// Stand-in for the app's utility library class android.utils.code.util.NetworkUtils; hands on to com.blankj.utilcode.util.NetworkUtils
// (its listeners are adapted to this class's own listener and network-type types).
package android.utils.code.util;

import java.util.HashMap;
import java.util.Map;

public final class NetworkUtils {
    private NetworkUtils() {}

    public enum NetworkType { NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    private static final Map<OnNetworkStatusChangedListener, com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener> ADAPTERS = new HashMap<>();

    public static synchronized void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null || ADAPTERS.containsKey(listener)) return;
        com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener adapter =
                new com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener() {
                    @Override
                    public void onDisconnected() { listener.onDisconnected(); }

                    @Override
                    public void onConnected(com.blankj.utilcode.util.NetworkUtils.NetworkType type) {
                        listener.onConnected(NetworkType.valueOf(type.name()));
                    }
                };
        ADAPTERS.put(listener, adapter);
        com.blankj.utilcode.util.NetworkUtils.registerNetworkStatusChangedListener(adapter);
    }

    public static synchronized void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener adapter = ADAPTERS.remove(listener);
        if (adapter != null) com.blankj.utilcode.util.NetworkUtils.unregisterNetworkStatusChangedListener(adapter);
    }

    public static boolean isConnected() { return com.blankj.utilcode.util.NetworkUtils.isConnected(); }

    public static boolean isMobileData() { return com.blankj.utilcode.util.NetworkUtils.isMobileData(); }

    public static boolean is4G() { return com.blankj.utilcode.util.NetworkUtils.is4G(); }

    public static boolean isWifiConnected() { return com.blankj.utilcode.util.NetworkUtils.isWifiConnected(); }
}
