/*
 * Draws a URL span in the configured link color without an underline, and on click opens its url
 * through KRouter's internal route using the view's context.
 */
package parser

import android.content.Context
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.netease.appservice.router.KRouter
import unnamed.LinkStyleConfig

/**
 * 无下划线的span
 */
class NoUnderLineLinkSpan(url: String) : URLSpan(url) {
    private val style  = LinkStyleConfig()
    override fun onClick(widget: View) {
        KRouter.routeInternal(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This must come after the super call, because the base span sets its own underline and
        // link color.
        ds.isUnderlineText = false
        ds.color = style.color
    }
}
