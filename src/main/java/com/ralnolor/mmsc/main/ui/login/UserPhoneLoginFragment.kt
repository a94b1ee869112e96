/*
 * Drives a phone-number and SMS-code login screen that shares UserLoginViewModel with its host
 * activity. initView builds the agreement text with two clickable links, initListener wires the
 * fields and buttons, and initData watches the view model's login result. Sending a code runs
 * checkNumberStatus, then viewModel.postSendCode, and on success startCodeTimer locks the resend
 * button for 60 seconds through isTimer. Logging in needs the agreement tick set by setDesc, a
 * valid number and a non-empty code before viewModel.onLogin runs; a non-empty token from
 * loginSuccess is stored and the activity closes.
 */
package com.ralnolor.mmsc.main.ui.login

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.utils.code.util.ActivityUtils
import android.utils.code.util.KeyboardUtils
import android.utils.code.util.LogcatUtil
import android.utils.code.util.RegexUtils
import android.utils.code.util.StringUtils
import android.utils.code.util.ToastUtil
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingFragment
import com.ralnolor.mmsc.main.R
import com.ralnolor.mmsc.main.databinding.LoginUiPhoneLoginFragmentBinding
import com.ralnolor.mmsc.res.widget.toolbar.setToolbar

class UserPhoneLoginFragment : BaseBindingFragment<LoginUiPhoneLoginFragmentBinding>() {

    // 与Activity共享的ViewModel
    protected val viewModel by activityViewModels<UserLoginViewModel>()
    /**
     * Kept so that a new countdown and onDestroyView can cancel the running one; it stays null
     * until the first code is sent.
     */
    var countDownTimer: CountDownTimer ?= null

    /**
     * Agreement tick state. It starts false, is flipped only by setDesc, and is the first thing
     * the login button checks.
     */
    private var isSelect = false
    /**
     * Link label that is shown in the description text and also passed to
     * AppServiceManager.agreement when tapped; set in initView.
     */
    private var agreement: String = ""
    private var privacyAgreement: String = ""
    // 标志是否正在计时
    var isTimer = false

    override fun initView() {
        binding.toolber.setToolbar(requireActivity() as AppCompatActivity, "",
            false, true, false, false, 0, true, true, false, 0)
        binding.userPhoneLoginTitle.text = "手机验证码登录/注册"
        binding.userPhoneLoginTitle.paint.setFakeBoldText(true)
        agreement = getString(R.string.res_book_name, getString(R.string.res_title_agreement))
        privacyAgreement = getString(R.string.res_book_name, getString(R.string.res_title_privacy_agreement))
        //设置下文本显示
        val descLink = getString(R.string.user_login_activity_desc, agreement, privacyAgreement)
        // Each label must appear word for word inside descLink, because addClick finds it with
        // indexOf.
        addLink(binding.userPhoneLoginDescTv, descLink,  agreement, privacyAgreement)

        // Both the phone field and the code field get a numeric keyboard.
        binding.userPhoneLoginPhoneNumberEdt.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        binding.userPhoneLoginPhoneCodeEdt.setRawInputType(InputType.TYPE_CLASS_NUMBER)
    }

    /**
     * LinkMovementMethod is what routes taps on the text to the ClickableSpan objects that
     * addClick attaches.
     */
    private fun addLink(tv: TextView, str: String, vararg links: String) {
        tv.movementMethod = LinkMovementMethod.getInstance() //响应点击事件
        // A transparent highlight keeps a tapped link from getting a coloured background.
        tv.highlightColor = Color.TRANSPARENT
        val spannableString = SpannableString(str)
        links.forEach {
            addClick(spannableString, str, it)
        }
        tv.text = spannableString
    }

