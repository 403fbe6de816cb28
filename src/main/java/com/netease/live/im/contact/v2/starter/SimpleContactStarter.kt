/*
 * Drives contact loading without waiting for SDK init or database state. A business login or
 * logout toggles muting and the draft loader, and logout also calls stop. An IM login event arms a
 * 20-second fallback refresh, and a sync-complete event cancels it and calls updateFlags(false,
 * true) while isCanLoad holds. Both the fallback and the sync path clear isCanLoad. stop, run on
 * business or IM logout, cancels the fallback and sets isCanLoad back.
 */
package com.netease.live.im.contact.v2.starter

import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.draft.IDraftLoader
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.play.nim.aidl.NimTransObj
import unnamed.MediaController
import unnamed.NimTransListener2
import unnamed.ServiceFacade
import unnamed.SessionStatusLogger

class SimpleContactStarter(
    host: IContactList<*, *, *>,
    service: ISessionService,
    callback: MediaController
): BaseContactStarter(host, service, callback){

    private val refreshRunnable = Runnable {
        queryNimLoginRefresh(callback)
    }

    override fun onAccountLogin(login: Boolean, uid: String?) {
        SessionStatusLogger.logToBi("account login $login, uid $uid")
        // A null or empty uid drops the event, so neither login nor logout is applied.
        if (uid.isNullOrEmpty()){
            return
        }
        callback.setMuted(login)

        if (login) {
            ServiceFacade.getService(IDraftLoader::class.java)?.start()
        }else{
            ServiceFacade.getService(IDraftLoader::class.java)?.close()
            // Unlike the gated starter, business login here does not start the callback; only
            // logout reaches it, through stop.
            stop()
        }
    }

    override fun stop() {
        super.stop()
        handler.removeCallbacks(refreshRunnable)
        // Resetting isCanLoad lets the next session's sync completion trigger its update again.
        isCanLoad = true
    }

    private fun queryNimLoginRefresh(callback: MediaController) {
        SessionStatusLogger.logToBi("queryNimLogin by refresh runnable")
        // Clearing isCanLoad here means a sync completion arriving after the fallback skips its
        // updateFlags call unless stop has reset the flag.
        isCanLoad = false
        callback.updateFlags(true, false)
    }

    private val sessionCallback = object : NimTransListener2 {
        override fun onTransReceived(obj: NimTransObj?) {
            when (obj?.requestCode) {
                0 -> { // nim login
                    if (obj.isNotifyEnabled) { //20 秒内未同步完成时由 refreshRunnable 兜底刷新
                        // Removing before posting keeps at most one pending fallback, and repeated
                        // login events restart the 20-second window.
                        handler.removeCallbacks(refreshRunnable)
                        handler.postDelayed(refreshRunnable, 20 * 1000)
                    }
                }
                14 -> { // sync status
                    // roomType carries the sync status and is compared with the enum ordinal.
                    if (obj.roomType == LoginSyncStatus.SYNC_COMPLETED.ordinal) {
                        handler.removeCallbacks(refreshRunnable)
                        isSyncCompleted = true
                        SessionStatusLogger.logToBi("sync complete " + obj.isNotifyEnabled)
                        if (isCanLoad || isNimLoginPending) {
                            isCanLoad = false
                            callback.updateFlags(false, true)
                        }
                    }
                }
                7 -> { // nim logout
                    // IM logout runs the same reset as a business logout, cancelling any pending
                    // fallback.
                    stop()
                    SessionStatusLogger.logToBi("nim logout")
                }
            }
        }
    }

    init {
        service.addGlobalCallback(sessionCallback)
    }

}
