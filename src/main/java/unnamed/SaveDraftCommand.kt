/*
 * Adds the draft's unique id, as SessionUtils.uniqueIdOfDraft gives it, to the command pack when
 * the command runs.
 */
package unnamed

import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.utils.SessionUtils

/**
 * A draft was saved for a session.
 */
class SaveDraftCommand(val draft: Draft) : CommandHandler {
    override fun execute(pack: CommandPack) {
        pack.add(SessionUtils.uniqueIdOfDraft(draft))
    }

    override fun toString(): String {
        return "SaveDraftCommand(id=${draft.imAccId}, time=${draft.lastSaveTime})[${hashCode()}]"
    }
}
