/*
 * Keeps a fixed-order list of preview renderers and turns a message into its summary text by
 * running a MessageDecodeChain over that list.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage

interface MessageFormatterRegistry {

    companion object {

        /**
         * Built once on first use and shared by every format call. ChatMessageTextFormatter is
         * fourth of the nineteen entries and UnknownMessageDescriber is last.
         */
        private val formatters: List<MessagePreviewRenderer<SingleMessage>> by lazy {
            listOf(
                MaleFreeMessageFormatter(),
                RecallMessageRenderer(),
                ChatUpGiftDecorator(),
                ChatMessageTextFormatter(),
                PrivacyInviteSummaryFormatter(),
                GiftMessagePreview(),
                AttachmentPreviewRenderer(),
                VideoChatTextRenderer(),
                TemplateMessageFormatter(),
                SecretaryThumbnailDescriptor(),
                OfficialImageSummaryProvider(),
                SecretaryTextSummary(),
                ShareMessageTextProvider(),
                ExtensionPreviewRenderer(),
                MaleRewardsTextRenderer(),
                InviteCallTipFormatter(),
                ShareActivityTextProvider(),
                CommonTipsDisplayInterceptor(),
                UnknownMessageDescriber()
            )
        }

        /**
         * read defaults to false, and a null msg is passed to the chain as it is; the result is
         * always the chain's summary.
         */
        fun format(msg: SingleMessage?, read: Boolean = false): CharSequence {
            val decodeChain = MessageDecodeChain<SingleMessage>(
                formatters,
                read,
                msg
            )
            return decodeChain.summary
        }

    }

}
