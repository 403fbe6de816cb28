/*
 * Declares the session host that the session actors call into. It joins the generic contact-list
 * and contact-host contracts, typed to P2PMessage, ContactExtend and BaseChatSession. On top of
 * those it adds paged contact loading, refresh triggers, external-info updates and a small untyped
 * extend store.
 */
package com.netease.bae.message.impl.session2.command

import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.bae.message.impl.session2.meta.ExternalInfo
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ChatResult
import unnamed.ContactHost
import unnamed.MessageDecoder
import unnamed.PagedResponse
import unnamed.SingleChatConverter

interface ISessionHost : IContactList<P2PMessage, ContactExtend, BaseChatSession>,
    ContactHost<P2PMessage, ContactExtend, BaseChatSession, ISession> {
    /**
     * Restated from a parent contract. Each decoder is registered against the message class it
     * decodes.
     */
    override fun <R : AbsMessage> addDecoder(clazz: Class<R>, decoder: MessageDecoder<R>)
    fun reloadSessionList()
    suspend fun loadUnReplyPaged(): MutableList<SingleSessionViewMeta>
    /**
     * Returns one page plus paging info. getContactByIntimacy below returns a plain list and takes
     * no size. Both use the caller's converter to produce R values.
     */
    suspend fun <R : ChatResult> loadContactByIntimacy(
        cursor: String,
        size: Int,
        convertor: SingleChatConverter<R>
    ): PagedResponse<R>

    suspend fun <R : ChatResult> getContactByIntimacy(
        cursor: String,
        convertor: SingleChatConverter<R>
    ): List<R>

    fun touchSession(type: SessionTypeEnum, id: String)
    fun onRefresh()
    fun updateExternal(info: ExternalInfo)
    /**
     * getExtend and putExtend form an untyped key-value store, so callers must agree on keys and
     * cast what they read back.
     */
    fun getExtend(key: String): Any?
    fun putExtend(key: String, data: Any?)
}
