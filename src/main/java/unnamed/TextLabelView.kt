/*
 * Builds a bold 20sp text label that is sized to its content, with the top margin handled by
 * MarginCell.
 */
package unnamed

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

class TextLabelView(context: FragmentActivity, marginTop: Int, private val content: String) :
    MarginCell<TextView>(context, marginTop) {

    private val view: TextView

    /**
     * The TextView is built once here, so every call to createView returns this same instance.
     */
    init {
        val textView = TextView(context).apply {
            textSize = 20f
            setTextColor(context.getColor(ColorResources5.g1))
            setTypeface(null, Typeface.BOLD)
            setText(content)
        }

        view = textView
    }

    override fun createView(): TextView {
        return view
    }

    /**
     * Wrap-content in both directions keeps the label only as large as its text.
     */
    override fun createLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
