/*
 * Shows a bottom popup with two WeChat share targets and a cancel button. Each target button
 * passes a different SendMessageToWX.Req scene constant to the caller's block, and the block
 * decides how to share.
 */
package com.ralnolor.mmsc.main.ui.save

import android.content.Context
import android.view.LayoutInflater
import com.lxj.xpopup.core.BottomPopupView
import com.ralnolor.mmsc.main.R
import com.ralnolor.mmsc.main.databinding.MainShareDialogBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class ShareDialog(context: Context, val block: (Int) -> Unit) :
    BottomPopupView(context) {

    private lateinit var binding: MainShareDialogBinding

    override fun getImplLayoutId(): Int {
        return R.layout.main_share_dialog
    }

    override fun addInnerContent() {
        val view = LayoutInflater.from(context)
            .inflate(implLayoutId, bottomPopupContainer, false)
        bottomPopupContainer.addView(view)
        binding = MainShareDialogBinding.bind(view)
    }

    /**
     * init reads binding, so addInnerContent must have run first, or the lateinit access throws.
     * Like save in the other popup, the target buttons do not dismiss, so the caller's block
     * handles what follows.
     */
    override fun init() {
        super.init()
        binding.btWx.setOnClickListener {
            block.invoke(SendMessageToWX.Req.WXSceneSession)
        }
        binding.btWxM.setOnClickListener {
            block.invoke(SendMessageToWX.Req.WXSceneTimeline)
        }
        binding.btCancel.setOnClickListener {
            dismiss()
        }
    }
}
