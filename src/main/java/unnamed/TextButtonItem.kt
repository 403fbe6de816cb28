/*
 * Builds a bold, centred 16sp text button cell for a dialog, with a solid rounded background; a
 * click runs the supplied listener with the dialog and view, or dismisses the dialog when no
 * listener was given.
 */
package unnamed

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.dp

class TextButtonItem(
    context: FragmentActivity,
    marginTop: Int,
    private val content: String,
    private val listener: ((CommonDialogFragment?, View) -> Unit)? = null
) : MarginCell<TextView>(context, marginTop) {


    /**
     * Built once at construction, so createView returns the same instance on every call.
     */
    private val textView: TextView = TextView(context).apply {
        text = content
        textSize = 16f
        gravity = Gravity.CENTER
        setTypeface(null, Typeface.BOLD)
        setTextColor(getColor(ColorResources5.white_100))
        // The corner radius is 24dp.
        background = GradientBuilder
            .solid(getColor(ColorResources5.multi_row_selected))
            .withCorner(CornerRadius.dp(24f))
            .build()

        setOnClickListener { view -> onButtonClicked(view) }
    }

    private fun onButtonClicked(view: View) {
        val customListener = this.listener
        if (customListener != null) {
            customListener.invoke(this.getDialog(), view)
            // Returning here leaves dismissal to the listener, so the dialog stays open unless the
            // listener closes it.
            return
        }
        // If getDialog returns null, the click does nothing.
        this.getDialog()?.dismiss()
    }

    override fun createLayoutParams(): LinearLayout.LayoutParams {
        // Full width. The button is 46dp high with 20dp margins on each side.
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dp(46)
        ).apply {
            marginStart = dp(20)
            marginEnd = dp(20)
        }
    }

    override fun createView(): TextView {
        return textView
    }
}
