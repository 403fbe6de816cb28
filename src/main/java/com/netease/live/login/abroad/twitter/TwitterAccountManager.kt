/*
 * Runs Twitter login, account binding and account unbinding, each as a chain of three tasks:
 * Twitter authorization on the activity, an exchange for a URS OauthToken, then a login, bind or
 * unbind step for MiddleLoginType.Twitter. Each public method first reports a loading Resource,
 * builds a new chain and wraps the caller's callback in a ReportingCallback tagged with its
 * LoginType name. TwitterProfileProvider reads the Twitter SDK's current session, and clearSession
 * wipes it after failures and after any unbind outcome.
 */
package com.netease.live.login.abroad.twitter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.netease.live.login.abroad.sns.SnsBindTask
import com.netease.live.login.abroad.sns.SnsMiddleLoginTask
import com.netease.live.login.abroad.sns.SnsUnbindTask
import com.netease.live.login.abroad.utils.ReportingCallback
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.netease.live.login.meta.UrsInitConfig
import com.twitter.sdk.android.core.TwitterCore
import unnamed.CoroutineContextHolder
import unnamed.LoginType
import unnamed.Resource
import unnamed.ValueProvider
import unnamed.pipe
import unnamed.toMiddleProfile

/**
 * scope and config pass unchanged into every task built here, and the manager holds no other
 * state, so each call builds and runs its own chain.
 */
internal class TwitterAccountManager(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig
) {


    fun login(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        // Loading is sent before any task runs, so the caller sees it before the Twitter
        // authorization screen can open.
        callback(Resource.loading(""))

        // The stages line up by type: FragmentActivity goes in, TwitterTokenTask yields
        // ApiResponse<TwitterSession>, TwitterUrsTokenTask takes that and yields OauthToken, and
        // the last task acts for the Twitter login type.
        val loginTask = (TwitterTokenTask(scope, config) pipe TwitterUrsTokenTask(scope,
            config)) pipe SnsMiddleLoginTask(
            scope,
            config,
            MiddleLoginType.Twitter,
            TwitterProfileProvider
        )

        // Through the callback hook, the current Twitter session is cleared. The result still
        // reaches the caller through callback.
        loginTask.process(
            activity,
            ReportingCallback(LoginType.twitterLogin.name, externalErrorCallback = { _, _, _ ->
                clearSession(activity)
            }, callback = callback)
        )
    }

    /**
     * Same first two stages as login, but the last step binds the Twitter account, and the result
     * type is Any.
     */
    fun bindAccount(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        callback(Resource.loading(""))
        val bindTask =
            (TwitterTokenTask(scope, config) pipe TwitterUrsTokenTask(
                scope,
                config
            )) pipe SnsBindTask(
                scope,
                config,
                MiddleLoginType.Twitter
            )
        bindTask.process(
            activity,
            ReportingCallback(LoginType.twitterBindAccount.name, externalErrorCallback = { _, _, _ ->
                clearSession(activity)
            }, callback = callback)
        )
    }

    /**
     * Uses the same token stages as bind, so unbinding also requires a fresh Twitter
     * authorization.
     */
    fun unbindAccount(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        callback(Resource.loading(""))
        val unbindTask =
            (TwitterTokenTask(scope, config) pipe TwitterUrsTokenTask(
                scope,
                config
            )) pipe SnsUnbindTask(
                scope,
                config,
                MiddleLoginType.Twitter
            )
        // Unlike login and bind, unbind clears the session on success as well as on failure.
        unbindTask.process(
            activity,
            ReportingCallback(LoginType.twitterUnbindAccount.name, externalSuccessCallback = { _, _ ->
                clearSession(activity)
            }, externalErrorCallback = { _, _, _ ->
                clearSession(activity)
            }, callback = callback)
        )
    }

    private object TwitterProfileProvider : ValueProvider<MiddleThirdPartyProfile?> {
        override fun invoke(): MiddleThirdPartyProfile? {
            // Both the session manager and its current session go through safe calls, so a missing
            // session gives a null profile instead of an exception.
            return TwitterCore.getInstance().getSessionManager()?.getCurrent()?.let { toMiddleProfile(it) }
        }

    }

    /**
     * Clears the SDK-wide current Twitter session, so any later TwitterProfileProvider read
     * returns null until a new session exists.
     */
    fun clearSession(activity: Context) {
        TwitterCore.getInstance().getSessionManager().clearCurrent()
    }
}
