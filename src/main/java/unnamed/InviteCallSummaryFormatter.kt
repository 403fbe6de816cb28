/*
 * Rewrites the session-list summary for received call invitations. A voice or video invite whose
 * msgType is not allInvite gets a localized text in the b_75 color with withFakeBold. Every other
 * message keeps the chain's current output.
 */
package unnamed

import com.netease.bae.message.impl.message.InviteCallMessage
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta

class InviteCallSummaryFormatter : SessionViewMetaProvider<ReceivedSessionViewMeta>() {

    override fun buildSummary(chain: Stage2<ReceivedSessionViewMeta, CharSequence>): CharSequence {
        val inputMessage = chain.input.receiveMsg
        if (inputMessage is InviteCallMessage) {
            if (inputMessage.isReceivedMsg()) {
                // allInvite messages keep the summary built earlier in the chain.
                return if (inputMessage.msgType == "allInvite") {
                    chain.output
                } else {
                    // Any inviteType other than the two below keeps the incoming output unchanged.
                    when (inputMessage.inviteType) {
                        // 语音通话邀请
                        1000 -> {
                            context.getString(StringResources3.messageHome_wantVoiceCall)
                                .withColor(context.resources.getColor(ColorRes2.b_75)).withFakeBold()
                        }
                        // 视频通话邀请
                        2000 -> {
                            context.getString(StringResources3.messageHome_wantVideoCall)
                                .withColor(context.resources.getColor(ColorRes2.b_75)).withFakeBold()
                        }
                        else -> {
                            chain.output
                        }
                    }
                }
            }
        }
        return chain.output
    }
}