    /**
     * Only the first occurrence of desc becomes a link. If desc is not in str, indexOf gives -1
     * and setSpan throws, so callers must pass substrings of str. Empty labels are skipped.
     */
    private fun addClick(spannableString: SpannableString, str: String, desc: String) {
        if (TextUtils.isEmpty(desc)) {
            return
        }
        val index = str.indexOf(desc)
        spannableString.setSpan(12, index, index + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogcatUtil.d(desc)
                // The tapped label text itself tells AppServiceManager which agreement to open.
                AppServiceManager.getInstance().agreement(requireContext(), desc)
            }

            // Draws the link in the button colour with an underline instead of the default link
            // style.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.res_btn_color)
                ds.isUnderlineText = true
            }
        }, index, index + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun initData() {
        // The fragment is the lifecycle owner. An empty value counts as a failed login; any other
        // value is treated as the token, stored, and the hosting activity is finished.
        viewModel.loginSuccess.observe(this) {
            if (TextUtils.isEmpty(it)) {
                ToastUtil.getInstance().show("登录失败")
                return@observe
            }
            ToastUtil.getInstance().show("登录成功")
            LoginServiceManager.getInstance().setToken(it)
            requireActivity().finish()
        }
    }

    override fun initListener() {
        binding.userPhoneLoginPhoneNumberEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //登录按钮状态
                binding.userPhoneLoginBtn.isEnabled = !(s == null || s.isEmpty())
            }
        })
        // 获取验证码按钮
        binding.userPhoneLoginPhoneCodeTimer.setOnClickListener {
            KeyboardUtils.showSoftInput(binding.userPhoneLoginPhoneCodeEdt)
            // While the countdown runs, extra taps only show a toast and send nothing.
            if (isTimer) {
                ToastUtil.getInstance().show(R.string.user_phone_login_code_time_toast)
                return@setOnClickListener
            }
            if (checkNumberStatus()) {
                // The callback receives whether sending succeeded. The countdown starts only on
                // true, so after a failed send the button stays usable.
                viewModel.postSendCode(binding.userPhoneLoginPhoneNumberEdt.text.toString()) {
                    if (it) {
                        startCodeTimer()
                    }
                }
            }
        }
        //登录按钮
        binding.userPhoneLoginBtn.setOnClickListener {
            // Checks run in order: agreement tick, then phone number, then code. Each failure
            // shows its own toast and stops the login.
            if (!isSelect){
                ToastUtil.getInstance().show("请勾选同意《用户协议》与《隐私政策》")
                return@setOnClickListener
            }
            if (checkNumberStatus()) {
                if (!(binding.userPhoneLoginPhoneCodeEdt.text!!.isNotEmpty())) {
                    ToastUtil.getInstance().show("验证码不能为空")
                } else {
                    onLoginBtNext()
                }
            }
        }
        binding.userPhoneLoginBoxMain.setOnClickListener {
            setDesc()
        }
    }


    private fun onLoginBtNext() {
        // Only the code text is handed over here; the result comes back through loginSuccess,
        // which initData observes.
        viewModel.onLogin(binding.userPhoneLoginPhoneCodeEdt.text.toString())

    }

    /**
     * Returns false whenever RegexUtils.isMobileSimple rejects the number. An empty number shows
     * its own toast and sets status to false, but it still goes on to the regex check.
     */
    private fun checkNumberStatus(): Boolean {
        var status = true
        if (binding.userPhoneLoginPhoneNumberEdt.text.isEmpty()) {
            ToastUtil.getInstance().show("手机号输入为空")
            status = false
        }
        if (!RegexUtils.isMobileSimple(binding.userPhoneLoginPhoneNumberEdt.text)) {
            ToastUtil.getInstance().show("请输入正确的手机号码")
            return false
        }
        return status
    }

    companion object {
        /**
         * Returns a new fragment on every call.
         */
        fun getInstance(): Fragment {
            return UserPhoneLoginFragment()
        }
    }

    private fun setDesc() {
        // Toggles the tick and swaps the checkbox image to match.
        isSelect = !isSelect
        binding.userPhoneLoginDescIv.setImageResource(if (isSelect) R.drawable.login_ui_select_img else R.drawable.login_ui_unselect_img)
    }

    /**
     * 开启验证码计时
     */
    fun startCodeTimer() {
        countDownTimer?.cancel()
        // Runs for 60 s with 1 s ticks. The seconds shown come from truncating millisUntilFinished
        // / 1000, so 59,400 ms shows 59.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 正在计时
                isTimer = true
                // isTimer and the disabled state are set on each tick rather than before start().
                binding.userPhoneLoginPhoneCodeTimer.isEnabled = false
                binding.userPhoneLoginPhoneCodeTimer.text = StringUtils.getString(R.string.user_phone_login_code_time_tv, (millisUntilFinished / 1000f).toInt().toString())
            }

            override fun onFinish() {
                // 计时完毕
                isTimer = false
                // Resets isTimer and restores the button's enabled state and original label, so a
                // new code can be requested.
                countDownTimer!!.cancel()
                binding.userPhoneLoginPhoneCodeTimer.isEnabled = true
                binding.userPhoneLoginPhoneCodeTimer.text = StringUtils.getString(R.string.user_phone_login_code_edt_hint)
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Cancelling here stops tick callbacks from writing to binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 取消定时器
        countDownTimer?.cancel()
        // Hides the keyboard that the code button may have opened, on whichever activity is on
        // top.
        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity())
    }

    /**
     * Only calls the superclass.
     */
    override fun onResume() {
        super.onResume()
    }
}
