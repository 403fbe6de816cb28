/*
 * Holds the state shared by contact-list starters: volatile flags for sync completion, pending IM
 * login and whether a final load may still run, a main-thread Handler for delayed work, and a stop
 * that forwards to the callback.
 */
package com.netease.live.im.contact.v2.starter

import android.os.Handler
import android.os.Looper
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.manager.ISessionService
import unnamed.MediaController

abstract class BaseContactStarter(private val host: IContactList<*, *, *>, private val service: ISessionService, protected val callback: MediaController) {

    @Volatile
    var isSyncCompleted = false
        protected set
    @Volatile
    var isNimLoginPending = false
        private set
    @Volatile
    var isCanLoad = true
        protected set

    protected val handler = Handler(Looper.getMainLooper())

    abstract fun onAccountLogin(login: Boolean, uid: String?)

    protected open fun stop() {
        callback.stop()
    }
}
