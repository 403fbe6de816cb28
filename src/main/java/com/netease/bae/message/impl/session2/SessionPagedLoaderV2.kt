/*
 * Pages chat sessions for a contact list, turning each BaseChatSession into a view item and
 * deciding which sessions are shown. On the first page, toPageList inserts a synthetic "-4"
 * session ahead of the first single chat that passes singleFilterChain, carrying the summed unread
 * count of such chats from host.querySession. visibilityFilter then hides single chats that match
 * either filter chain, so those chats surface only through that entry. matchesFilters rejects
 * empty or incomplete sessions and, when called from paging, deletes or removes some of them
 * through ISessionService. Both cursor loaders put a TeamRecommendSession at the head when host2
 * reports "Group_Recommend" as true.
 */
package com.netease.bae.message.impl.session2

import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.meta.TeamRecommendSession
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.bae.message.impl.session2.unreply.EmptySession
import com.netease.bae.message.impl.session2.unreply.UnReplySession
import com.netease.bae.message.impl.team.session.TeamSessionViewMeta
import com.netease.cloudmusic.datasource.copy
import com.netease.live.im.contact.list.ContactPager
import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ExcludedSessionFilter
import unnamed.IntHolder
import unnamed.IntimacyConfig
import unnamed.NotMutualFilter
import unnamed.NotTopSessionFilter
import unnamed.OfficialAccountRegistry
import unnamed.PagedResponse
import unnamed.RecentSessionFilter
import unnamed.SdkSessionFilter
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.ChatSessionFilter.SessionSource
import unnamed.SessionConditionFilter
import unnamed.SessionStatusLogger
import unnamed.TeamChatSession
import unnamed.UnReplyInfo
import unnamed.UnReplySessionFilter

