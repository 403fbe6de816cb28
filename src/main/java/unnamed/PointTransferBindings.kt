/*
 * Data-binding adapters for a point-transfer message. One picks the receive button's label and
 * color from the message direction and the transfer status. The other fills the title with the
 * credit amount.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.bae.message.impl.attachment.PointTransferAttachment
import com.netease.bae.message.impl.message.PointTransferMessage

object PointTransferBindings {

    @JvmStatic
    @BindingAdapter("receiveBtnText")
    fun setReceiveButtonText(btn: BaeNormalBtn, msg: PointTransferMessage) {
        // A hidden button always gets empty text, which clears any label left from an earlier
        // binding.
        if (btn.visibility == View.VISIBLE) {
            // For a received message, status 0 shows the receive label and status 1 the received
            // label, both in white. Any other status blanks the text and leaves the color as it
            // was.
            if (msg.isReceivedMsg()) {
                msg.pointTransferStatus.let {
                    when (it) {
                        0 -> {
                            btn.text = btn.context.getString(MessageStringRes.message_receive)
                            btn.setTextColor(getAppColor(CommonColorRes.white))
                        }
                        1 -> {
                            btn.text = btn.context.getText(MessageStringRes.message_received)
                            btn.setTextColor(getAppColor(CommonColorRes.white))
                        }
                        else -> {
                            btn.text = ""
                        }
                    }
                }
            } else {
                // For a sent message, status 1 shows the received label in white_60. Otherwise, a
                // transfer type of "accept" also shows the received label but keeps the current
                // color, and anything else blanks the text.
                if (msg.pointTransferStatus == 1) {
                    btn.text = btn.context.getText(MessageStringRes.message_received)
                    btn.setTextColor(getAppColor(CommonColorRes.white_60))
                } else {
                    if (msg.attachment?.transferType == "accept") {
                        btn.text = btn.context.getText(MessageStringRes.message_received)
                    } else {
                        btn.text = ""
                    }
                }
            }
        } else {
            btn.text = ""
        }
    }

    @JvmStatic
    @BindingAdapter("pointTransferTitle")
    fun setPointTransferTitle(textview: TextView, attachment: PointTransferAttachment) {
        // The credit's toString result fills the format string's placeholder.
        textview.text = String.format(
            textview.context.getString(MessageStringRes.message_transferPoint),
            attachment.credit.toString()
        )
    }
}
