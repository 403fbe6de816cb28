/*
 * Converts the result of a session-list query into the reply for the request object, logging a BI
 * event for every outcome. Each session is mapped through toRecentContact into recentContacts on
 * the same NimTransObj. isNotifyEnabled records whether a list was obtained. The reply is sent in
 * every case, including a null result.
 */
package com.netease.cloudmusic.nim.method.contact

import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.nim.method.callbackSafely
import com.netease.cloudmusic.utils.IoUtils
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RecentSessionList
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import unnamed.Logger3
import unnamed.ServiceFacade

class SessionListCallback(private val obj: NimTransObj, private val minTimestamp: Long,
                          private val maxTimestamp: Long, private val limit: Int, private val callback: NimTransCallback) : RequestCallback<RecentSessionList>{
    override fun onSuccess(param: RecentSessionList?) {
        ServiceFacade.get(IStatistic::class.java).logDevBI("NimManager", "target", "queryRecentContacts")
        var newSessionList: ArrayList<RecentContact>? = null
        // newSessionList stays null when param or its sessionList is null. An empty sessionList
        // yields an empty list, not null.
        param?.let {
            it.sessionList?.let { it1 ->
                newSessionList = ArrayList<RecentContact>(it1.size).apply {
                    for (item in it1){
                        this.add(item.toRecentContact())
                    }
                }
            }
        }
        // Without a list, recentContacts and isNotifyEnabled keep whatever the request carried,
        // and the reply still goes out below.
        if (param != null && newSessionList != null) {
            obj.isNotifyEnabled = true
            Logger3.e(
                "messageHistory",
                "minTimestamp = " + minTimestamp + ", maxTimestamp = " + maxTimestamp +
                        ", limit = " + limit + ", size = " + newSessionList!!.size
            )
            obj.recentContacts = ArrayList(newSessionList!!)
        }
        callback.callbackSafely(obj)
    }

    /**
     * Failure only clears isNotifyEnabled and leaves recentContacts untouched.
     */
    override fun onFailed(param: Int) {
        ServiceFacade.get(IStatistic::class.java).logDevBI("NimManager", "target", "queryMySessionList", "reason", "$param")
        obj.isNotifyEnabled = false
        callback.callbackSafely(obj)
    }

    override fun onException(exception: Throwable?) {
        ServiceFacade.get(IStatistic::class.java).logDevBI("NimManager", "target", "queryMySessionList", "reason", IoUtils.serializeThrowable(exception))
        obj.isNotifyEnabled = false
        callback.callbackSafely(obj)
    }
}
