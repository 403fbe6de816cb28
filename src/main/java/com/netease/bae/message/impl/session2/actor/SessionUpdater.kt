/*
 * Applies a list of recall users to the host's session map, marking each user's P2P session as a
 * recall. An existing single-chat entry only gets its bizInfo replaced. Otherwise a new session is
 * created and filled from the stored recent contact and the recall user's profile, bound through
 * the host's filler, and stored under the same unique id used for the lookup.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.BizInfo
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.bae.message.impl.session2.meta.RecallUser
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.bae.user.i.meta.BizContactExt
import com.netease.bae.user.i.meta.UserBase
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

internal class SessionUpdater(
    private val list: List<RecallUser>,
    private val actor: RecallCallActor
): Function1<HashMap<String, BaseChatSession>, kotlin.Unit> {
    override fun invoke(sessions: HashMap<String, BaseChatSession>): kotlin.Unit {

        list.forEach { recallUser ->
            val id = SessionUtils.buildUniqueId(recallUser.imAccId, SessionTypeEnum.P2P)
            // Keys come from the IM account and P2P type, so a user listed twice is created once
            // and then found present on the second pass.
            if (sessions.containsKey(id)) {
                // If the entry is some other session type, the as? cast gives null and the user is
                // left unchanged.
                val exits = sessions[id] as? SingleChatSession
                exits?.apply {
                    bizInfo = BizInfo(
                        isRecall = true,
                    )
                }
            } else {
                val session = actor.host.config.sessionFactory.createSession(recallUser.imAccId, SessionTypeEnum.P2P) as SingleChatSession
                val imAccId = recallUser.imAccId
                actor.host.sessionService.getP2p(imAccId).run {
                    property.load()
                    var jump = operator.getRecentContact(imAccId, SessionTypeEnum.P2P)

                    session.raw = jump
                    // With no stored recent contact, raw stays null and the unread count and time
                    // keep the new session's values.
                    session.raw?.let {
                        session.basic.unreadCount = it.unreadCount
                        session.basic.time = it.time
                    }

                    session.bizInfo = BizInfo(
                        isRecall = true,
                    )
                    session.extend =
                        ContactExtend(
                            imAccId,
                            UserBase(
                                userId = recallUser.userId,
                                imAccId = recallUser.imAccId,
                                nickname = recallUser.nickname,
                                avatarImgUrl = recallUser.avatarImgUrl,
                                gender = recallUser.gender,
                                language = recallUser.language
                            ),
                            BizContactExt(
                                intimacy = recallUser.intimacy,
                                online = recallUser.online
                            )
                        )
                    // Called after bizInfo and extend are set, so the filler gets the session with
                    // the recall data already in place.
                    actor.host.config.filler.bindContact(session)

                    sessions[id] = session
                }
            }
        }

    }

}
