/*
 * Turns the outcome of a remote message-history pull into the reply for the original request,
 * logging a BI event for every outcome. The same NimTransObj that came in is mutated and sent
 * back. Its isNotifyEnabled field marks whether a message list was obtained.
 */
package com.netease.cloudmusic.nim.method.contact

import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.nim.method.callbackSafely
import com.netease.cloudmusic.utils.IoUtils
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import unnamed.Logger3
import unnamed.ServiceFacade

/**
 * The constructor values other than obj and callback are used only in the success log.
 */
class MessageHistoryCallback(private val obj: NimTransObj, private val anchor: IMMessage,
    private val toTime: Long, private val limit: Int,
    private val needPersist: Boolean, private val callback: NimTransCallback) : RequestCallback<List<IMMessage>>{
    override fun onSuccess(success: List<IMMessage>?) {
        ServiceFacade.get(IStatistic::class.java).logDevBI("NimManager", "target", "queryRecentContacts")
        // A null list still produces a reply, with empty messages and isNotifyEnabled left as the
        // request had it.
        success?.let {
            obj.isNotifyEnabled = true
            Logger3.e(
                "messageHistory",
                "anchor = " + anchor.uuid + ", toTime = " + toTime +
                            ", limit = " + limit + ", needPersist = " + needPersist + ", size = " + it.size
                )
            obj.messages = ArrayList(it)
        } ?:kotlin.run {
            obj.messages = arrayListOf()
        }
        callback.callbackSafely(obj)
    }

    /**
     * Failure leaves messages untouched. MessageHistoryMethod nulls them before the query, so the
     * failure reply carries no messages.
     */
    override fun onFailed(back: Int) {
        ServiceFacade.get(IStatistic::class.java).logDevBI("NimManager", "target", "queryRemoteMessageHistoryBlock", "reason", "$back")
        obj.isNotifyEnabled = false
        callback.callbackSafely(obj)
    }

    override fun onException(exception: Throwable?) {
        ServiceFacade.get(IStatistic::class.java).logDevBI("NimManager", "target", "queryRemoteMessageHistoryBlock", "reason", IoUtils.serializeThrowable(exception))
        obj.isNotifyEnabled = false
        callback.callbackSafely(obj)
    }
}
