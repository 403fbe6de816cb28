/*
 * Registers the chat gift attachment class and a JSON attachment factory with the attachment
 * parser service, then starts the family IM observer.
 */
package unnamed

import com.netease.cloudmusic.live.demo.chat.im.ChatGiftAttachment
import com.netease.cloudmusic.live.demo.chat.im.FamilyImObserver
import com.netease.live.im.attachment.IAttachmentParser

class ChatAttachmentRegistry {
    companion object {
        fun registerAttachments() {
            val attachmentParser = ServiceLocator.getService(IAttachmentParser::class.java)
            attachmentParser.register(
                120,
                "gift",
                ChatGiftAttachment::class.java
            )

            // Both registrations use 120 and differ only in their string key.
            attachmentParser.registerJson(
                120,
                "persona_voice_room",
                JsonAttachmentFactory()
            )

            FamilyImObserver.startObserving()
        }
    }
}
