/*
 * Shows a bottom popup with save and cancel buttons: its layout is inflated into the popup's
 * container and bound, then save runs the caller's block while cancel dismisses the popup.
 */
package com.ralnolor.mmsc.main.ui.save

import android.content.Context
import android.view.LayoutInflater
import com.lxj.xpopup.core.BottomPopupView
import com.ralnolor.mmsc.main.R
import com.ralnolor.mmsc.main.databinding.MainSaveImageDialogBinding

class SaveImageDialog(context: Context, val block: () -> Unit) :
    BottomPopupView(context) {

    private lateinit var binding: MainSaveImageDialogBinding

    override fun getImplLayoutId(): Int {
        return R.layout.main_save_image_dialog
    }

    override fun addInnerContent() {
        val view = LayoutInflater.from(context)
            .inflate(implLayoutId, bottomPopupContainer, false)
        bottomPopupContainer.addView(view)
        binding = MainSaveImageDialogBinding.bind(view)
    }

    override fun init() {
        super.init()
        // Save only invokes block and does not dismiss, so closing the popup after saving is left
        // to the caller.
        binding.btSave.setOnClickListener {
            block.invoke()
        }
        binding.btCancel.setOnClickListener {
            dismiss()
        }
    }
}
