/*
 * Runs the app's session list on a P2P contact list base and serves the ISessionHost calls its
 * actors and screens make. Reload, refresh, touch and external updates never change the list
 * directly; each becomes a command passed to sendCommand. The extras map is the only state this
 * class adds, and every read and write holds its lock. The intimacy queries share
 * sessionsByIntimacy, which filters and orders the sessions, and loadContactByIntimacy cuts its
 * result into cursor pages.
 */
package com.netease.bae.message.impl.session2

import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session2.actor.IntimacyActor
import com.netease.bae.message.impl.session2.actor.PKHelperActor
import com.netease.bae.message.impl.session2.actor.PrivacyRoomInviteActor
import com.netease.bae.message.impl.session2.actor.QueryExternalActor
import com.netease.bae.message.impl.session2.actor.RecallCallActor
import com.netease.bae.message.impl.session2.actor.TopBarActor
import com.netease.bae.message.impl.session2.actor.UpdateExternalActor
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.BaseChatSessionFactory
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.bae.message.impl.session2.meta.ContactFiller
import com.netease.bae.message.impl.session2.meta.ExternalInfo
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.bae.message.impl.team.actor.TeamLoaderActor
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.ContactPager
import com.netease.live.im.contact.v2.actor.SessionActor
import com.netease.live.im.contact.v2.list.P2pContactListV2
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.CoroutineScope
import unnamed.ChatResult
import unnamed.ChatSessionFilter
import unnamed.ContactListConfig
import unnamed.ContactSessionConverter2
import unnamed.FullUpdateCommand
import unnamed.MessageDecoder
import unnamed.PagedResponse
import unnamed.SingleChatConverter
import unnamed.TouchPackCommand
import unnamed.UpdateExternalCommand

/**
 * The app's session list: P2P and team sessions, paged for the session screens by
 * SessionPagedLoaderV2, with the app's own actors (external reminders, recalls, intimacy, top bar,
 * invitations and teams) in the chain.
 */
class SessionManager3(private val pagedLoader: SessionPagedLoaderV2) :
    P2pContactListV2<P2PMessage, ContactExtend, BaseChatSession, ISession>(
        pagedLoader,
        ContactListConfig<P2PMessage, ContactExtend, BaseChatSession>(BaseChatSessionFactory(), ContactFiller(), ContactSessionConverter2())
    ), ISessionHost {

    /**
     * Key-value store read and written only through getExtend and putExtend, both of which lock
     * the map itself, so callers on different threads share one consistent map.
     */
    private val extras = HashMap<String, Any?>()

    /**
     * Each actor gets this manager as its host, plus the scope and merger the base class passes
     * in.
     */
    override fun createActors(scope: CoroutineScope, merger: SessionActor): List<SessionActor> {
        return listOf(
            IntimacyActor(this, scope, merger),
            PKHelperActor(this, scope, merger),
            PrivacyRoomInviteActor(this, scope, merger),
            QueryExternalActor(this, scope, merger),
            RecallCallActor(this, scope, merger),
            TopBarActor(this, scope, merger),
            UpdateExternalActor(this, scope, merger),
            TeamLoaderActor(this, scope, merger)
        )
    }

    override fun <R : AbsMessage> addDecoder(clazz: Class<R>, decoder: MessageDecoder<R>) {
        super.addDecoder(clazz, decoder)
    }

    override fun reloadSessionList() {
        // Unlike onRefresh, passes force = true; what force changes is up to the command's
        // handler.
        sendCommand(FullUpdateCommand(force = true))
    }

    override fun onRefresh() {
        sendCommand(FullUpdateCommand())
    }

    override fun touchSession(type: SessionTypeEnum, id: String) {
        // Wraps the single id as a one-entry map of type to id list, the shape the command takes
        // for packing several sessions.
        sendCommand(TouchPackCommand(mapOf(type to listOf(id))))
    }

    override fun updateExternal(info: ExternalInfo) {
        sendCommand(UpdateExternalCommand(info))
    }

    /**
     * Returns null both for a key never stored and for a key stored with null.
     */
    override fun getExtend(key: String): Any? = synchronized(extras) { extras[key] }

    override fun putExtend(key: String, data: Any?) {
        synchronized(extras) { extras[key] = data }
    }

    /**
     * The one-to-one sessions the user has not replied to, as the unreplied page shows them.
     */
    override suspend fun loadUnReplyPaged(): MutableList<SingleSessionViewMeta> {
        // querySession may yield null; orEmpty turns that into an empty list, so the result is
        // then empty.
        val sessions = querySession { it.values.filterIsInstance<SingleChatSession>() }.orEmpty()
        // If comparing sessions throws, the unsorted list is used instead of failing the whole
        // load.
        return runCatching { sessions.sorted() }.getOrDefault(sessions)
            .filter {
                // A session stays only if the single filter chain accepts it for both the SDK
                // source and the Biz source.
                pagedLoader.singleFilterChain.matches(ChatSessionFilter.SessionSource.SDK, it) &&
                        pagedLoader.singleFilterChain.matches(ChatSessionFilter.SessionSource.Biz, it)
            }
            .mapTo(ArrayList()) { SingleSessionViewMeta(it) }
    }

    /**
     * The one-to-one sessions with intimacy, closest first; the cursor is the intimacy of the last
     * item of the previous page (empty starts at the top).
     */
    private fun sessionsByIntimacy(cursor: String): List<SingleChatSession> {
        // An empty or non-numeric cursor gives null, meaning no upper bound; a numeric cursor
        // keeps only sessions whose intimacy is strictly below it.
        val limit = cursor.toLongOrNull()
        return querySession { it.values.filterIsInstance<SingleChatSession>() }.orEmpty()
            .filter { it.intimacy > 0 && (limit == null || it.intimacy < limit) }
            .sortedByDescending { it.intimacy }
    }

    override suspend fun <R : ChatResult> loadContactByIntimacy(
        cursor: String,
        size: Int,
        convertor: SingleChatConverter<R>
    ): PagedResponse<R> {
        val sessions = sessionsByIntimacy(cursor)
        // A size of zero or less puts every remaining session on one page.
        val head = if (size > 0) sessions.take(size) else sessions
        // Null only when no sessions remain below the cursor, and the page is then empty.
        val lastIntimacy = head.lastOrNull()?.intimacy
        // Sessions tied with the last one stay on this page, as the cursor cannot split them.
        val page = if (lastIntimacy == null) head else sessions.takeWhile { it.intimacy >= lastIntimacy }
        // Example: intimacies 9, 7, 7, 5 with size 2 and an empty cursor give head 9, 7, then page
        // 9, 7, 7 and next "7"; the following call with "7" returns just 5. An empty page keeps
        // the old cursor.
        val next = page.lastOrNull()?.intimacy?.toString() ?: cursor
        // page.size < sessions.size is true exactly when sessions past this page remain.
        return ContactPager.ContactPage(page.map { convertor.convert(it) }, next, page.size < sessions.size)
    }

    override suspend fun <R : ChatResult> getContactByIntimacy(
        cursor: String,
        convertor: SingleChatConverter<R>
    ): List<R> {
        // No size limit: every session below the cursor is converted, closest first.
        return sessionsByIntimacy(cursor).map { convertor.convert(it) }
    }
}