class SessionPagedLoaderV2 :
    ContactPager<P2PMessage, ContactExtend, BaseChatSession, ISession>() {

    /**
     * Conditions are added in init; a session matches only when the chain matches under both the
     * SDK and Biz sources.
     */
    val singleFilterChain = SessionConditionFilter()
    private val altFilterChain = SessionConditionFilter()

    /**
     * Resolved lazily on the first cursor load; it is separate from the inherited host used in
     * toPageList and matchesFilters.
     */
    private val host2 by lazy { ServiceLocator.getService(ISessionHost::class.java) }

    /**
     * The two chains differ only in their first condition, UnReplySessionFilter versus
     * ExcludedSessionFilter; the other four conditions are the same.
     */
    init {
        singleFilterChain.addCondition(UnReplySessionFilter())
        singleFilterChain.addCondition(SdkSessionFilter())
        singleFilterChain.addCondition(NotTopSessionFilter())
        singleFilterChain.addCondition(RecentSessionFilter())
        singleFilterChain.addCondition(NotMutualFilter())

        altFilterChain.addCondition(ExcludedSessionFilter())
        altFilterChain.addCondition(SdkSessionFilter())
        altFilterChain.addCondition(NotTopSessionFilter())
        altFilterChain.addCondition(RecentSessionFilter())
        altFilterChain.addCondition(NotMutualFilter())
    }

    /**
     * && short-circuits, so the Biz source is checked only after the SDK source matches.
     */
    private fun matchesSingleFilter(session: SingleChatSession): Boolean =
        singleFilterChain.matches(SessionSource.SDK, session) && singleFilterChain.matches(SessionSource.Biz, session)

    private fun matchesAltFilter(session: SingleChatSession): Boolean =
        altFilterChain.matches(SessionSource.SDK, session) && altFilterChain.matches(SessionSource.Biz, session)


    /**
     * The id check runs before the type checks because the "-4" entry is built as a
     * SingleChatSession; without it, the entry would become SingleSessionViewMeta instead of
     * UnReplySession. Any type other than team or single chat yields EmptySession.
     */
    override fun convert(input: BaseChatSession): ISession {
        return if (input.id == "-4") {
            UnReplySession(UnReplyInfo(input.basic.unreadCount, input.displayTime))
        } else if (input is TeamChatSession) {
            TeamSessionViewMeta(input)
        } else if (input is SingleChatSession) {
            SingleSessionViewMeta(input)
        } else {
            EmptySession()
        }

    }

    override fun toPageList(input: List<BaseChatSession>, firstPage: Boolean): List<BaseChatSession> {
        // 先在内存层找到首条符合条件的Single 并且插入一条“历史未回复会话”
        if (firstPage) {
            // 这里用索引是为了插入数据
            input.forEachIndexed { i, item ->
                if (item is SingleChatSession) {
                    // The return inside forEachIndexed leaves toPageList at the first matching
                    // single chat, so a page gets at most one inserted entry. Example: [Team,
                    // A(matches), B] becomes [Team, "-4", A, B], and visibilityFilter then drops
                    // A, giving [Team, "-4", B] if B matches neither chain.
                    if (matchesSingleFilter(item)) {
                        val unreadCount = IntHolder()
                        // The sum covers every matching single chat the host returns, not only
                        // this page; IntHolder lets the lambda add into a value read after the
                        // call.
                        host.querySession {
                            for (session in it.values.filter { candidate ->
                                candidate is SingleChatSession && matchesSingleFilter(candidate)
                            }) {
                                unreadCount.value += session.basic.unreadCount
                            }
                        }
                        val newList = input.toMutableList().also {
                            // Its time is the matched chat's last message time, or 0 when that
                            // chat has no last message.
                            val unReplySession = SingleChatSession(
                                "-4",
                                SessionTypeEnum.P2P,
                                BasicInfo(unreadCount.value, false, 0, item.lastMsg?.time ?: 0)
                            )
                            it.add(i, unReplySession)
                        }
                        return newList.filter(visibilityFilter)
                    }
                }
            }
        }
        return input.filter(visibilityFilter)
    }

    /**
     * Keeps the "-4" entry, team chats, and single chats that match neither chain; any other
     * session type is dropped.
     */
    private val visibilityFilter = { item: BaseChatSession ->
        if (item.sessionId == "-4") {
            true
        } else if (item is SingleChatSession) {
            !matchesSingleFilter(item) && !matchesAltFilter(item)
        } else item is TeamChatSession
    }

    /**
     * Empty means no content and an unread count of 0 or less. Team chats are kept when teamInfo
     * is set, even if empty. Other types are kept unless empty.
     */
    override fun matchesFilters(input: BaseChatSession, fromPaging: Boolean, now: Long): Boolean {
        var emptySession = false
        if (input.content.isEmpty() && input.basic.unreadCount <= 0) {
            emptySession = true
        }
        if (input is SingleChatSession) {
            val isAccount = OfficialAccountRegistry.isOfficialAccountForMode(input.id)
            val isSelf = input.extend?.bizExtInfo?.isFromMatchAndNotReply() ?: false
            val promMatchChats = input.extend?.bizExtInfo?.promMatch?.chats
            // Example: promMatch chats of 4 rejects the session, 5 or a missing value does not.
            val isProfileUpdate = promMatchChats != null && promMatchChats < 5
            val isIntimate = IntimacyConfig.isBelowMinDelete(input.intimacy)
            val isSdkSession = input.extend?.bizExtInfo?.isSessionExist == false
            val delIfNotSdkSession = isSdkSession && !isAccount
            // The branches are exclusive, so an isSelf session is deleted even when it would also
            // qualify as an empty session; none run outside paging.
            if (isSelf && fromPaging) {
                ServiceFacade.getService(ISessionService::class.java).getP2p(input.id).property.delete()
            } else if (fromPaging && host.syncFinish && emptySession && IntimacyConfig.isDeleteEmptySession() && isIntimate) {
                // 从分页加载的同步空会话需要删掉
                if (input.dummyMsg != null || input.lastMsg != null) {
                    // Only empty sessions that still hold a dummy or last message are deleted
                    // here.
                    SessionStatusLogger.log("delete empty id = ${input.id}")
                    ServiceFacade.getService(ISessionService::class.java).getP2p(input.id).property.delete()
                }
            } else if (fromPaging && delIfNotSdkSession && input.dummyMsg == null && input.lastMsg == null) {
                // This branch covers sessions marked as not existing, not official accounts, and
                // holding neither a dummy nor a last message.
                ServiceFacade.getService(ISessionService::class.java).getP2p(input.id).property.remove(true, true, false)
            }
            // A single chat with a null extend is always rejected, even when none of the other
            // checks apply.
            return !emptySession && !isSelf && !isProfileUpdate && !delIfNotSdkSession && input.extend != null
        } else if (input is TeamChatSession) {
            return input.teamInfo != null
        }
        return !emptySession
    }

    /**
     * Only a Boolean true counts; null or any other type leaves the list unchanged. The recommend
     * item goes to index 0, ahead of any "-4" entry.
     */
    override suspend fun getContactByCursor(cursor: String): List<ISession> {
        val tmp = super.getContactByCursor(cursor).toMutableList()
        val data = host2.getExtend("Group_Recommend")
        if (data is Boolean && data) {
            tmp.add(0, TeamRecommendSession())
        }
        return tmp
    }

    override suspend fun loadContactByCursor(cursor: String, size: Int): PagedResponse<ISession> {
        val response = super.loadContactByCursor(cursor, size)
        val data = host2.getExtend("Group_Recommend")
        if (data is Boolean && data) {
            // Rather than editing the list here, RecommendInserter is handed to response.copy.
            return response.copy(RecommendInserter)
        }
        return response
    }

    /**
     * A stateless singleton that prepends one TeamRecommendSession to the list it is invoked with.
     */
    private object RecommendInserter : Function1<ArrayList<ISession>,Unit>{
        override fun invoke(t: ArrayList<ISession>) {
            t.add(0, TeamRecommendSession())
        }
    }

}
