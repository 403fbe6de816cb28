/*
 * Builds the session summary: a received message of type 3 gets the localized audio label, colored
 * g2 and fake-bold. Otherwise, including a null receiveMsg, the chain's existing output passes
 * through.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta

class AudioMessageSummaryProvider : SessionViewMetaProvider<ReceivedSessionViewMeta>() {
    override fun buildSummary(chain: Stage2<ReceivedSessionViewMeta, CharSequence>): CharSequence {
        // 类型 3 为语音消息
        if (chain.input.receiveMsg?.type == 3) {
            val atString = context.getString(MessageStringIds.messageHome_audio)
            val audioHint =
                atString.withColor(context.resources.getColor(ColorRes.g2)).withFakeBold()
            return audioHint
        }
        return chain.output
    }
}
