/*
 * Centered XPopup dialog built from the http_load_dialog layout, whose init either shows the given
 * text in its TextView or hides that view.
 */
package com.ralnolor.mmsc.common.base

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.ralnolor.mmsc.common.R

class HttpLoadDialog(context: Context, val content: String?) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.http_load_dialog
    }

    override fun init() {
        super.init()
        val view = findViewById<TextView>(R.id.text)
        // TextUtils.isEmpty is true for both null and "", so the label is hidden in either case.
        if (TextUtils.isEmpty(content)) {
            view.visibility = GONE
        } else {
            view.text = content
        }
    }
}
