/*
 * Drives one login attempt to the NIM service in two stages. First it fetches a middle token over
 * the network, unless one is cached from an earlier attempt. Then it passes that token's account
 * id and token to AuthService.login and reports the outcome through callback.onSessionUpdate. Each
 * startLogin call stamps lastRequestTime and spends one try, and every exit path and SDK callback
 * clears that stamp, so isRequestPending reflects only the attempt in flight. The aborted flag is
 * checked after the token stage and inside each SDK callback, so the listener hears nothing about
 * an aborted attempt.
 */
package com.netease.cloudmusic.nim

import android.os.SystemClock
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.nim.monitor.NimLoginMonitor
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import unnamed.NimLogger
import unnamed.NimLoginCache
import unnamed.NimNetworkUtils
import unnamed.ServiceLocator
import unnamed.SessionUpdateListener
import unnamed.logNimLoginStep
import unnamed.logNimStep
import unnamed.reportLoginFailed
import unnamed.reportMiddleTokenError

/**
 * loginType is sent with the token request and with failure reports. callback receives true only
 * when the SDK login succeeds and the request was not aborted.
 */
class LoginRequest(
    /** login type */
    val loginType: Int,
    /** callback */
    val callback: SessionUpdateListener)  {

    companion object

    /** start time ms */
    private val startTime = SystemClock.elapsedRealtime()

    /** user id */
    var userId: String = ServiceLocator.getService(ISession::class.java).strUserId ?: ""
        private set

    /** remaining try counter, initial 6 times */
    var remainingTries = 6
        private set

    /** is aborted */
    private var aborted = false

    /** login middle token */
    var token: MiddleToken? = null

    /** login future */
    private var loginFuture: AbortableFuture<LoginInfo>? = null

    /** last request time ms */
    var lastRequestTime = 0L

    /** is request pending, lastRequest > 0L */
    val isRequestPending get() = lastRequestTime > 0L

    /** is login in progress */
    var loginInProgress = false

    var tokenValid = false

    /** cancel by extern */
    fun abort() {
        // Only the first abort logs the step. The cleanup below runs on every call.
        if (!aborted) {
            logNimStep("abort", SystemClock.elapsedRealtime() - startTime)
        }
        aborted = true
        // Null until the token stage has reached the SDK login, so an abort during the token fetch
        // only sets the flag.
        loginFuture?.abort()
        NimLogger.info("loginResult abort")
        lastRequestTime = 0L
        loginInProgress = false
    }

    /** is login request expired, means 20 seconds */
    fun isExpired() = SystemClock.elapsedRealtime() - lastRequestTime > 20000

    /**
     * start a login request
     *
     * @return false if the request was aborted
     * */
    fun startLogin(): Boolean {

        // Stamped before the blocking token fetch, so the request counts as pending while that
        // fetch runs.
        lastRequestTime = SystemClock.elapsedRealtime()
        remainingTries --

        NimLoginMonitor.report(NimLoginMonitor.Record().apply {
            step = 101
            retryCount = remainingTries
            message = "LoginRequest.start"
        })

        /* ---------------------------------
         * request nim token with user info
         * --------------------------------- */
        var middleToken = token
        if (middleToken == null) {
            val requestTokenStart = SystemClock.elapsedRealtime()
            NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                step = 102
                retryCount = remainingTries
                message = "NimNetworkUtils.getNIMToken"
            })
            /* start request */
            val outcome = runCatching {
                // runCatching turns a thrown error into the exception branch below, which logs the
                // fixed code 50000.
                NimNetworkUtils.getToken(loginType)
            }
            val result = outcome.getOrNull()
            middleToken = result?.data as MiddleToken?
            val exception = outcome.exceptionOrNull()
            if (exception != null) {
                NimLogger.error("loginResult, onException") { exception }
                logNimStep("token", SystemClock.elapsedRealtime() - startTime, false, 50000)
            } else if (result == null || result.isSuccess.not()) {
                logNimStep("token", SystemClock.elapsedRealtime() - startTime, false, result?.code ?: 50000)
            }
            /* code 301: no more retries */
            if (result?.code == 301) {
                remainingTries = 0
            }
            if (middleToken != null) {
                val now = SystemClock.elapsedRealtime()
                logNimLoginStep("token", now - startTime, now - requestTokenStart)
                NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                    step = 103
                    retryCount = remainingTries
                    message = "valid token"
                })
            } else {
                NimLogger.info("getTokenFailed, api result = ${result ?: ""}, exception = ${exception?.message}, abort = $aborted")
                reportMiddleTokenError(result, aborted)

                NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                    step = 104
                    retryCount = remainingTries
                    message = exception?.message.toString()
                    error = exception
                })
            }
        }
        /* ---------------------------------
         * stop if aborted meanwhile
         * --------------------------------- */
        if (aborted) {
            NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                step = 999
                retryCount = remainingTries
                message = "after request token"
            })
            lastRequestTime = 0L
            return false
        }
        /* no middle token */
        if (middleToken == null) {
            lastRequestTime = 0L
            callback.onSessionUpdate(this, false)
            return true
        }
        /* ---------------------------------
        * start login to nim server
        * --------------------------------- */
        val requestStart = SystemClock.elapsedRealtime()
        logNimStep("start", requestStart - startTime)
        token = middleToken
        val info = LoginInfo(middleToken.accId, middleToken.token)
        NimLogger.info("start nim login, uid = $userId, accId = ${middleToken.accId}")

        NimLoginMonitor.report(NimLoginMonitor.Record().apply {
            step = 201
            retryCount = remainingTries
            message = "AuthService.login"
        })

        // The login completes asynchronously: the method returns true right away, and exactly one
        // of the callbacks below later clears the pending stamp.
        loginFuture = NIMClient.getService(AuthService::class.java).login(info)
        loginFuture!!.setCallback(object : RequestCallback<LoginInfo> {
            /** call on success */
            override fun onSuccess(result: LoginInfo?) {
                NimLogger.info("loginResult, onSuccess, uid = ${result?.account}")
                NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                    step = 202
                    retryCount = remainingTries
                    message = "AuthService.login.onSuccess"
                })
                lastRequestTime = 0L
                val now = SystemClock.elapsedRealtime()
                logNimLoginStep("nim", now - startTime, now - requestStart)
                // Login info is saved only when the SDK hands back a non-null LoginInfo.
                if (result != null) {
                    NimLoginCache.saveLoginInfo(result)
                    NimLoginCache.notifyLogout()
                }
                // After an abort, the listener is skipped and only a step 999 record marks the
                // late result.
                if (!aborted) {
                    callback.onSessionUpdate(this@LoginRequest, true)
                } else {
                    NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                        step = 999
                        retryCount = remainingTries
                        message = "AuthService.login.onSuccess"
                    })
                }
            }

            /** call on failed */
            override fun onFailed(i: Int) {
                NimLogger.info("loginResult, onFailed, i = $i")
                NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                    step = 203
                    retryCount = remainingTries
                    code = i
                    message = "AuthService.login.onFailed, $i"
                })
                lastRequestTime = 0L
                // The SDK failure code i is passed through unchanged to the step log and the
                // failure report.
                logNimStep("nim", SystemClock.elapsedRealtime() - startTime, false, i)
                if (!aborted) {
                    callback.onSessionUpdate(this@LoginRequest, false)
                } else {
                    NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                        step = 999
                        retryCount = remainingTries
                        message = "AuthService.login.onFailed, $i"
                    })
                }
                // Runs whether or not the request was aborted, unlike the listener call above.
                reportLoginFailed(i, loginType, "")
            }

            /** call on exception */
            override fun onException(throwable: Throwable) {
                NimLogger.error("loginResult, onException") { throwable }

                NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                    step = 203
                    retryCount = remainingTries
                    /* keeps the record's own code */
                    code = code
                    error = throwable
                    message = "AuthService.login.onException, ${throwable.message}"
                })

                lastRequestTime = 0L
                // Uses the same fixed 50000 code as a token-fetch exception, so the two kinds of
                // exception share one code in the reports.
                logNimStep("nim", SystemClock.elapsedRealtime() - startTime, false, 50000)
                if (!aborted) {
                    callback.onSessionUpdate(this@LoginRequest, false)
                } else {
                    NimLoginMonitor.report(NimLoginMonitor.Record().apply {
                        step = 999
                        retryCount = remainingTries
                        error = throwable
                        message = "AuthService.login.onException, ${throwable.message}"
                    })
                }
                // The failure report is sent even after an abort, with the throwable's localized
                // message as detail.
                reportLoginFailed(50000, loginType, throwable.localizedMessage)
            }
        })

        return true
    }

}
