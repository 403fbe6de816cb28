/*
 * Runs the Snapchat bind, login and unbind flows: each first sends a loading resource, then pipes
 * a SnapchatTokenTask into an SNS bind, middle-login or unbind task. Results reach the caller's
 * callback through a ReportingCallback tagged with a LoginType name. On an external error, that
 * callback clears the Snap login provider's token. Login also starts a 30-second wait job, stored
 * in a field that every login call shares. A new login cancels the previous wait job before
 * starting its own.
 */
package com.netease.live.login.abroad.snapchat

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.sns.SnsBindTask
import com.netease.live.login.abroad.sns.SnsMiddleLoginTask
import com.netease.live.login.abroad.sns.SnsUnbindTask
import com.netease.live.login.abroad.utils.ReportingCallback
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import com.snap.loginkit.SnapLoginProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LoginType
import unnamed.R
import unnamed.Resource
import unnamed.SnapchatTokenTask
import unnamed.pipe

class SnapchatLoginManager(private val scope: CoroutineScope, private val config: UrsInitConfig) {

    /**
     * The wait job from the latest loginAccount call, or null once cleared; it is read and
     * replaced across calls.
     */
    private var snapchatLoginMaxTimeWaitJob: Job? = null

    fun bindAccount(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        callback(Resource.loading(""))

        SnapchatTokenTask(scope, config).pipe(SnsBindTask(scope, config, MiddleLoginType.SNAPCHAT)).process(activity, ReportingCallback(
            LoginType.snapchatBindAccount.name,
            callback = callback,
            externalErrorCallback = { _, _, _ -> SnapLoginProvider.get(activity).clearToken() },
        ))
    }

    fun loginAccount(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        // Stops an earlier login's timer so it cannot later send a timeout error to that earlier
        // callback.
        snapchatLoginMaxTimeWaitJob?.cancel()
        // This local flag is captured by both the timer coroutine and the reporting callback, so
        // each login call has its own flag.
        var onSnapchatLoginCompleted = false

        callback(Resource.loading(""))
        // Reports an error if the Snapchat login has not completed within 30 seconds
        snapchatLoginMaxTimeWaitJob = scope.launch {
            // 30L * 1000L gives 30000 ms.
            delay(30L * 1000L)
            if (!onSnapchatLoginCompleted) {
                // The localized template is filled with "Snapchat" as its single format argument.
                val errorMsg = String.format(ApplicationWrapper.getInstance().getString(R.string.account_sns_login_internal_error), "Snapchat")
                callback(Resource.error("", null, code = 32054, msg = errorMsg))
            }
        }

        val loginTask = SnapchatTokenTask(scope, config).pipe(SnsMiddleLoginTask(scope, config, MiddleLoginType.SNAPCHAT))
        val reportingCallback = ReportingCallback(
            LoginType.snapchat.name,
            callback = { resource ->
                callback(resource)
                if (!resource.isLoading) {
                    // Once set, the timer finds the flag true when it wakes and sends nothing.
                    onSnapchatLoginCompleted = true
                } else {
                    snapchatLoginMaxTimeWaitJob?.cancel()
                    snapchatLoginMaxTimeWaitJob = null
                }
            },
            externalErrorCallback = { _, _, _ -> SnapLoginProvider.get(activity).clearToken() },
        )
        loginTask.process(activity, reportingCallback)
    }

    fun unbindAccount(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        callback(Resource.loading(""))
        SnapchatTokenTask(scope, config).pipe(SnsUnbindTask(scope, config, MiddleLoginType.SNAPCHAT)).process(activity, ReportingCallback(
            LoginType.snapchatUnBindAccount.name,
            callback = callback,
            externalErrorCallback = { _, _, _ -> SnapLoginProvider.get(activity).clearToken() },
        ))
    }
}
