/*
 * Shows a dialog-styled activity whose text names the app and holds clickable user agreement and
 * privacy agreement labels, with two buttons that close it with RESULT_OK or RESULT_CANCELED.
 * initData builds the labels and the description, then addLink and addClick attach a ClickableSpan
 * to the first occurrence of each label. A tapped label is passed to AppServiceManager's agreement
 * call. initView sizes the window, the back key is ignored and finish() skips the exit animation.
 */
package com.ralnolor.mmsc.main.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.utils.code.util.LogcatUtil
import android.utils.code.util.ScreenUtils
import android.utils.code.util.SizeUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralnolor.mmsc.R
import com.ralnolor.mmsc.common.app.Config
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingActivity
import com.ralnolor.mmsc.databinding.AppDialogCancelActivityBinding

class DialogCancelActivity : BaseBindingActivity<AppDialogCancelActivityBinding>() {

    companion object {
        //activity跳转
        fun action(context: Context?) {
            context?.startActivity(Intent(context, DialogCancelActivity::class.java))
        }
    }

    /**
     * Set in initData; the span click handler acts only when the tapped text equals one of these
     * two labels.
     */
    var agreement = ""
    var privacyAgreement = ""

    override fun initView(savedInstanceState: Bundle?) {
        val layoutParams = binding.root.layoutParams
        // Window width is the screen width less 60 dp, with the height following the content.
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60F)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
    }

    override fun initData() {
        agreement = getString(R.string.res_book_name, getString(R.string.res_title_agreement))
        privacyAgreement = getString(R.string.res_book_name, getString(R.string.res_title_privacy_agreement))

        val desc = getString(R.string.app_dialog_cancel_desc, Config.APPLICATION_NAME, agreement, privacyAgreement)
        addLink(binding.cancelDescTv, desc, agreement, privacyAgreement)
    }

    private fun addLink(tv: TextView, str: String, vararg links: String) {
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT

        val ss = SpannableString(str)
        links.forEach {
            // Labels that are empty or absent from the text get no span, so addClick never sees an
            // index of -1.
            if (!it.isNullOrEmpty() && str.contains(it)) {
                addClick(ss, str, it)
            }
        }
        tv.text = ss
    }

    /**
     * 设置高亮和点击事件
     */
    private fun addClick(spannableString: SpannableString, str: String, desc: String) {
        if (TextUtils.isEmpty(desc)) return
        // indexOf finds only the first match, so a label repeated in the text is clickable once.
        val i = str.indexOf(desc)
        spannableString.setSpan(12, i, i + desc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogcatUtil.d(desc)
                // Unlike DialogActivity, this dialog has no agree word in its text, so any other
                // tapped text does nothing.
                if (desc == agreement || desc == privacyAgreement) {
                    AppServiceManager.getInstance().agreement(mContext, desc)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Link text is drawn in the button color and underlined.
                ds.color = ContextCompat.getColor(mContext, R.color.res_btn_color)
                ds.isUnderlineText = true
            }
        }, i, i + desc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun initListener() {
        binding.dialogUse.setOnClickListener {
            // Both buttons close the dialog; only the result code differs.
            setResult(RESULT_OK)
            finish()
        }
        binding.dialogCancel.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Empty so back presses cannot close the dialog without a result being chosen.
     */
    override fun onBackPressed() {
    }
}
