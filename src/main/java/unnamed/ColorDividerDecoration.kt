/*
 * Reserves space under each row except the last one and paints the set drawable there. Neither
 * happens until setDrawable is called. Both getItemOffsets and onDraw find the last row from the
 * adapter's item count, so the final item of the data never gets a divider, even when it scrolls
 * into view.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider under every row of a vertical list but the last, inset by [startDp] and [endDp]
 * from the list's sides. [height] is the divider's height in pixels; 0 takes one pixel.
 */
class ColorDividerDecoration(
    context: Context,
    height: Int,
    startDp: Float,
    endDp: Float,
) : RecyclerView.ItemDecoration() {

    private val metrics = context.resources.displayMetrics
    /**
     * Any value below 1, negatives included, becomes 1.
     */
    private val height = if (height > 0) height else 1
    /**
     * Converts dp to px and truncates. For example, 16dp at density 2.75 is 44px, and 4.5dp at
     * density 1.5 is 6.75, which becomes 6.
     */
    private val start = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startDp, metrics).toInt()
    private val end = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, endDp, metrics).toInt()
    private var drawable: Drawable? = null

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, last is 4, so positions 0 to 3 get an offset. With no adapter, last is -1
        // and the range is empty.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (drawable != null && position in 0 until last) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips children with no adapter position, which returns -1, and skips the last item.
            if (position < 0 || position >= last) continue
            // The divider begins just below the child and its bottom margin, inside the space that
            // getItemOffsets reserved.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft + start, top, parent.width - parent.paddingRight - end, top + height)
            divider.draw(c)
        }
    }
}
