// Stand-in for the app's utility library class android.utils.code.util.FragmentUtils; hands on to com.blankj.utilcode.util.FragmentUtils.
package android.utils.code.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {
    private FragmentUtils() {}

    public static void add(FragmentManager fm, Fragment fragment, int containerId) {
        com.blankj.utilcode.util.FragmentUtils.add(fm, fragment, containerId);
    }

    public static void removeAll(FragmentManager fm) { com.blankj.utilcode.util.FragmentUtils.removeAll(fm); }
}
