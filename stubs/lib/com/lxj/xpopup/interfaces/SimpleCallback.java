// Stand-in for com.lxj.xpopup.interfaces.SimpleCallback: popup lifecycle callback with empty defaults.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void onDismiss(BasePopupView popupView) {}
}
