/*
 * Provides chat data and actions to the web layer. recentSessions blocks on IO and builds a list
 * of up to 200 cursor contacts, keeping only single sessions that have extend data, and then
 * appends the intimacy contacts. Each Session gets type 2 for official accounts and 1 otherwise.
 * heatup decodes a user from JSON and hands it to the match host.
 */
package com.netease.bae.message.impl

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.handler.jsbridge.Session
import com.netease.appcommon.webview.service.IMessageWebService
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.network.INetworkService
import kotlinx.coroutines.runBlocking
import unnamed.AiLoverRepository
import unnamed.IntimacyMetaMapper
import unnamed.IoDispatcher
import unnamed.MatchFloatingHost
import unnamed.OfficialAccountRegistry
import unnamed.ServiceLocator

class MessageWebServiceImpl : IMessageWebService {

    override fun recentSessions(): MutableList<Session> {
        // runBlocking blocks the calling thread until both contact loads finish.
        return runBlocking(IoDispatcher.io()) {
            val result = mutableListOf<Session>()
            // The "" cursor with limit 200 reads the first page. A null data yields no cursor
            // entries.
            ServiceLocator.getService(ISessionHost::class.java)
                .loadContactByCursor("", 200).data?.forEachIndexed { _, viewMeta ->
                    if (viewMeta is SingleSessionViewMeta) {
                        viewMeta.extend?.let {
                            val u = it.userInfo
                            // A null nickname or avatar becomes an empty string, and a missing
                            // bizExtInfo counts as offline.
                            val nickname = u.nickname ?: ""
                            val avatar = u.avatarImgUrl ?: ""
                            val online = it.bizExtInfo?.online ?: false
                            val item = Session(
                                viewMeta.sessionId,
                                u.userId,
                                nickname,
                                avatar,
                                online,
                                viewMeta.time,
                                if (OfficialAccountRegistry.isOfficialAccountForMode(viewMeta.sessionId)) {
                                    2
                                } else {
                                    1
                                }
                            )
                            result.add(item)
                        }
                    }
                }

            // These entries are appended with time 0 and are not checked against the cursor
            // entries, so one session can appear twice.
            ServiceLocator.getService(ISessionHost::class.java).getContactByIntimacy(
                "",
                IntimacyMetaMapper
            ).forEachIndexed { _, intimacyMeta ->
                val item = intimacyMeta.run {
                    Session(
                        sessionId,
                        userId,
                        nickName,
                        avatarImageUrl,
                        online,
                        0L,
                        if (OfficialAccountRegistry.isOfficialAccountForMode(sessionId)) {
                            2
                        } else {
                            1
                        }
                    )
                }
                result.add(item)
            }
            result
        }
    }

    override fun heatup(activity: FragmentActivity, root: ConstraintLayout, userBaseJson: String) {
        // Moshi's fromJson returns null for a JSON null and throws on malformed input, so
        // matchUser may be null when it is passed on.
        val matchUser = ServiceLocator
            .getService(INetworkService::class.java)
            .getMoshi()
            .adapter(UserBase::class.java)
            .fromJson(userBaseJson)
        ServiceLocator.getService(MatchFloatingHost::class.java)
            .chatUp(activity, root, matchUser)
    }

    override fun isAiEnable(): Boolean {
        // A missing value or a null switch counts as disabled.
        return AiLoverRepository.instance.aiResult().value?.aiMateSwitch == true
    }
}
