/*
 * Keeps at most one current LoginRequest, and tryLogin decides whether a new NIM login is needed
 * or an equivalent one is already done or running. Each request reports through sessionCallback.
 * That callback drops updates from requests that are no longer current and restarts a failed
 * request while it has tries left; only then does it forward the outcome to input. logout sends
 * input a failure for the current request, then aborts it and logs out of the SDK. forceLogin
 * installs a request marked as logged in without contacting the SDK.
 */
package com.netease.cloudmusic.nim

import android.os.SystemClock
import com.netease.cloudmusic.core.ISession
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import unnamed.GlobalFlags
import unnamed.ArgsFormatter
import unnamed.MessageTypes
import unnamed.NimLogger
import unnamed.NimLoginCache
import unnamed.ServiceLocator
import unnamed.SessionUpdateListener
import unnamed.logNimStep

internal class NimLoginManager(private val input: SessionUpdateListener) {

    private var currentSession: LoginRequest? = null

    private val sessionCallback = object : SessionUpdateListener {
        override fun onSessionUpdate(request: LoginRequest, success: Boolean) {
            // Requests that tryLogin or logout have replaced or cleared can no longer report.
            if (request != currentSession) {
                return
            }
            if (!success) {
                if (request.remainingTries > 0) {
                    request.startLogin()
                    return
                }
                // With no tries left, the request is dropped before the failure is forwarded, so
                // the next tryLogin skips the duplicate checks.
                currentSession = null
            }
            input.onSessionUpdate(request, success)
        }
    }

    /**
     * Returns false whenever it skips. Returns true once a new request exists, even if startLogin
     * did not return true. needCall adds logging and allows a finished login's success to be
     * reported again.
     */
    fun tryLogin(loginType: Int, token: MiddleToken? = null, needCall: Boolean = false): Boolean {
        val state = NIMClient.getStatus()
        val uid = ServiceLocator.getService(ISession::class.java).strUserId

        val lastSession = currentSession
        if (needCall) {
            NimLogger.log("Before login," +
                " uid = $uid," +
                " type = $loginType," +
                " state = $state," +
                " lastType = ${lastSession?.loginType ?: -1}," +
                " lastUid = ${lastSession?.userId ?: -1}," +
                " lastRunning = ${lastSession?.lastRequestTime}"
            )
        }

        if (ArgsFormatter.isSpecialType(loginType)) {
            return false
        }

        // 如果正在进行或者已经完成同样uid和同样类型的登录，则直接返回
        if (lastSession != null &&
            MessageTypes.mapLegacyType(lastSession.loginType) == MessageTypes.mapLegacyType(loginType)
            && lastSession.userId == uid
        ) {
            if (state == StatusCode.LOGINED) {
                // 已完成登录
                if (needCall && !lastSession.isRequestPending) {
                    sessionCallback.onSessionUpdate(lastSession, true)
                }
                return false
            }

            if (lastSession.isRequestPending && !lastSession.isExpired()) {
                // 等待中
                NimLogger.log("Still running, let's wait.")
                return false
            }

            // With no pending request, the SDK's own connecting states still count as running, but
            // only when the token is valid or GlobalFlags.isEnabled is set.
            if ((lastSession.tokenValid || GlobalFlags.isEnabled) &&
                (state == StatusCode.LOGINING || state == StatusCode.CONNECTING || state == StatusCode.SYNCING)
            ) {
                // 登录进行中
                NimLogger.log("nimsdk running, let's wait.")
                return false
            }
        }

        // 发起新登录
        NimLogger.log("Real login, uid = $uid, type = $loginType, state = $state")
        logNimStep("real")
        currentSession?.abort()

        // logout still sees the old request here, so input receives a failure for it before it is
        // replaced.
        if (state != StatusCode.UNLOGIN) {
            logout(currentSession?.loginType ?: 0)
        }

        currentSession = null
        currentSession = LoginRequest(loginType, sessionCallback)
        if (currentSession?.userId == token?.uid) {
            currentSession?.token = token
        }

        // A request that does not start is dropped, so its later callbacks are ignored.
        if (currentSession?.startLogin() != true) {
            currentSession = null
        }
        return true
    }

    fun logout(loginType: Int) {
        val state = NIMClient.getStatus()
        NimLogger.log("logout, type = $loginType, state = $state")

        // The failure goes straight to input, bypassing the retry in sessionCallback.
        currentSession?.let {
            it.loginInProgress = true
            input.onSessionUpdate(it, false)
        }
        currentSession?.abort()
        currentSession = null

        NimLoginCache.clearCache()
        NIMClient.getService(AuthService::class.java).logout()
    }

    fun forceLogin(loginType: Int) {
        // 直接模拟登录成功，并通知登录状态变更
        val request = LoginRequest(loginType, sessionCallback).apply {
            lastRequestTime = SystemClock.elapsedRealtime()
            token = MiddleToken().apply {
                uid = userId
                accId = NimLoginCache.getAccountId()
                token = NimLoginCache.getToken()
            }
            tokenValid = true
        }
        currentSession = request
        sessionCallback.onSessionUpdate(request, true)
    }

}
