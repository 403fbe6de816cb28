/*
 * Supplies a bold, centered, 16sp TextView as a MarginCell. The top margin goes to the base class,
 * and one horizontal margin is applied to both sides. The view is built once at construction, and
 * createView returns that same instance on every call.
 */
package unnamed

import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.utils.dp

class CenteredTextItem(
    context: FragmentActivity,
    marginTop: Int = 24.dp,
    private val text: CharSequence,
    private val horizontalMargin: Int = 0.dp
) : MarginCell<TextView>(context, marginTop) {

    private val textView = TextView(context).apply {
        textSize = 16F
        setTextColor(getColor4(ColorResources.colorGradientG1))
        setTypeface(null, Typeface.BOLD)
        gravity = Gravity.CENTER
        setText(this@CenteredTextItem.text)
    }

    override fun createLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Both sides share one value, so the wrap-content text stays symmetric. With the
            // default of 0 it has no side inset.
            marginStart = horizontalMargin
            marginEnd = horizontalMargin
        }
    }

    override fun createView(): TextView {
        return textView
    }

}
