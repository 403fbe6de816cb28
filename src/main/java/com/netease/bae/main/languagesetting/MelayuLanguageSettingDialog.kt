/*
 * Centered dialog with a transparent background that hosts a Compose language selection sheet. The
 * languages come from the "keyLanguages" string-list argument. When the sheet reports completion,
 * the dialog stores showMsDialog = false in preferences and dismisses itself. It can be cancelled,
 * but it cannot be dragged and does not dim what lies behind it.
 */
package com.netease.bae.main.languagesetting

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.sp.put
import com.netease.heatup.databinding.DialogMalayuLanguageBinding
import unnamed.BottomDialogConfig
import unnamed.PreferenceProvider
import unnamed.attachFragmentOwners

class MelayuLanguageSettingDialog : CommonDialogFragment() {

    /**
     * Inflated lazily on first use, which happens in createContentView.
     */
    private val binding: DialogMalayuLanguageBinding by lazy {
        DialogMalayuLanguageBinding.inflate(LayoutInflater.from(context))
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            // Transparent, so only the Compose content is visible inside the dialog window.
            background = ColorDrawable(0)
            cancelable = true
            dimEnabled = false
            backPressEnabled = false
            draggable = false
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {

        binding.composeView.attachFragmentOwners(this)
        binding.composeView.background = ColorDrawable(0)
        // Missing arguments or a missing key yield an empty list rather than null.
        val languages = arguments?.getStringArrayList("keyLanguages") ?: emptyList()
        binding.composeView.setContent {
            languageSelectionSheet(languages){
                // The preference is written before dismiss, so the flag is set even as the dialog
                // closes.
                PreferenceProvider.getPreferences("").put("showMsDialog", false).apply()
                dismiss()
            }

        }


        return binding.root
    }

    companion object
}
