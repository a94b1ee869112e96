// Stand-in for com.lxj.xpopup.core.CenterPopupView: a popup whose layout sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * No scale-in animation runs here, unlike XPopup, which animates center popups by default.
 */
public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void addInnerContent() {
        centerPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false));
    }
}
