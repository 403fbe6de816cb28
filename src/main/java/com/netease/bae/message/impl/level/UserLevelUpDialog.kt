/*
 * Shows a fixed-width, centered level-up dialog whose two text bindings are filled from the
 * "avatar" and "level" fragment arguments. A debounced click listener handles its two buttons: one
 * opens the page mapped to the "rn_userlevel" key and then dismisses, the other only dismisses.
 */
package com.netease.bae.message.impl.level

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.R
import com.netease.bae.message.databinding.FragmentLevelUpBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.OnDebounceClickListener
import com.netease.cloudmusic.utils.dp
import unnamed.BottomDialogConfig

class UserLevelUpDialog : CommonDialogFragment() {

    override fun canDismiss(): Boolean {
        return true
    }

    /**
     * The debounce guards against repeated taps; clicks on views other than the two ids listed
     * fall through the when and do nothing.
     */
    private val clickListener = OnDebounceClickListener { v ->
        when (v.id) {
            R.id.see_my_level -> {
                KRouter.routeInternal(requireActivity(), WebUrlResolver.instance.resolveMappedUrl("rn_userlevel"))
                dismiss()
            }
            R.id.close -> {
                dismiss()
            }
        }
    }

    override fun createSettings(): BottomDialogConfig {
        // Back press and outside touches are both turned off, so the dialog closes through the
        // click listener; the window background is transparent and the width is 267 dp.
        return super.createSettings().apply {
            cancelable = false
            draggable = true
            cancelOnTouchOutside = false
            width = dp(267)
            gravity = Gravity.CENTER
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLevelUpBinding.inflate(inflater, container, false)
        // A missing arguments bundle or a missing key both fall back to an empty string, so the
        // bindings never receive null.
        val avatar = arguments?.getString("avatar") ?: ""
        val level = arguments?.getString("level") ?: ""
        binding.setName(avatar)
        binding.setSubtitle(level)
        binding.setClickListener(clickListener)
        return binding.root
    }

}
