/*
 * Declares the contract for a contact list that keeps its sessions in a string-keyed map,
 * alongside its config, session context, refresh and unread live state, and a task executor.
 * Callers read or change sessions through blocks that receive the map or a single session. Other
 * members open or close sessions, turn messages into display text with decoders registered per
 * message class, and update drafts.
 */
package com.netease.live.im.contact.list

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.session.context.ISessionContext
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ContactListConfig
import unnamed.ContactRefreshState
import unnamed.MessageDecoder
import unnamed.TaskExecutor
import unnamed.UnreadState

/**
 * @Description 建议使用[IContactList.modifySession]来修改Session。
 */
interface IContactList<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>> : INoProguard {
    val config: ContactListConfig<M, E, C>
    val sessionContext: ISessionContext
    val sessionService: ISessionService
        get() = sessionContext.sessionService

    val refresh: LifeLiveData<ContactRefreshState>
    val unreadCount: LiveData<Int>
    val syncFinish: Boolean
    val executor: TaskExecutor
    val unread: UnreadState

    fun isOpen(id: String): Boolean
    fun isOpen(id: String, type: SessionTypeEnum): Boolean
    /**
     * Calling without enable opens the session, because the default is true.
     */
    fun toggleSession(id: String, type: SessionTypeEnum, enable: Boolean = true)
    fun toggleSession(uniqueId: String, enable: Boolean)
    /**
     * The block gets the session map, and the result is null whenever the block returns null.
     */
    fun <R> querySession(block: (HashMap<String, C>) -> R?): R?
    fun modifySession(block: (HashMap<String, C>) -> Unit)

    /**
     * Returns null when no session matches the id, so block is not called for a missing session.
     */
    fun <INPUT, R> findSession(id: String, block: (INPUT) -> R): R?
    fun <R> modifySession(id: String, block: (C) -> R): R?

    fun decode(msg: AbsMessage, isDetail: Boolean): CharSequence

    fun <R : AbsMessage> addDecoder(clazz: Class<R>, decoder: MessageDecoder<R>)

    fun updateDraft(draft: Draft)
}
