/*
 * Builds the fixed list of setting rows once, when the view model is created, and publishes it
 * through a LiveData the fragment observes. Each row carries a title, an icon and optional flags:
 * isChecked makes the adapter show the right-hand text, and rightIcon 1 turns the row into a
 * switch. The notification row's state is read from MMKV under the key the fragment writes.
 * Account log-off runs a request through the base class and clears the user info on success.
 */
package com.ralnolor.mmsc.main.ui.about

import android.utils.code.util.AppUtils
import android.utils.code.util.MMKVUtil
import android.utils.code.util.ToastUtil
import androidx.lifecycle.MediatorLiveData
import com.ralnolor.mmsc.common.app.Config
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.viewmodel.BaseViewModel
import com.ralnolor.mmsc.main.R
import com.ralnolor.mmsc.main.data.LayoutElementParcelable
import com.ralnolor.mmsc.main.http.login.loginRepository

class SettingViewModel : BaseViewModel() {

    val settingDataLiveData = MediatorLiveData<ArrayList<LayoutElementParcelable>>()

    init {
        val list = arrayListOf<LayoutElementParcelable>();
        // Checked so that the version appears as right-hand text, as "V" followed by the app
        // version name.
        list.add(
            LayoutElementParcelable()
                .setTitleId(R.string.login_ui_app_setting_update)
                .setLeftIcon(R.drawable.login_ui_app_setting_update)
                .setChecked(true)
                .setRightDesc("V" + AppUtils.getAppVersionName())
        )
        list.add(
            LayoutElementParcelable()
                .setTitleId(R.string.setting_clear_cache)
                .setLeftIcon(R.drawable.login_ui_mine_setting_personalized_state)
        )
        list.add(
            LayoutElementParcelable()
                .setTitleId(R.string.setting_notifications)
                .setChecked(MMKVUtil.decodeBoolean("setting_notifications", true))
                .setRightIcon(1)
                .setLeftIcon(R.drawable.login_ui_mine_setting_personalized_state)
        )

        list.add(
            LayoutElementParcelable()
                .setLeftIcon(R.drawable.other_about_us_privacy_agreement_icon)
                .setTitleId(R.string.res_title_privacy_agreement)
                .setDesc(Config.PRIVACY_PROTOCOL)
                .setChecked(true)
        )

        list.add(
            LayoutElementParcelable()
                .setLeftIcon(R.drawable.other_about_agreement_icon)
                .setTitleId(R.string.res_title_agreement)
                .setDesc(Config.SERVICE_AGREEMENT)
                .setChecked(true)
        )

        // Set only once. LiveData hands its latest value to each observer that becomes active, so
        // the fragment receives the list as soon as it starts observing.
        settingDataLiveData.setValue(list)
    }

    fun onUserLogOff() {
        // On success the stored user info is cleared and a toast is shown; onCompletion does
        // nothing.
        launchReq({
            loginRepository.unbindYzUser()
        }, onSuccess = {
            LoginServiceManager.getInstance().clearUserInfo()
            ToastUtil.getInstance().show("注销成功")
        }, onCompletion = {
        })
    }
}
