/*
 * Loads pages of messages for one P2P session and keeps only template and secretary message types.
 * It sets each message's time flag from its following neighbour. The last item already loaded is
 * linked to the new page's first message, so time labels stay right across page boundaries.
 */
package com.netease.bae.message.impl.detail.official

import com.netease.bae.message.impl.message.SecretaryLargeImageMessage
import com.netease.bae.message.impl.message.SecretaryTextMessage
import com.netease.bae.message.impl.message.SecretaryThumbnailMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TemplateMessage
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.live.im.manager.ISessionService
import kotlinx.coroutines.CoroutineScope
import unnamed.PagedResponse
import unnamed.ServiceLocator
import unnamed.getP2pSession

class OfficialMessageDataSource(param: String?, scope: CoroutineScope) :
    LimitOffsetFactory<String?, SingleMessage>(param, scope) {

    override suspend fun loadData(param: String?, pageData: PageData): PagedResponse<SingleMessage> {
        // Captured before loading; it is null when nothing has been loaded yet.
        val lastMessage = getLoadedItems().takeIf { it.isNotEmpty() }?.let { it[it.size - 1] }

        val session = ServiceLocator.getService(ISessionService::class.java)
            .getP2pSession(param ?: "")
        // The first page (from == 0) calls load(true), and every later page calls load(false).
        val res = if (pageData.from == 0) {
            session.load(true)
        } else {
            session.load(false)
        }
        res.data?.let {
            // keep only the message types shown on the official account page
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (
                    item is TemplateMessage || item is SecretaryLargeImageMessage ||
                    item is SecretaryThumbnailMessage || item is SecretaryTextMessage
                ) {
                } else {
                    // Removing through the iterator avoids the concurrent modification error that
                    // removing from the list inside a for loop would raise.
                    iterator.remove()
                }
            }
            // each message decides its time label against the one that follows it
            val size = it.size
            // In a page of three, index 0 compares with 1, index 1 with 2, and index 2 with null.
            it.forEachIndexed { index, message ->
                message.setNeedShowTime(if (index < size - 1) it[index + 1] else null)
            }
        }
        // This check sees the list after filtering. So a page whose messages were all removed also
        // gives the previous last item null.
        if (res.data.isNullOrEmpty()) {
            lastMessage?.setNeedShowTime(null)
        } else {
            lastMessage?.setNeedShowTime(res.data?.get(0))
        }
        // res is returned with its list already filtered in place.
        return res
    }
}
