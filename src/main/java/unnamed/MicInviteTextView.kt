/*
 * Margin cell wrapping one TextView that is built when the cell is created. The text is 20sp in
 * colour k1, with the ic_mic_chats start drawable 6dp from the chatRoom_inviteJoinMicDesc text.
 * createView returns that same instance, and the layout params wrap content on both axes.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.utils.dp
import utils.setStartDrawableResId

class MicInviteTextView(
    context: FragmentActivity,
    marginTop: Int,
) : MarginCell<TextView>(context, marginTop) {

    private val textView = TextView(context).apply {
        textSize = 20f
        setTextColor(getColor(ColorResources5.k1))
        setStartDrawableResId(DrawableResources6.ic_mic_chats)
        compoundDrawablePadding = dp(6)
        text = getString(StringResources7.chatRoom_inviteJoinMicDesc)
    }

    override fun createView() = textView

    override fun createLayoutParams() = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

}
