/*
 * Keeps one message card per peer chat in step with fetched data. load caches each fetched result,
 * and while the enabled flag is false that data is written on the IO dispatcher. Writing looks up
 * the stored card message by a fixed time, then either updates its card attachment or builds a new
 * one through the factory.
 */
package com.netease.live.im.msgcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.session.context.ISessionContext
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransObj
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CardAttachmentFactory
import unnamed.CoroutineContextHolder
import unnamed.DateUtils
import unnamed.IoDispatcher
import unnamed.LiveDataRequester
import unnamed.MessageCardLogger
import unnamed.ServiceLocator

open class CardDataSource<REQUEST, T : Any>(
    private val scope: CoroutineContextHolder,
    private val fetcher: LiveDataRequester<REQUEST, T>,
    private val provider: CardAttachmentFactory<T>
) {
    /**
     * Resolved from the service locator on first use; open so a subclass can supply its own.
     */
    open val sessionContext: ISessionContext by lazy {
        ServiceLocator.instance.getService(ISessionContext::class.java)
    }
    open val sessionService: ISessionService by lazy { sessionContext.sessionService }

    /**
     * Latest fetched data, kept so that a later setEnabled(false) can still write it; volatile so
     * a write on one thread is seen on another.
     */
    @Volatile
    private var cache: T? = null
    @Volatile
    private var enabled = true


    /**
     * Builds a fresh message around the attachment and passes it to updateMessage with a fixed
     * timestamp parsed from a date string.
     */
    private fun sendNewAttachment(accId: String, attachment: MsgAttachment) {
        val start = DateUtils.parseDateToMillis("1980-01-01")
        val local = sessionService.getP2p(accId).operator.createMessage(attachment)
        sessionService.getP2p(accId).operator.updateMessage(local, true, start)
    }

    private suspend fun updateOrSaveMsgCard(accId: String, customMessageAttachment: T) {
        val operator = sessionService.getP2p(accId).operator
        val find =
            operator.findMessageByTime(DateUtils.parseDateToMillis("1980-01-02"))
        // Any failure of the pull yields null, which falls through to the create branch.
        val messageList = runCatching {
            NimTransObj().apply {
                messages = arrayListOf(find)
                putExtra("asc",true)
                putExtra("limit",1)
                sessionContext.nimService.pullMessageListBlocked(this)
            }.messages
        }.getOrNull()
        val realMessage = messageList?.firstOrNull()
        // An existing card attachment gets the new info in place; anything else, including no
        // message found, leads to a new attachment.
        when (val realAttachment = realMessage?.attachment) {
            is MsgCardAttachment<*> -> {
                MessageCardLogger.log("update attachment acc $accId $customMessageAttachment")
                @Suppress("UNCHECKED_CAST")
                (realAttachment as MsgCardAttachment<T>).setCardInfo(customMessageAttachment)
                withContext(IoDispatcher.io()){
                    operator.deleteMessage(realMessage)
                }
            }
            else -> {
                val attachment: MsgAttachment =
                    provider.toAttachment(customMessageAttachment)
                MessageCardLogger.log("create new attachment acc $accId $customMessageAttachment")
                sendNewAttachment(accId, attachment)
            }
        }
    }

    fun load(accId: String, request: REQUEST): LiveData<IMMessage> {
        val data = MutableLiveData<IMMessage>()
        // Each result with non-null data replaces the cache, and is written at once only while
        // enabled is false.
        fetcher.request(request).observeForeverDefault(true, false, {
            it?.data?.let {
                cache = it
                if (!enabled) {
                    doRealUpdateMsgCard(accId, it)
                }
            }
        })
        return data
    }

    fun setEnabled(accId: String, enabled: Boolean) {
        this.enabled = enabled
        // Switching off flushes the last cached value, so data fetched while enabled still gets
        // written.
        if (!enabled) {
            cache?.let {
                doRealUpdateMsgCard(accId, it)
            }
        }
    }

    fun doRealUpdateMsgCard(accId: String, attachment: T) {
        // Uses the IO dispatcher because the lookup pulls messages with a blocking call.
        scope.launch(IoDispatcher.io()) {
            updateOrSaveMsgCard(accId, attachment)
        }

    }
}
