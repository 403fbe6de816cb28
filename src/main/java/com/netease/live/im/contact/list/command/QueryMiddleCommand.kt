package com.netease.live.im.contact.list.command

import com.netease.live.im.command.AbstractCommand
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import kotlinx.coroutines.runBlocking
import unnamed.ConversationItem
import unnamed.TaskExecutor
import unnamed.onRefresh

/**
 * Asks the app's server (the middle layer) for the extend info of the given contacts, and with
 * queryMessage also their last messages, then writes them into the sessions of the list that
 * exist. source names the caller in the log.
 */
class QueryMiddleCommand<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(executor: TaskExecutor,
                                                                                        private val contactList: IContactList<M, E, C>,
                                                                                        private val requests: List<QueryRequest>,
                                                                                        private val source: String,
                                                                                        private val queryMessage: Boolean,
                                                                                        private val refresh: Boolean) : AbstractCommand<List<ConversationItem<M, E>>>(executor) {

    override fun compute(): List<ConversationItem<M, E>> = runBlocking {
        val config = contactList.config
        // One request to the server covers at most batchSize contacts.
        requests.chunked(config.batchSize).flatMap {
            contactList.sessionService.contactLoader
                .queryContactList(it, queryMessage, 0, config.sessionFactory).data ?: emptyList()
        }
    }

    override fun onResult(ret: List<ConversationItem<M, E>>?) {
        if (ret.isNullOrEmpty()) {
            return
        }
        val factory = contactList.config.sessionFactory
        val updated = ret.filter { item ->
            contactList.modifySession(item.sessionId) { session ->
                factory.createRunnable(session, item)?.run()
                true
            } == true
        }.map { it.sessionId }
        if (refresh && updated.isNotEmpty()) {
            contactList.onRefresh(updated)
        }
    }

    override fun toString(): String {
        return "QueryMiddleCommand(source=$source, size=${requests.size})[${hashCode()}]"
    }
}
