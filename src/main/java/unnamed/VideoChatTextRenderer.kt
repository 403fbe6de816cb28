/*
 * Builds a message preview. Video-chat messages show a fixed, fake-bold label whose color depends
 * on read state. Any other message falls back to the chain's summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.VideoChatMessage
import com.netease.cloudmusic.utils.getColorCompat

class VideoChatTextRenderer : MessagePreviewRenderer<SingleMessage>{


    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        // Read messages get color g1 and unread ones k1. The text and bold styling are the same in
        // both cases.
        if(chain.message is VideoChatMessage) {
            return if(chain.read()) {
                context.getString(StringResources3.messageHome_videoChat)
                        .withColor(context.resources.getColorCompat(ColorRes2.g1))
                        .withFakeBold()
            } else {
                context.getString(StringResources3.messageHome_videoChat)
                        .withColor(context.resources.getColorCompat(ColorRes2.k1))
                        .withFakeBold()
            }
        }
        return chain.summary
    }
}
