/*
 * Splits a text view's node into one node for the measured text area plus four margin nodes around
 * it, so the text box and its padding are reported separately. map returns null when the view is
 * gone and an empty list for views that are not text views. Text width is the widest line when
 * every line but the last ends in a newline, else the boring-layout width, else the desired width.
 * That width is capped at the view width and then reduced by the horizontal compound padding.
 */
package unnamed

import android.text.BoringLayout
import android.text.Layout
import android.widget.TextView
import kotlin.math.ceil

class TextBoundsSplitter : ListMapper<ViewNode> {

    override fun map(input: ViewNode): List<ViewNode>? {
        val view = input.viewRef.get() ?: return null
        return if (view is TextView) {
            splitTextNodes(view, input)
        } else {
            // do nothing
            emptyList()
        }
    }

    private fun splitTextNodes(view: TextView, data: ViewNode): List<ViewNode> {
        val nodes = ArrayList<ViewNode>()
        val textWidth = measureTextWidth(view)
        val textHeight = measureTextHeight(view)

        // The margin nodes get ids viewId+1 to viewId+4, the text node keeps viewId, and each node
        // copies the source timestamp.
        nodes.add(ViewNode(view, data.viewId + 1, data.x, data.y, (data.width - textWidth) / 2, data.height).apply { timestamp = data.timestamp })
        nodes.add(ViewNode(view, data.viewId + 2, data.x + view.compoundPaddingLeft, data.y - data.height + view.compoundPaddingTop, textWidth, (data.height - textHeight) / 2).apply { timestamp = data.timestamp })
        nodes.add(ViewNode(view, data.viewId + 3, data.x + view.compoundPaddingLeft, data.y, textWidth, (data.height - textHeight) / 2).apply { timestamp = data.timestamp })
        nodes.add(ViewNode(view, data.viewId + 4, data.x + data.width - view.compoundPaddingRight, data.y, (data.width - textWidth) / 2, data.height).apply { timestamp = data.timestamp })

        nodes.add(ViewNode(view, data.viewId, data.x + view.compoundPaddingLeft, data.y - view.compoundPaddingBottom, textWidth, textHeight).apply { timestamp = data.timestamp })
        return nodes
    }

    private fun measureTextWidth(view: TextView): Int {
        val layout = view.layout
        var w = measureLayoutWidth(layout)

        // isBoring returns null for text that is not boring
        var m: BoringLayout.Metrics? = BoringLayout.Metrics()
        // isBoring is queried only for wrapped text; otherwise the fresh metrics keep width 0, so
        // the line width is used.
        if (w < 0) {
            m = BoringLayout.isBoring(view.text, view.paint, m)
        }
        w = (m?.width ?: 0)
                .takeIf { it != 0 }
                ?: if (w >= 0) w else ceil(Layout.getDesiredWidth(view.text, view.paint)).toInt()

        // Capping before subtracting padding keeps the result inside the view; a measured 300 in a
        // 200-wide view with 20 of padding gives 180.
        w = minOf(w, view.width)

        w -= (view.compoundPaddingLeft + view.compoundPaddingRight)
        return w
    }

    private fun measureTextHeight(view: TextView): Int {
        return minOf(view.height, view.layout.height) - (view.compoundPaddingTop + view.compoundPaddingBottom)
    }

    private fun measureLayoutWidth(view: Layout): Int {
        var maxWidth = 0f
        val lineCount = view.lineCount
        val text = view.text
        // A line that does not end in a newline means the layout wrapped it, so -1 tells the
        // caller to measure another way.
        for (i in 0 until (lineCount - 1)) {
            if (text[view.getLineEnd(i) - 1] != '\n') {
                return -1
            }
        }
        for (i in 0 until lineCount) {
            maxWidth = maxWidth.coerceAtLeast(view.getLineWidth(i))
        }

        return ceil(maxWidth.toDouble()).toInt()
    }
}
