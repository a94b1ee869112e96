// Stand-in for com.lxj.xpopup.XPopup: the builder that configures a custom popup and hands it back to be shown.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    private XPopup() {}

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {}

        public Builder hasShadowBg(boolean hasShadowBg) { info.hasShadowBg = hasShadowBg; return this; }

        public Builder isDestroyOnDismiss(boolean destroy) { info.isDestroyOnDismiss = destroy; return this; }

        /** Popups are always views over the activity's decor view here, so both modes show the same way. */
        public Builder isViewMode(boolean viewMode) { return this; }

        /** Custom popups draw their own layout, so the theme flag changes nothing for them. */
        public Builder isDarkTheme(boolean dark) { return this; }

        public Builder offsetY(int offsetY) { info.offsetY = offsetY; return this; }

        public Builder popupAnimation(PopupAnimation animation) { info.popupAnimation = animation; return this; }

        public Builder dismissOnBackPressed(boolean dismiss) { info.isDismissOnBackPressed = dismiss; return this; }

        public Builder dismissOnTouchOutside(boolean dismiss) { info.isDismissOnTouchOutside = dismiss; return this; }

        public Builder setPopupCallback(SimpleCallback callback) { info.xPopupCallback = callback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
