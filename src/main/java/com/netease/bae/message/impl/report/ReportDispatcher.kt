/*
 * Gathers the messages of a one-to-one chat on an IO coroutine and turns them into report entries
 * for an observer taken from the event center. Only text, image and audio messages become entries.
 * Each entry records the message id, who sent it, a numeric type, and either the text or the
 * attachment url. At most 20 entries are posted, and a list is posted even when nothing could be
 * loaded.
 */
package com.netease.bae.message.impl.report

import com.netease.appcommon.webview.event.ReportMsgMeta
import com.netease.bae.message.impl.message.AudioMessage
import com.netease.bae.message.impl.message.ImageMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.im.loader.ILoader
import com.netease.live.im.manager.ISessionService
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.GlobalCoroutineScope
import unnamed.ReportObserverProvider
import unnamed.ServiceLocator
import unnamed.getP2pSession

object ReportDispatcher {
    /**
     * Lazy, so the event center lookup runs on first use, inside the coroutine, rather than when
     * the object is first touched.
     */
    private val eventCenter: ReportObserverProvider by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(
                ReportObserverProvider::class.java
            )
    }

    fun queryMessage(accId: String?, targetId: String?) {
        GlobalCoroutineScope.instance.launch(AppDispatchers.io()) {
            // A null accId ends the job without posting anything.
            if (accId == null) return@launch
            // Any exception from the session lookup or from get(60) becomes an empty list, so
            // observers then receive an empty list.
            val datas: List<SingleMessage> = try {
                ServiceLocator.instance.getService(ISessionService::class.java)
                    .getP2pSession(accId).get(60).data.orEmpty()
            } catch (e: Exception) {
                emptyList()
            }
            val reportMsgMetas = arrayListOf<ReportMsgMeta>()
            datas.forEach {
                when (it) {
                    is TextMessage -> it
                    is ImageMessage -> it
                    is AudioMessage -> it
                    else -> null
                }?.also { m ->
                    reportMsgMetas.add(ReportMsgMeta().also {
                        it.msgId = m.uuid
                        // Received messages are credited to targetId; sent ones to the logged-in
                        // user.
                        it.senderId = if (m.isReceivedMsg) targetId else Session.instance.userId
                        // Type codes are image 2, audio 3 and text 1.
                        it.type = if (m is ImageMessage) 2 else if (m is AudioMessage) 3 else 1
                        it.text = if (m is TextMessage) m.content else null
                        it.url = when (m) {
                            is ImageMessage -> m.attachment?.url
                            is AudioMessage -> m.attachment?.url
                            else -> null
                        }
                    })
                }
            }
            // Only the first 20 entries, in the order the session returned them, are posted; 35
            // mapped messages give the first 20.
            eventCenter.observer.post(reportMsgMetas.take(20))
        }
    }
}
