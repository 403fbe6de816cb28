package unnamed

import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that also answers a long press, which SafeLinkMovementMethod hands to
 * onWidgetClick.
 */
abstract class ClickableLinkSpan : ClickableSpan() {

    abstract fun onWidgetClick(widget: View)
}
