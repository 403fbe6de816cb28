/*
 * Starts Twitter authorization on the given activity and turns the outcome into either an
 * ApiResponse<TwitterSession> or a coded error on the task callback. The activity must implement
 * ActivityHost, which relays activity results. runTask registers an ActivityResultListener there
 * so that the result intent reaches TwitterAuthClient. A LifecycleStateObserver removes that
 * listener if the activity is destroyed first. TokenCallback receives the authorization outcome,
 * records diagnostics in the task's contextData on failure, and reports code 30070 for SDK errors
 * or 30071 for a null response.
 */
package com.netease.live.login.abroad.twitter

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.meta.UrsInitConfig
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import unnamed.ActivityHost
import unnamed.ActivityResultCallback
import unnamed.ApiResponse
import unnamed.AppRuntimeException3
import unnamed.CoroutineContextHolder
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.ResultCallback12
import unnamed.StringResIds3

internal class TwitterTokenTask(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig
) : BaseLoginTask<FragmentActivity, ApiResponse<TwitterSession>>(scope) {

    override fun getName(): String {
        return "TwitterTokenTask"
    }

    /**
     * A FragmentActivity that does not implement ActivityHost fails at once with
     * IllegalStateException, because its activity results could not be forwarded to the auth
     * client.
     */
    override fun runTask(param: FragmentActivity, innerCallback: RequestCallback3<ApiResponse<TwitterSession>>) {
        if (param is ActivityHost) {
            val authClient = TwitterAuthClient()
            val tokenCallback = TokenCallback(innerCallback, this)
            val resultListener = ActivityResultListener(param, authClient)
            // The observer and listener are attached before authorize opens the Twitter screen, so
            // a result cannot arrive while nothing is listening.
            param.lifecycle.addObserver(LifecycleStateObserver(param, resultListener))

            param.addCallback(resultListener)
            authClient.authorize(param, tokenCallback)

        } else {
            throw IllegalStateException("${param.javaClass.name} does not implements interface ${ActivityHost::class.java.name}")
        }
    }

    private class TokenCallback(
        private val cb: RequestCallback3<ApiResponse<TwitterSession>>,
        private val task: TwitterTokenTask
    ) : ResultCallback12<TwitterSession>() {

        override fun onError(error: AppRuntimeException3?) {
            OverseasLogger.log("FacebookTokenTask facebook callback error, errorMessage = ${error?.message}")
            error?.printStackTrace()

            // Both entries are written only when contextData is non-null, and a null error stores
            // empty strings rather than skipping the keys.
            task.contextData?.run { put("devMessage", error?.message ?: "") }
            task.contextData?.run { put("exception", error?.stackTraceToString() ?: "") }

            val message = ApplicationWrapper.getInstance().getString(StringResIds3.account_twitter_login_error)
            // Every SDK error is reported as 30070 with a localized message. The SDK's own text
            // goes only into contextData as devMessage.
            cb.log(30070, message)
        }

        override fun onSuccess(response: ApiResponse<TwitterSession>?) {
            OverseasLogger.log("FacebookTokenTask facebook callback result = ${response?.data?.toString()}")
            // A null response cannot carry a session, so it is reported as 30071 instead of
            // passing null down the chain.
            if (response != null) {
                cb.success(response)
            } else {
                val message =
                    ApplicationWrapper.getInstance().getString(StringResIds3.account_twitter_login_internal_error)
                cb.log(30071, message)

            }
        }


    }

    // 生命周期处理监听器
    private class LifecycleStateObserver(
        private val activity: FragmentActivity,
        private val listener: ActivityResultListener
    ) :
        LifecycleEventObserver {
        /**
         * Only ON_DESTROY is handled. It drops the listener from the host, which covers an
         * activity that closes before any result arrives.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                (activity as ActivityHost).removeCallback(listener)
            }
        }
    }

    private class ActivityResultListener(
        private val activity: FragmentActivity,
        private val authClient: TwitterAuthClient
    ) : ActivityResultCallback {

        /**
         * The listener removes itself on the first result it sees, whatever the request code, so
         * it forwards exactly one result for each registration.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            (activity as ActivityHost).removeCallback(this)
            authClient.onActivityResult(requestCode, resultCode, data)
        }

    }

}
