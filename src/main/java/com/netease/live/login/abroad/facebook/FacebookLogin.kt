/*
 * Starts the three Facebook account flows: login, bind and unbind. Each builds a fresh pipeline
 * with the same first two stages. A Facebook SDK sign-in (FacebookTokenTask) produces a
 * LoginResult, which feeds a URS token exchange (FacebookUrsTokenTask); only the last stage
 * differs between the flows. process starts the pipeline on the given activity, and each result
 * passes through a ReportingCallback tagged with the matching LoginType name before it reaches the
 * caller.
 */
package com.netease.live.login.abroad.facebook

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.facebook.Profile
import com.netease.live.login.abroad.sns.SnsBindTask
import com.netease.live.login.abroad.sns.SnsMiddleLoginTask
import com.netease.live.login.abroad.sns.SnsUnbindTask
import com.netease.live.login.abroad.utils.ReportingCallback
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.LoginType
import unnamed.Resource
import unnamed.pipe
import unnamed.toMiddleThirdPartyProfile

/**
 * Facebook相关登录流程
 */
class FacebookLogin internal constructor(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig
) {

    /**
     * Emits loading first, then chains Facebook login, URS token exchange and middle login; each
     * step's output is the next step's input.
     */
    fun login(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        // The caller gets a loading state synchronously, before any task runs; every later state
        // arrives through the ReportingCallback.
        callback.invoke(Resource.loading(""))
        FacebookTokenTask(scope)
            .pipe(FacebookUrsTokenTask(scope, config))
            .pipe(SnsMiddleLoginTask(scope, config, MiddleLoginType.Facebook, CurrentProfileSupplier))
            .process(activity, ReportingCallback(LoginType.facebookLogin.name, callback = callback))
    }

    /**
     * Runs the same Facebook and URS stages as login but ends in SnsBindTask, and its results are
     * typed Any rather than MiddleLoginUser.
     */
    fun bindAccount(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        callback.invoke(Resource.loading(""))
        SystemClock.elapsedRealtime()
        FacebookTokenTask(scope)
            .pipe(FacebookUrsTokenTask(scope, config))
            .pipe(SnsBindTask(scope, config, MiddleLoginType.Facebook))
            .process(activity, ReportingCallback(LoginType.facebookBindAccount.name, callback = callback))
    }

    /**
     * Mirrors bindAccount, but ends in SnsUnbindTask and is reported under facebookUnbindAccount.
     */
    fun unbindAccount(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        callback.invoke(Resource.loading(""))
        FacebookTokenTask(scope)
            .pipe(FacebookUrsTokenTask(scope, config))
            .pipe(SnsUnbindTask(scope, config, MiddleLoginType.Facebook))
            .process(activity, ReportingCallback(LoginType.facebookUnbindAccount.name, callback = callback))
    }

    /**
     * Gives the middle login stage the Facebook SDK's current profile, read when it is invoked, or
     * null if the SDK has none.
     */
    private object CurrentProfileSupplier : (() -> MiddleThirdPartyProfile?) {
        override fun invoke(): MiddleThirdPartyProfile? {
            return Profile.getCurrentProfile()?.toMiddleThirdPartyProfile()
        }
    }
}
