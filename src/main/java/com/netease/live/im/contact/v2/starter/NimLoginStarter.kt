/*
 * Gates the first contact load on four conditions reported to it: a business account login, SDK
 * init, the local database opening and an IM login. Each event updates private flags and calls
 * checkCanLoad, which starts the callback once per business login and calls updateFlags once every
 * condition holds, then once more if the database opened late. A 20-second main-thread runnable
 * forces a refresh if sync never completes. A sync-complete event cancels that runnable and makes
 * the final updateFlags(false, true) call while loading is still allowed. Logout from either side
 * resets the flags through stop.
 */
package com.netease.live.im.contact.v2.starter

import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.draft.IDraftLoader
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.play.nim.aidl.NimTransObj
import unnamed.MediaController
import unnamed.NimResultChecker
import unnamed.NimTransListener2
import unnamed.ServiceFacade
import unnamed.SessionStatusLogger
import unnamed.isLoggedIn

class NimLoginStarter(
    host: IContactList<*, *, *>,
    service: ISessionService,
    callback: MediaController

): BaseContactStarter(host, service, callback){

    private var initSdkCompleted = false
    private var bizInitialized = false
    private var firstLoaded = false
    private var waitingDb = false
    private var bizLogged = false
    private var nimLogged = false
    private var dbOpened = false

    private val refreshRunnable = Runnable {
        queryNimLoginRefresh(callback)
    }

    override fun onAccountLogin(login: Boolean, uid: String?) {
        SessionStatusLogger.logToBi("checkCanLoad [account login] $login, uid $uid")
        // A null or empty uid drops the event entirely, including a logout.
        if (uid.isNullOrEmpty()){
            return
        }
        callback.setMuted(login)
        if (login) {
            ServiceFacade.getService(IDraftLoader::class.java)?.start()
        }else{
            ServiceFacade.getService(IDraftLoader::class.java)?.close()
            stop()
        }
        // Set after stop so a logout leaves bizLogged false, and checkCanLoad then returns at the
        // bizLogged check.
        bizLogged = login
        checkCanLoad("biz login")
    }

    /**
     * Resets per-session flags so the next login runs the gate again; initSdkCompleted is kept, so
     * a later login does not wait for init again, and bizLogged is set by onAccountLogin itself.
     */
    override fun stop() {
        super.stop()
        handler.removeCallbacks(refreshRunnable)
        bizInitialized = false
        isCanLoad = true
        firstLoaded = false
        nimLogged = false
        dbOpened = false
        waitingDb = false
    }

    private fun checkCanLoad(reason: String){
        SessionStatusLogger.logToBi("checkCanLoad [${reason}], initSdkCompleted=" +
                "$initSdkCompleted, bizLogged=$bizLogged, firstLoaded=$firstLoaded, dbOpened=$dbOpened," +
                " waitingDb=$waitingDb, nimLogged=$nimLogged, ")
        // callback.start runs once per business login, before the other conditions are checked;
        // stop clears bizInitialized so the next login starts it again.
        if (bizLogged && !bizInitialized){
            bizInitialized = true
            callback.start()
        }
        if (!bizLogged) return
        if (!initSdkCompleted) return
        // After the first load, further calls pass only while a reload is owed for a database that
        // was still closed.
        if (firstLoaded && !waitingDb) return
        // IM login counts either from a login event or from isLoggedIn(), so a session already
        // logged in before registration still passes.
        if (!nimLogged && !isLoggedIn()) return

        //db 未打开时置为等待，db 打开后会再加载一次
        val needSync = waitingDb
        // Example: first pass with the database closed gives needSync false and waitingDb true, so
        // updateFlags(false, false); the db-open pass gives needSync true and waitingDb false, so
        // updateFlags(true, false); later calls stop at the firstLoaded check.
        waitingDb = !dbOpened
        firstLoaded = true
        SessionStatusLogger.logToBi("checkCanLoad >>> do load: ${!needSync}")
        callback.updateFlags(needSync, false)
    }

    /**
     * Run only by refreshRunnable; it mutes the callback and forces a sync-style update.
     */
    private fun queryNimLoginRefresh(callback: MediaController) {
        SessionStatusLogger.logToBi("queryNimLogin by refresh runnable")
        callback.setMuted(true)
        callback.updateFlags(true, false)
    }

    private val sessionCallback = object : NimTransListener2 {
        override fun onTransReceived(obj: NimTransObj?) {
            when (obj?.requestCode) {
                20 -> { // db open
                    // Handled until the first successful open; a failed result leaves dbOpened
                    // false so a later event can retry.
                    if (dbOpened){
                        return
                    }
                    if (NimResultChecker.isResultOk(obj)){
                        dbOpened = true
                    }
                    if (dbOpened){
                        checkCanLoad("db open")
                    }
                }
                19 -> { // init complete
                    if (initSdkCompleted){
                        return
                    }
                    if (NimResultChecker.isResultOk(obj)){
                        initSdkCompleted = true
                    }
                    // Init completion checks only when the database is already open; otherwise the
                    // db-open event runs the check.
                    if (initSdkCompleted && dbOpened){
                        checkCanLoad("init complete")
                    }
                }
                0 -> { // nim login
                    // isNotifyEnabled carries the IM login state, so a false value also clears
                    // nimLogged.
                    nimLogged = obj.isNotifyEnabled
                    if (nimLogged){
                        checkCanLoad("nim login")
                    }

                    if (obj.isNotifyEnabled && !firstLoaded) { //20 秒内未同步完成时由 refreshRunnable 兜底刷新
                        // Removing before posting keeps at most one pending fallback, and each
                        // login event restarts the 20-second window.
                        handler.removeCallbacks(refreshRunnable)
                        handler.postDelayed(refreshRunnable, 20 * 1000)
                    }
                }
                14 -> { // sync status
                    // roomType carries the sync status and is compared with the enum ordinal.
                    if (obj.roomType == LoginSyncStatus.SYNC_COMPLETED.ordinal) {
                        handler.removeCallbacks(refreshRunnable)
                        SessionStatusLogger.logToBi("checkCanLoad [sync complete] " + obj.isNotifyEnabled)
                        isSyncCompleted = true
                        if (isCanLoad || isNimLoginPending) {
                            // Clearing isCanLoad makes this final update happen once per session
                            // until stop sets it back.
                            isCanLoad = false
                            callback.updateFlags(false, true)
                        }
                    }
                }
                7 -> { // nim logout
                    stop()
                    SessionStatusLogger.logToBi("nim logout")
                }
            }
        }
    }

    init {
        // Registered at construction, so session events can arrive before any onAccountLogin call.
        service.addGlobalCallback(sessionCallback)
    }


}
