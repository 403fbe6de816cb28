/*
 * Holds the team chat screen's plugins in one object: header manager, bottom input, chat holder,
 * audio recorder binder, visitor, online and notice plugins.
 */
package unnamed

import com.netease.bae.message.impl.team.plugins.bottom.BottomInputController
import com.netease.bae.message.impl.team.plugins.chat.TeamChatHolder
import com.netease.bae.message.impl.team.plugins.header.TeamHeaderPluginManager
import com.netease.bae.message.impl.team.plugins.header.TeamOnlinePlugin
import com.netease.bae.message.impl.team.plugins.notice.NoticePlugin
import com.netease.bae.message.impl.team.plugins.visitor.VisitorPlugin

/**
 * All seven are private constructor values with no accessors in this class.
 */
class TeamPluginHolder constructor(
    private val header: TeamHeaderPluginManager,
    private val bottom: BottomInputController,
    private val chatHolder: TeamChatHolder,
    private val audioRecord: AudioRecordBinder,
    private val visitorNotice: VisitorPlugin,
    private val onlinePlugin: TeamOnlinePlugin,
    private val noticePlugin: NoticePlugin
)
