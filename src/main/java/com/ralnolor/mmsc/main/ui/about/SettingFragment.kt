/*
 * Shows a settings screen with a toolbar, a RecyclerView of setting rows and two account buttons.
 * The row list comes from SettingViewModel's LiveData and is handed to SettingAdapterNew, which
 * draws each row with either a switch or an arrow. Row taps are routed by each row's title
 * resource id. Toggling notifications saves the flag and rebinds that row, while the two agreement
 * rows open through AppServiceManager. The log-out button clears the stored user info, the log-off
 * button asks the view model to unbind the account, and whenever the login state reports LOGOUT
 * the hosting activity is finished.
 */
package com.ralnolor.mmsc.main.ui.about

import android.content.Context
import android.utils.code.util.ColorUtils
import android.utils.code.util.MMKVUtil
import android.utils.code.util.StringUtils
import android.utils.code.util.ToastUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralnolor.mmsc.common.aservice.ILoginUIService
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingFragment
import com.ralnolor.mmsc.main.R
import com.ralnolor.mmsc.main.data.LayoutElementParcelable
import com.ralnolor.mmsc.main.databinding.MainSettingFragmentBinding
import com.ralnolor.mmsc.main.databinding.MainSettingItemBinding
import com.ralnolor.mmsc.res.widget.toolbar.setToolbar

class SettingFragment : BaseBindingFragment<MainSettingFragmentBinding>() {

    companion object {

        fun getInstance(): SettingFragment {
            return SettingFragment()
        }
    }

    /**
     * The viewModels delegate scopes this to the fragment, so the row list built in the view
     * model's init survives configuration changes.
     */
    private val viewModel by viewModels<SettingViewModel>()
    /**
     * Filled only through submitList, with the list the view model publishes.
     */
    private val settingAdapter = SettingAdapterNew()

    override fun initView() {
        binding.toolbar?.setToolbar(
            requireActivity() as AppCompatActivity,
            "设置",
            isShowBackIcon = true,
            isDarkIcon = false,
            isDarkTitleColor = false,
        )
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = settingAdapter
    }

    override fun initData() {
        // Both account buttons are hidden only when nobody is logged in; otherwise they keep the
        // visibility set in the layout.
        if (!LoginServiceManager.getInstance().isLogin()) {
            binding.userSafeLoginOut.visibility = View.GONE
            binding.userLogOff.visibility = View.GONE
        }
        viewModel.settingDataLiveData.observe(this) {
            settingAdapter.submitList(it)
        }
        // Finishes the hosting activity whenever the login state becomes LOGOUT, which covers both
        // account buttons if clearing the user info drives that state.
        LoginServiceManager.getInstance().userInfoState().observe(this) {
            if (it == ILoginUIService.UserInfoState.LOGOUT) {
                requireActivity().finish()
            }
        }
    }

    override fun initListener() {
        settingAdapter.setOnItemClickListener(this::onItemClick)
        binding.userSafeLoginOut.setOnClickListener(this::onClick)
        binding.userLogOff.setOnClickListener(this::onClick)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Both buttons share this handler, so the clicked view is told apart by identity against
        // the binding's views.
        if (view == binding.userSafeLoginOut) {
            LoginServiceManager.getInstance().clearUserInfo()
        } else if (view == binding.userLogOff) {
            viewModel.onUserLogOff()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        super.onItemClick(adapter, v, position)
        val element = settingAdapter.getItem(position)
        // Rows are matched by title resource id; a null item yields null and matches no branch.
        when (element?.titleId) {
            R.string.setting_notifications -> {
                // The flipped flag is saved under the same key the view model reads at start,
                // where the default is true. The row is then rebound so the switch shows the new
                // state.
                element.isChecked = !element.isChecked
                MMKVUtil.encode("setting_notifications", element.isChecked)
                settingAdapter.notifyItemChanged(position)
            }

            R.string.setting_clear_cache -> {
                ToastUtil.getInstance().show("清理完成")
            }

            R.string.res_title_privacy_agreement -> {
                // Opens the agreement with the row's title text and the desc the view model took
                // from Config.
                AppServiceManager.getInstance().agreement(requireContext(), getString(element.titleId), element.desc)
            }

            R.string.res_title_agreement -> {
                AppServiceManager.getInstance().agreement(requireContext(), getString(element.titleId), element.desc)
            }
        }
    }

    class SettingAdapterNew : BaseQuickAdapter<LayoutElementParcelable, SettingAdapterNew.VH>() {
        /**
         * Inflates its own row binding through the default argument, without attaching it to the
         * parent, as RecyclerView requires of item views.
         */
        class VH(
            parent: ViewGroup,
            val binding: MainSettingItemBinding = MainSettingItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root) {
        }

        override fun onBindViewHolder(
            holder: VH,
            position: Int,
            item: LayoutElementParcelable?
        ) {
            if (item == null) {
                return
            }
            val binding = holder.binding
            binding.itemLeftIconIv.setImageResource(item.leftIcon)
            // rightIcon == 1 marks a row with a switch instead of the arrow icon
            if (item.rightIcon == 1) {
                // Unlike GONE, INVISIBLE keeps the arrow's space in the layout while the switch is
                // shown.
                binding.itemRightIconIv.visibility = View.INVISIBLE
                binding.switch1.visibility = View.VISIBLE
                binding.switch1.isChecked = item.isChecked
            } else {
                binding.switch1.visibility = View.GONE
                binding.itemRightIconIv.visibility = View.VISIBLE
                binding.itemRightIconIv.setImageResource(R.drawable.res_into_icon)
            }
            binding.itemTitleTv.text = StringUtils.getString(item.titleId)
            // isChecked also controls the right-hand text. Only checked rows show getRightDesc(),
            // so turning the notification switch off clears that text.
            if (item.isChecked) {
                binding.itemRightDescTv.setTextColor(ColorUtils.getColor(R.color.res_color_C9C9C9))
                binding.itemRightDescTv.text = item.getRightDesc()
            } else {
                binding.itemRightDescTv.text = ""
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VH {
            return VH(parent)
        }

    }
}
