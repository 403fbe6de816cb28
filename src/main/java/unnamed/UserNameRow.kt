/*
 * Provides a list cell showing a user's nickname and age as bold, centered 16sp text across the
 * full width with 16dp side margins. The top margin is passed on to MarginCell.
 */
package unnamed

import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.utils.dp
import com.netease.heatup.R

internal class UserNameRow(
    context: FragmentActivity,
    marginTop: Int,
    private val user: UserBase?,
) : MarginCell<TextView>(context, marginTop) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(getColor(R.color.g1))
        typeface = Typeface.DEFAULT_BOLD
        // With a null user, string templates print "null" for both parts.
        text = "${user?.nickname} ${user?.age}"
    }

    override fun createLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = 16.dp()
        layoutParams.marginEnd = 16.dp()
        return layoutParams
    }

    override fun createView(): TextView {
        // Returns the same TextView built at construction on every call.
        return textView
    }
}
