/*
 * Builds the one-line preview of a team message from its type code. Text messages show their text,
 * images and audio show a bold localized label, and type 21 shows an invite string. The chain
 * summary is used when the message is missing, its text is empty, or the type is any other code.
 */
package unnamed

import android.content.Context

import com.netease.cloudmusic.utils.getColorCompat
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

import team.meta.TeamMessage

class TeamMessageDescriber : MessagePreviewRenderer<TeamMessage> {

    override fun describe(chain: MessageItem2<TeamMessage>, context: Context): CharSequence {
        val inner = chain.message ?: return chain.summary

        when (inner.type) {
            // text
            1 -> {
                // Null or empty text falls back to the summary. For example, "" gives the summary
                // and "hi" gives "hi".
                return inner.msgContent?.let {
                    if (it.isNotEmpty()) it else chain.summary
                } ?: chain.summary
            }

            // image
            2 -> {
                return context.getString(R.string.messageHome_photo)
                    .withColor(context.resources.getColorCompat(R.color.g1))
                    .withFakeBold()
            }

            // audio, highlighted while a received one is unread
            3 -> {
                // The theme colour is used only for received audio whose status is not read. Sent
                // audio and read audio use the g1 colour, the same as images.
                val color = if (MsgStatusEnum.read != inner.status && inner.isReceivedMsg) {
                    context.resources.getColorCompat(R.color.theme_100)
                } else {
                    context.resources.getColorCompat(R.color.g1)
                }
                return context.getString(R.string.messageHome_audio)
                    .withColor(color)
                    .withFakeBold()
            }

            21 -> {
                // Returned as plain text with no colour or bold, unlike the image and audio
                // labels.
                return context.getString(R.string.message_inviteJoinFamily)
            }

            else -> {
                return chain.summary
            }
        }
    }

}
