/*
 * Clickable text span whose colour, underline and background highlight come from overridable
 * properties.
 */
package unnamed

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.netease.cloudmusic.common.ApplicationWrapper

abstract class ColoredClickableSpan : ClickableSpan() {

    open var textColor = 0

    open val isUnderlined = false

    open val isHighlighted = false

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isUnderlined
        // A textColor of 0 counts as unset, so the normalCLink resource colour is read through the
        // application context instead.
        val color =
            if (textColor != 0) {
                textColor
            } else {
                val context = ApplicationWrapper.getInstance()
                context.resources.getColor(ColorRes4.normalCLink)
            }
        ds.color = color
        // Highlighted spans get a light grey background; otherwise the background is set to
        // transparent.
        ds.bgColor = if (isHighlighted) Color.LTGRAY else Color.TRANSPARENT
    }

}
