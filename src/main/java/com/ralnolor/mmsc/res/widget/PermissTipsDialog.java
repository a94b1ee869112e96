package com.ralnolor.mmsc.res.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ralnolor.mmsc.res.R;

/**
 * Tells the user why a permission is asked for, shown while the system permission dialog is up.
 * The caller dismisses it once the request is answered.
 */
public class PermissTipsDialog extends CenterPopupView {

    private final String title;
    private final String content;

    public PermissTipsDialog(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.res_permiss_tips_dialog;
    }

    @Override
    public void init() {
        super.init();
        ((TextView) findViewById(R.id.res_permiss_tips_title)).setText(title);
        ((TextView) findViewById(R.id.res_permiss_tips_content)).setText(content);
    }
}
