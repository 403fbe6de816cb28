/*
 * Data binding adapter that marks the chosen relative compound drawables as auto-mirrored, so they
 * flip in right-to-left layouts.
 */
package unnamed

import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextViewBindingAdapters {

    @JvmStatic
    @BindingAdapter("supportRtlDrawables")
    fun applyRtlDrawables(textView: TextView, directions: IntArray) {
        val drawables = textView.compoundDrawablesRelative
        for (direction in directions) {
            // Indices follow start, top, end, bottom; values outside 0..3 and empty slots are
            // skipped.
            if (direction in 0..3) {
                val drawable = drawables[direction]
                drawable?.isAutoMirrored = true
            }
        }
    }
}
