// Stand-in for com.lxj.xpopup.core.PopupInfo: the settings that XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public int offsetY;
    public PopupAnimation popupAnimation;
    public SimpleCallback xPopupCallback;
}
