/*
 * Builds a session summary for received messages. A gift message (type 4) becomes the localized
 * gift label, coloured and set in fake bold. Any other type, or a missing received message, keeps
 * the chain's current output.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta

class ReceivedGiftSessionPreview : SessionViewMetaProvider<ReceivedSessionViewMeta>() {

    override fun buildSummary(chain: Stage2<ReceivedSessionViewMeta, CharSequence>): CharSequence {
        val receivedMsg = chain.input.receiveMsg
        return if (receivedMsg?.type == 4) {
            val gift = context.getString(StringResources3.messageHome_topbarGift)
            val coloredGift = gift.withColor(context.resources.getColor(ColorRes2.g2))
            coloredGift.withFakeBold()
        } else {
            chain.output
        }
    }

}
