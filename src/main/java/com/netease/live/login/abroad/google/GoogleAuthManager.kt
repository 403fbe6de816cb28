/*
 * Runs the three Google account operations (bind, login and unbind) in the same way. Each reports
 * a loading state, chains GoogleUrsTokenTask with the matching SNS task through pipe, and runs the
 * chain on the given activity. Results reach the caller through a ReportingCallback tagged with a
 * LoginType name. Whenever a chain reports an error, the cached Google session is signed out;
 * unbind also signs out on success.
 */
package com.netease.live.login.abroad.google

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.sns.SnsBindTask
import com.netease.live.login.abroad.sns.SnsMiddleLoginTask
import com.netease.live.login.abroad.sns.SnsUnbindTask
import com.netease.live.login.abroad.utils.ReportingCallback
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.LoginType
import unnamed.Resource
import unnamed.pipe
import unnamed.toThirdPartyProfile

class GoogleAuthManager(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig,
) {

    fun bindAccount(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        // The loading state is delivered synchronously before process is called, so the caller
        // sees it ahead of anything the chain reports.
        callback(Resource.loading(""))
        val provider = GoogleUrsTokenTask(scope, config).pipe(
            SnsBindTask(scope, config, MiddleLoginType.Google),
        )
        provider.process(
            activity,
            callback = ReportingCallback(
                LoginType.googleBindAccount.name,
                externalErrorCallback = { code, message, customMap ->
                    signOut(activity)
                },
                callback = callback,
            )
        )
    }

    fun login(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit,
    ) {
        callback(Resource.loading(""))
        val provider = GoogleUrsTokenTask(scope, config).pipe(
            SnsMiddleLoginTask(scope, config, MiddleLoginType.Google, {
                // This lambda reads the account only when the SNS task invokes it, not at
                // construction time. If no Google account is cached on the device, the profile
                // passed along is null.
                GoogleSignIn.getLastSignedInAccount(ApplicationWrapper.getInstance())?.toThirdPartyProfile()
            }),
        )
        provider.process(
            activity,
            callback = ReportingCallback(
                LoginType.googleLogin.name,
                externalErrorCallback = { code, message, customMap ->
                    signOut(activity)
                },
                callback = callback,
            )
        )
    }

    /**
     * Unlike bind and login, this also signs out on success, so either reported outcome of an
     * unbind leaves no Google session cached.
     */
    fun unbindAccount(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        callback(Resource.loading(""))
        val provider = GoogleUrsTokenTask(scope, config).pipe(
            SnsUnbindTask(scope, config, MiddleLoginType.Google)
        )
        provider.process(
            activity,
            callback = ReportingCallback(
                LoginType.googleUnbindAccount.name,
                externalSuccessCallback = { msg, customMap ->
                    signOut(activity)
                },
                externalErrorCallback = { code, message, customMap ->
                    signOut(activity)
                },
                callback = callback,
            )
        )
    }

    /**
     * A null context is ignored. The options match the ones GoogleTransparentActivity signs in
     * with. The Task returned by signOut is not observed, so this method returns without waiting
     * for sign-out to finish.
     */
    fun signOut(context: Context?) {
        if (null == context) return

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .build()
        val client = GoogleSignIn.getClient(context, options)
        client.signOut()
    }
}
