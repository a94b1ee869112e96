/*
 * Shows a dialog-styled activity that asks the user to accept the user agreement and privacy terms
 * before going on. initView narrows the window, and initData formats the texts and hands them to
 * addLink, which uses addClick to wrap each label it finds in a ClickableSpan. Tapping a document
 * label opens it through AppServiceManager, while tapping the agree word or the agree button runs
 * sure(), which sets RESULT_OK and closes. The cancel button sets RESULT_CANCELED, the back key is
 * ignored and finish() drops the exit animation.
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
import android.utils.code.util.ToastUtil
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralnolor.mmsc.R
import com.ralnolor.mmsc.common.app.Config
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingActivity
import com.ralnolor.mmsc.databinding.AppDialogActivityBinding

class DialogActivity : BaseBindingActivity<AppDialogActivityBinding>() {

    companion object {
        //activity跳转
        fun action(context: Context?) {
            context?.startActivity(Intent(context, DialogActivity::class.java))
        }
    }

    /**
     * Formatted labels filled in initData; the span click handler compares the tapped text with
     * mDesc to choose between agreeing and opening a document.
     */
    private var agreement = ""
    private var privacyAgreement = ""
    var mDesc = "“同意”"
    /**
     * Gate read by sure(); it starts true and nothing in this class sets it false, so sure()
     * closes straight away.
     */
    private var isAgree = true

    override fun initView(savedInstanceState: Bundle?) {
        val layoutParams = binding.root.layoutParams
        // Makes the activity look like a dialog, e.g. a 1080 px screen at density 3 loses 180 px
        // for a 900 px wide window.
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60F)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
    }

    override fun initData() {
        binding.dialogTitle.text = getString(R.string.app_tips_dialog_title)
        agreement = getString(R.string.res_book_name, getString(R.string.res_title_agreement))
        privacyAgreement = getString(R.string.res_book_name, getString(R.string.res_title_privacy_agreement))
        val desc1 = getString(R.string.app_tips_dialog_desc1, Config.APPLICATION_NAME, agreement, privacyAgreement)
        addLink(binding.dialogDesc1, desc1, agreement, privacyAgreement)

        val desc4 = getString(R.string.app_tips_dialog_desc4, mDesc)
        // mDesc is passed as an extra label, so the agree word inside this text becomes clickable
        // and acts like the agree button.
        addLink(binding.dialogDesc4, desc4, agreement, privacyAgreement, mDesc)

        val desc5 = getString(R.string.app_tips_dialog_desc5, agreement, privacyAgreement)
    }

    private fun addLink(tv: TextView, str: String, vararg links: String) {
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT

        val ss = SpannableString(str)
        links.forEach {
            // Skips empty labels and labels not in the text, which also keeps indexOf in addClick
            // from returning -1.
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
        // Only the first occurrence is marked; a label of length 4 found at index 3 covers
        // characters 3 to 7, exclusive at both ends.
        val i = str.indexOf(desc)
        spannableString.setSpan(12, i, i + desc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogcatUtil.d(desc)
                if (desc == mDesc) {
                    sure()
                } else {
                    AppServiceManager.getInstance().agreement(mContext, desc)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in the button color with an underline instead of the default link
                // style.
                ds.color = ContextCompat.getColor(mContext, R.color.res_btn_color)
                ds.isUnderlineText = true
            }
        }, i, i + desc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun initListener() {
        binding.dialogUse.setOnClickListener() {
            sure()
        }
        binding.dialogCancel.setOnClickListener() {
            cancel()
        }
    }

    fun sure() {
        if (!isAgree) {
            ToastUtil.getInstance().show("请同意《用户协议》及《隐私条款》")
            return
        }
        setResult(RESULT_OK)
        finish()
    }

    private fun cancel() {
        LogcatUtil.d("点击拒绝")
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations closes the dialog without a transition.
        overridePendingTransition(0, 0)
    }

    /**
     * Left empty so the back key cannot dismiss the dialog and the user must pick a button.
     */
    override fun onBackPressed() {
    }

}
