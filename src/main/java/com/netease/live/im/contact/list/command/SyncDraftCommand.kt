/*
 * Applies a saved draft to the contact list. compute does no work, so everything happens in
 * onResult: it first tries to edit the existing session for the draft's account. If that edit does
 * not return true, it creates a new P2P session and queues a QueryMiddleCommand to fill it in.
 */
package com.netease.live.im.contact.list.command

import com.netease.live.im.command.AbstractCommand
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ChatSessionFactory
import unnamed.RunnableTask
import unnamed.ServiceLocator
import unnamed.TaskExecutor
import unnamed.onRefresh

class SyncDraftCommand<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(executor: TaskExecutor,
                                                                                     private val contactList: IContactList<M, E, C>,
                                                                                     private val factory: ChatSessionFactory<M, E, C>,
                                                                                     private val draft: Draft) : AbstractCommand<Any?>(executor) {

    val accountId = draft.imAccId

    override fun compute(): Any? = null

    override fun onResult(ret: Any?) {
        // Returns false when the session has no draft time and the draft is empty. Otherwise it
        // compares lastSaveTime with getDraftTime() after draftMsg may already have been replaced.
        val success = contactList.modifySession(draft.imAccId) { session -> with(session) {
            if (getDraftTime() == 0L && draft.content.isEmpty()) {
                false
            } else {
                // An existing draft saved at 300 outlives an incoming one saved at 200, so
                // draftMsg is left unchanged.
                if (getDraftTime() <= draft.lastSaveTime) {
                    // 没有比现有草稿更新的，那就用这次的草稿覆盖现有的
                    draftMsg = if (draft.content.isEmpty()) null else factory.createMessage(draft)
                }
                draft.lastSaveTime != getDraftTime()
            }
        } }

        if (success == true) {
            // 现有的会话，更新此会话即可
            if (draft.content.isEmpty()) {
                // An emptied draft refreshes through the Boolean overload; a non-empty draft
                // refreshes only this account.
                contactList.onRefresh(true)
            } else {
                contactList.onRefresh(accountId)
            }
        } else {
            // 新的草稿
            ServiceLocator.instance.getService(ISessionService::class.java).getP2p(accountId).property.reset()
            // A null session skips insertion, but the query below still runs.
            val newSession = factory.createSession(accountId, SessionTypeEnum.P2P)
            if (newSession != null) {
                contactList.modifySession { it[accountId] = newSession }
            }
            executor.execute(QueryMiddleCommand(executor, contactList, listOf(QueryRequest(accountId)), "draft", true, true))
        }
    }

    /**
     * A fixed id of 2; conflictsWith returns false for every task.
     */
    override val taskId: Int
        get() = 2

    override fun conflictsWith(other: RunnableTask) = false
}
