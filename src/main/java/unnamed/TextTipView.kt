/*
 * Shows a fixed string as one horizontally centred 14sp text cell below a top margin, sized to
 * wrap its content, with 16dp start and end margins.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.utils.dp

class TextTipView(context: FragmentActivity, marinTop: Int, private val content: String) :
    MarginCell<TextView>(context, marinTop) {
    /**
     * The TextView is built once, at construction, so createView returns this same instance on
     * every call.
     */
    private val textView = TextView(context).apply {
        textSize = 14F
        setTextColor(getColor(R.color.g1))
        text = content
        gravity = Gravity.CENTER_HORIZONTAL
    }

    override fun createView(): TextView = textView

    override fun createLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            .apply {
                marginStart = 16.dp()
                marginEnd = 16.dp()
            }
    }
}
