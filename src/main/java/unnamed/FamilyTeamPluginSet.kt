/*
 * Bundles the family-team screen's plugins, holders, adapter and notice queue into one object
 * created by a single constructor call. It adds no behaviour of its own. Each part is a private
 * read-only property with no accessor, so the set only keeps references to the parts for as long
 * as it lives.
 */
package unnamed

import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.FamilyTeamChatHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic.FamilyTeamAnimPlugin
import com.netease.cloudmusic.live.demo.familyteam.plugins.fixnotice.FixNoticePlugin
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.FamilyGiftSlot
import com.netease.cloudmusic.live.demo.familyteam.plugins.header.HeaderController
import com.netease.cloudmusic.live.demo.familyteam.plugins.mic.FamilyTeamMicHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.pendant.PendantPlugin
import com.netease.cloudmusic.live.demo.notice.NoticeMessageQueue

/**
 * All ten parts are required and non-null. They can be reached only from code inside this class.
 */
class FamilyTeamPluginSet constructor(
    private val header: HeaderController,
    private val bottom: FamilyTeamAdapter,
    private val chat: FamilyTeamChatHolder,
    private val pendant: PendantPlugin,
    private val visiblity: FamilyTeamCantSeePlugin,
    private val mic: FamilyTeamMicHolder,
    private val fixNotice: FixNoticePlugin,
    private val dynamic: FamilyTeamAnimPlugin,
    private val giftSlot: FamilyGiftSlot,
    private val notice: NoticeMessageQueue,
)
