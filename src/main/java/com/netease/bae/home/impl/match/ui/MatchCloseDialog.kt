/*
 * Shows a bottom dialog with a white background and a fade-dim style, displaying text as its
 * action label; any view bound to the click listener dismisses it.
 */
package com.netease.bae.home.impl.match.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.bae.home.impl.databinding.MatchCloseDialogBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.BottomDialogConfig
import unnamed.FadeDimDialog

internal class MatchCloseDialog : CommonDialogFragment() {

    /**
     * Read only when the content view is built, so it must be set before the dialog creates its
     * view; changes made later are not shown.
     */
    var text = ""

    private val closeClickListener = View.OnClickListener { this.onCloseClick(it) }

    override fun createSettings(): BottomDialogConfig {
        return FadeDimDialog().apply {
            background = ColorDrawable(Color.WHITE)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = MatchCloseDialogBinding.inflate(inflater, container, false)
        binding.clickListener = closeClickListener
        binding.actionText.text = text
        return binding.root
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
