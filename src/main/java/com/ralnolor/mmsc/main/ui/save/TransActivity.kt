/*
 * Hosts a short-lived screen that only shows one popup, picked by the "clazzName" extra: one saves
 * an image to the album, the other shares an H5 link to WeChat. Callers start it through the
 * companion helpers, which put the extras that initView and showShare later read back. Each
 * popup's dismiss callback finishes the activity, and the save and share completions also call
 * finish, so the screen closes once the popup's work ends. Saving first goes through
 * storagePermission, which shows a tips popup while the system request is pending.
 */
package com.ralnolor.mmsc.main.ui.save

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.utils.code.util.BarUtils
import android.utils.code.util.ImageUtils
import android.utils.code.util.LogcatUtil
import android.utils.code.util.PermissionUtils
import android.utils.code.util.ThreadUtils
import android.utils.code.util.ToastUtil
import com.github.forjrking.image.glide.GlideImageLoader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingActivity
import com.ralnolor.mmsc.main.aimpl.wxServiceManager
import com.ralnolor.mmsc.main.databinding.MainTransActivityBinding
import com.ralnolor.mmsc.res.widget.PermissTipsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TransActivity : BaseBindingActivity<MainTransActivityBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Any other value, including null when the extra is missing, matches neither branch, so no
        // popup is shown and the activity stays open.
        val clazzName = intent.getStringExtra("clazzName")
        if (clazzName == SaveImageDialog::class.simpleName) {
            // Finishing in onDismiss ties the activity's life to the popup, so the cancel button
            // also closes the screen.
            XPopup.Builder(this).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        finish()
                    }
                })
                .asCustom(SaveImageDialog(this) {
                    storagePermission {
                        // The bitmap load and the JPEG write run on the IO dispatcher. A null
                        // result from save2Album is reported as failure, and any other result as
                        // success.
                        GlobalScope.launch(Dispatchers.IO) {
                            val saved = ImageUtils.save2Album(
                                GlideImageLoader.getBitmap(intent.getStringExtra("imageUrl")),
                                Bitmap.CompressFormat.JPEG
                            )
                            // The toast and finish are switched back to the main thread because
                            // they touch the UI.
                            ThreadUtils.runOnUiThread {
                                ToastUtil.getInstance().show(if (saved != null) "保存成功" else "保存失败")
                                finish()
                            }
                        }
                    }
                }).show()
        } else if (clazzName == ShareDialog::class.simpleName) {
            showShare()
        }
    }

    private fun showShare() {
        XPopup.Builder(this).hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    finish()
                }
            })
            .asCustom(ShareDialog(this) {
                // it is the scene constant chosen in ShareDialog. The extras are passed as read,
                // so any missing one arrives as null. The trailing lambda finishes the activity
                // whenever shareWX invokes it.
                wxServiceManager.shareWX(
                    this,
                    intent.getStringExtra("title"),
                    intent.getStringExtra("desc"),
                    intent.getStringExtra("h5Url"),
                    intent.getStringExtra("imageUrl"),
                    it
                ) {
                    finish()
                }
            }).show()
    }

    /**
     * Runs block at once if both storage permissions are already granted. Otherwise it shows an
     * explanation popup below the status bar, requests the permissions, and closes the popup on
     * either outcome. It runs block only on grant.
     */
    private fun storagePermission(block: () -> Unit) {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (PermissionUtils.isGranted(*permissions).not()) {
            val basePopupView = XPopup.Builder(this).isDestroyOnDismiss(true)
                .isDarkTheme(true)
                .isViewMode(true)
                .offsetY(BarUtils.getStatusBarHeight())
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(
                    PermissTipsDialog(
                        this, "存储权限使用说明", "用于获取本地扫描内容。"
                    )
                ).show()
            PermissionUtils.permissionGroup(*permissions)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        basePopupView.dismiss()
                        LogcatUtil.d("有权限")
                        block()
                    }

                    // On denial block is skipped and nothing else happens, so the save popup stays
                    // open for another try or for cancel.
                    override fun onDenied() {
                        basePopupView.dismiss()
                        LogcatUtil.d("无权限")
                    }
                }).request()
        } else {
            block()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    companion object {
        /**
         * clazzName is set from the dialog class's simpleName so that it equals the comparison
         * made in initView.
         */
        fun startSaveImage(context: Context, imageUrl: String) {
            val intent = Intent(context, TransActivity::class.java)
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("clazzName", SaveImageDialog::class.simpleName)
            context.startActivity(intent)
        }

        /**
         * Extras are stored by key, so the parameter order, with imageUrl before h5Url, only
         * matters to callers of this method.
         */
        fun startShareH5(
            context: Context,
            title: String,
            desc: String,
            imageUrl: String,
            h5Url: String
        ) {
            val intent = Intent(context, TransActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("desc", desc)
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("h5Url", h5Url)
            intent.putExtra("clazzName", ShareDialog::class.simpleName)
            context.startActivity(intent)
        }
    }
}
