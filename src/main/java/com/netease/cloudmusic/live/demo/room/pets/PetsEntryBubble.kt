/*
 * Shows a text bubble whose background and line limit depend on how wide the text measures.
 * bindMeta measures the string with a fresh Paint, compares its width against a fixed threshold,
 * and then picks either the multi-line background with up to three lines or the single-line one
 * with one line.
 */
package com.netease.cloudmusic.live.demo.room.pets

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.DualIconTextBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.sp
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.ViewHost

class PetsEntryBubble(
    host: Fragment, locate: ViewHost
) : PluginBase<DualIconTextBinding, Any>(locate, host) {

    /**
     * Reused across bindMeta calls; getTextBounds overwrites it on each measurement.
     */
    val bounds by lazy { Rect() }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_pets_entry_bubble
    }

    override fun bindMeta(meta: Any, enter: Boolean) {
        super.bindMeta(meta, enter)
        // The meta must be a String, or this cast throws ClassCastException.
        val text = meta as String
        val paint = Paint()
        // The text is measured at 8sp in the default typeface, so the wrap decision assumes those
        // settings.
        val textSize = 8.sp()
        paint.textSize = textSize
        paint.typeface = Typeface.DEFAULT
        paint.getTextBounds(text, 0, text.length, bounds)
        // Text wider than the single-line bubble switches to the multi-line background.
        if (bounds.width() > dp(90)) {
            getBinding()?.leftIcon?.setBackgroundResource(DrawableIds.icon_background_pets_entry_bubble)
            getBinding()?.titleText?.maxLines = 3
        } else {
            getBinding()?.leftIcon?.setBackgroundResource(DrawableIds.icon_background_pets_entry_bubble_single)
            getBinding()?.titleText?.maxLines = 1
        }
        // Lets the icon's drawable flip in right-to-left layouts.
        getBinding()?.leftIcon?.drawable?.isAutoMirrored = true
        getBinding()?.titleText?.text = text
    }
}
