/*
 * Sends taps on clickable spans to their onClick, and fires a long-press action after 400 ms on a
 * ClickableLinkSpan. Touches outside any link go to the standard Touch handling. A long press sets
 * linkHandled, which makes the next release or cancel consume the event without clicking, and
 * clearPressState then resets it. As a singleton, the flag and pending callbacks are shared by
 * every TextView using it.
 */
package unnamed

import android.os.Handler
import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object SafeLinkMovementMethod : LinkMovementMethod() {

    private var linkHandled = false
    /**
     * Bound to the looper of the thread that first uses this object; long-press callbacks run on
     * that thread.
     */
    private val handler = Handler()

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action


        // Only press and release are hit-tested; moves and other actions fall through to Touch at
        // the end.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x = event.x.toInt()
            var y = event.y.toInt()
            if (action == MotionEvent.ACTION_UP) handler.removeCallbacksAndMessages(null)

            // Converts the touch point to layout coordinates. For example, x 50 with left padding
            // 10 and scrollX 0 becomes 40.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val right = layout.getLineRight(line)

            // A touch past the end of the line's text counts as outside any link, so it is not
            // snapped to the last character.
            if (x >= right) {
                if (linkHandled) {
                    clearPressState(widget)
                    return true
                } else {
                    Touch.onTouchEvent(widget, buffer, event)
                }
                return false
            }

            // An out-of-range offset is logged and handled as a plain touch.
            val off = try {
                layout.getOffsetForHorizontal(line, x.toFloat())
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                Touch.onTouchEvent(widget, buffer, event)
                return false
            }


            val links = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        handler.postDelayed({
                            onLongPress(links, widget)
                        }, 400)
                    }
                    MotionEvent.ACTION_UP -> {
                        handler.removeCallbacksAndMessages(null)
                        // After a long press, the release only clears state, so the link does not
                        // also get clicked.
                        if (!linkHandled) {
                            links[0].onClick(widget)
                        }
                        clearPressState(widget)
                    }
                }
                return true
            } else if (linkHandled) {
                clearPressState(widget)
                return true
            } else {
                Touch.onTouchEvent(widget, buffer, event)
                return false
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancel drops any pending long press.
            handler.removeCallbacksAndMessages(null)
            if (linkHandled) {
                clearPressState(widget)
                return true
            }
        }


        return Touch.onTouchEvent(widget, buffer, event)
    }

    private fun clearPressState(tv: TextView) {
        linkHandled = false
        tv.onCancelPendingInputEvents()
    }

    private fun onLongPress(links: Array<ClickableSpan>, widget: TextView) {
        val link = links[0]
        // Only a ClickableLinkSpan reacts to a long press. Other spans leave linkHandled false, so
        // the later release still clicks them.
        if (link is ClickableLinkSpan) {
            linkHandled = true
            link.onWidgetClick(widget)
            widget.onCancelPendingInputEvents()
        }
    }
}
