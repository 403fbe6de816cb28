/*
 * Builds a dialog like SimpleButtonDialog with an added image, loaded through the IImage service
 * obtained from ServiceFacade, whose address comes from config.title.
 */
package com.netease.appcommon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.appcommon.databinding.SimpleIconDialogBinding
import com.netease.cloudmusic.core.iimage.IImage
import unnamed.ServiceFacade

class SimpleIconDialog : BaeDialog() {
    private fun bindButton(button: TextView) {
        // Same rule as SimpleButtonDialog: the first ActionButton item is bound, otherwise the
        // button stays unbound.
        val tv = config.items?.firstOrNull { it is ActionButton }
        val onClick = if (config.cancelable) View.OnClickListener { dismiss() } else null
        tv?.bindTo(this, button, onClick)
    }

    private fun loadImage4(avatar: SimpleDraweeView) {
        val imageUrl = config.title
        // Visibility checks only for null, while loading also needs non-empty text, so an empty
        // value leaves the view visible with nothing loaded.
        avatar.isVisible = imageUrl != null

        if (imageUrl != null && imageUrl.isNotEmpty()) {
            ServiceFacade.getService(IImage::class.java).loadImage(avatar, imageUrl)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = SimpleIconDialogBinding.inflate(inflater, container, false)
        configClose(binding.close, config.customView?.click)
        bindTitle(binding.title, binding.content)
        bindButton(binding.button)
        loadImage4(binding.image)

        return binding.root
    }
}
