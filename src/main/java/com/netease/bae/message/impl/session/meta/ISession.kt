/*
 * Base class for session list entries: a session id plus a session type that defaults to None. The
 * negative id constants name fixed entries, such as the intimacy session.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.cloudmusic.common.framework.AbsModel
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

abstract class ISession(val sessionId: String, val type:SessionTypeEnum = SessionTypeEnum.None):AbsModel(){

    companion object{
        const val INTIMACY_SESSION = "-1"
        const val CHAT_TITLE_SESSION = "-2" //聊天记录
        const val PARTY_ROOM_SESSION = "-3" //派对房
        const val UNREPLY_SESSION = "-4" //未回复
        const val TEAM_RECOMMEND = "-5" // 群推荐

        private const val serialVersionUID: Long = -28562493433605130L
    }

}
