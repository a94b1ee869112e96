/*
 * Extension functions that configure a shared toolbar layout binding. setToolbar does the real
 * work: it installs the toolbar as the activity's action bar, applies ImmersionBar status-bar
 * options, sets the title text and colour, picks the back icon, and shows or hides the bottom
 * line. setImmerseToolbar and the Fragment overload call it with mostly default values. The
 * remaining helpers put custom views into the left, right or centre containers, or show a
 * clickable right-hand text.
 */
package com.ralnolor.mmsc.res.widget.toolbar

import android.text.TextUtils
import android.utils.code.util.ColorUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ralnolor.mmsc.res.R
import com.ralnolor.mmsc.res.databinding.ResToolbarBinding

//----------------- toolbar start  ---------------
fun ResToolbarBinding.setImmerseToolbar(activity: AppCompatActivity) {
    // Only the status-bar margin differs from the defaults, so the title is empty and the icon and
    // title are white.
    setToolbar(activity = activity, isTitleBarMarginTop = true)
}

fun ResToolbarBinding.setToolbar(fragment: Fragment) {
    // Uses every default; the fragment must currently be attached to an AppCompatActivity for the
    // cast to hold.
    val activity = fragment.activity as AppCompatActivity
    setToolbar(activity)
}

@JvmOverloads
fun ResToolbarBinding.setToolbar(
    activity: AppCompatActivity,
    title: String = "",
    isKeyboardEnable: Boolean = false,
    isTitleBarMarginTop: Boolean = false,
    isStatusBarDarkFont: Boolean = false,
    isShowBackIcon: Boolean = true,
    backIcon: Int = 0,
    isDarkIcon: Boolean = false,
    isDarkTitleColor: Boolean = false,
    isShowLine: Boolean = false,
    bgColor: Int = 0
) {
    activity.setSupportActionBar(resToolbar)
    activity.supportActionBar!!.setHomeButtonEnabled(true)
    // Blanks the action bar's own title so that only centerTitle shows text.
    activity.supportActionBar!!.title = ""
    //状态栏沉浸  keyboardEnable(false)键盘模式，默认软件盘自动弹出。设置该属性表示是否允许在页面显示的时候直接显示输入键盘
    val immersionBar = ImmersionBar.with(activity)
    with(immersionBar) {
        keyboardEnable(isKeyboardEnable)
        // Dark status text when asked for, and always with dark icons, so the two go together.
        statusBarDarkFont(isStatusBarDarkFont || isDarkIcon)
    }

    //根源解释：当界面有toolBar（或者有状态栏固定高度）的时候,直接titleBar()布局就会达到toolbar的底部，这样效果就不好了。所以一般都要在xml自定义根目录设置toolbar高度
    if (isTitleBarMarginTop) {
        // Adds a top margin to the toolbar equal to the status-bar height, so it sits below the
        // immersive status bar.
        immersionBar.titleBarMarginTop(resToolbar)
    }
    // The options set above take effect only when init is called, so they must all come before it.
    immersionBar.init()
    centerTitle.text = title
    // A value of 0 keeps the layout's own background.
    if (bgColor != 0) {
        root.setBackgroundColor(ColorUtils.getColor(bgColor))
    }
    if (isDarkTitleColor) {
        centerTitle.setTextColor(ContextCompat.getColor(root.context, R.color.res_color_black))
    } else {
        centerTitle.setTextColor(ContextCompat.getColor(root.context, R.color.res_color_white))
    }

    //默认白色返回键和文字
    if (isShowBackIcon) {
        // An explicit backIcon wins, then isDarkIcon picks black, otherwise white. For example,
        // backIcon=0 with isDarkIcon=true gives the black arrow.
        when {
            backIcon != 0 -> resToolbar.setNavigationIcon(backIcon)
            isDarkIcon -> {
                resToolbar.setNavigationIcon(R.drawable.res_back_icon_black)
            }
            else -> {
                resToolbar.setNavigationIcon(R.drawable.res_back_white_icon)
            }
        }
    }
    resToolbarLine.visibility = if (isShowLine) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun ResToolbarBinding.addLeftView(
    view: View
) {
    leftV.addView(view)
}

fun ResToolbarBinding.addRightView(
    view: View
) {
    // The right container holds a single view: earlier ones are removed, whereas addLeftView keeps
    // appending.
    rightV.removeAllViews()
    rightV.addView(view)
}

fun ResToolbarBinding.addCenterView(
    view: View
) {
    // A custom centre view replaces the title text by hiding centerTitle.
    centerV.addView(view)
    centerV.visibility = View.VISIBLE
    centerTitle.visibility = View.GONE
}

@JvmOverloads
fun ResToolbarBinding.showRightText(
    rightText: String = "",
    rightTextColor: Int = 0,
    block: () -> Unit
) {
    // With empty text it returns early, so the view stays unchanged and block is never attached.
    if (TextUtils.isEmpty(rightText)) return
    toolbarRightTv.visibility = View.VISIBLE
    toolbarRightTv.text = rightText
    // A value of 0 keeps the current text colour.
    if (rightTextColor != 0) {
        toolbarRightTv.setTextColor(ColorUtils.getColor(rightTextColor))
    }
    toolbarRightTv.setOnClickListener {
        block.invoke()
    }
}
//----------------- toolbar end  ---------------
