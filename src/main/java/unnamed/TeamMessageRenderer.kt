/*
 * Builds preview summaries for team messages. Each message goes through a MessageDecodeChain
 * together with a fixed list of renderers and the read flag.
 */
package unnamed

import team.meta.TeamMessage

interface TeamMessageRenderer {

    companion object DefaultRenderers {

        /**
         * lazyOf wraps an already computed value, so the renderers are created once, when the
         * companion initializes. They reach the chain in list order, ending with
         * UnknownMessageSummary.
         */
        private val renderers = lazyOf(
            listOf<MessagePreviewRenderer<TeamMessage>>(
                TeamMessageDescriber(),
                TeamDraftPreviewProvider(),
                TeamSummaryRenderer(), TeamContentRenderer(),
                UnknownMessageSummary()
            )
        )

        fun render(msg: TeamMessage?, read: Boolean): CharSequence {
            return MessageDecodeChain(getRenderers(), read, msg).summary
        }

        private fun getRenderers(): List<MessagePreviewRenderer<TeamMessage>> {
            return renderers.value
        }
    }
}
