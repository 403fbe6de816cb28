/*
 * Builds the preview text for a MaleUserRewardsMessage as an icon followed by the emoji-processed
 * content in one color; other messages fall back to the chain's summary.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.netease.appcommon.ui.IEmoji
import com.netease.bae.message.impl.external.MaleUserRewardsMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.getColorCompat

class MaleRewardsTextRenderer : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val message = chain.message
        if (message is MaleUserRewardsMessage) {
            val content = message.charSequence
            if (content != null && content.isNotEmpty()) {
                val service = ServiceLocator.instance.getService(IEmoji::class.java)
                val text: CharSequence = service.emojiProcess(content)
                val ssb = SpannableStringBuilder()
                // The leading space is a placeholder that the icon span covers; for example,
                // content abc gives " abc", with the icon over index 0 to 1 and the color over 1
                // to 4.
                ssb.append(" ")
                ssb.append(text)
                val icon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_msg_detail_points)
                if (icon != null) {
                    val size = DimensionUtils.dpToPx(16f)
                    icon.setBounds(0, 0, size, size)
                    val span = VerticalImageSpan(icon)
                    ssb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val color = context.resources.getColorCompat(R.color.k1)
                // EXCLUSIVE_INCLUSIVE lets text appended at the end take the color too.
                ssb.setSpan(ForegroundColorSpan(color), 1, ssb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                return ssb
            }
            // A rewards message with null or empty content previews as an empty string, not as the
            // summary.
            return ""
        }
        return chain.summary
    }
}
