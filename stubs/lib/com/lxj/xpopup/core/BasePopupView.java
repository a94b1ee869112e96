// Stand-in for com.lxj.xpopup.core.BasePopupView: a full-screen layer added to the activity's decor view; it builds its
// content once (addInnerContent, then init/onCreate), dismisses on an outside touch or back press as configured, and
// reports the dismissal to the builder's callback.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;
    private boolean destroyed;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo == null || popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    protected int getImplLayoutId() { return 0; }

    /** Puts the popup's layout in place; the centered and bottom popups put it in their own container. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }

    /** Runs once, after the content is in place. */
    protected void init() { onCreate(); }

    protected void onCreate() {}

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (destroyed || activity == null || activity.isFinishing() || getParent() != null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            addInnerContent();
            init();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.setClickable(true); // touches on the content are not outside touches
            content.setTranslationY(popupInfo.offsetY);
            if (popupInfo.popupAnimation == PopupAnimation.TranslateFromTop && content.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) content.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
        }
        ((ViewGroup) activity.getWindow().getDecorView())
                .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        return this;
    }

    public void dismiss() {
        if (!(getParent() instanceof ViewGroup)) return;
        ((ViewGroup) getParent()).removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        destroyed = popupInfo != null && popupInfo.isDestroyOnDismiss;
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
