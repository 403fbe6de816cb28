/*
 * Runs the Facebook SDK sign-in as the first pipeline task, turning an activity into a
 * LoginResult. runTask registers a FacebookLoginCallback on the shared FacebookSessionHolder's
 * callbackManager. It then starts the login either directly or through
 * FacebookTransparentActivity. The SDK answers later through that callback, which passes on either
 * the result or an error code. A lifecycle observer undoes the registration and drops the stored
 * param when the activity is destroyed.
 */
package com.netease.live.login.abroad.facebook

import android.content.Intent
import unnamed.LoginErrorMessages
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.activity.FacebookTransparentActivity
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.utils.LoginError
import unnamed.ActivityHost
import unnamed.CoroutineContextHolder
import unnamed.FacebookSessionHolder
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.ServiceLocator
import unnamed.StringResIds3
import unnamed.describeToken

/**
 * Facebook登录
 */
internal class FacebookTokenTask(scope: CoroutineContextHolder) : BaseLoginTask<FragmentActivity, LoginResult>(scope) {
    override fun runTask(param: FragmentActivity, innerCallback: RequestCallback3<LoginResult>) {
        val callback = FacebookLoginCallback(innerCallback, this)
        val facebookHolder = ServiceLocator.getService(FacebookSessionHolder::class.java)
        // Watches the activity's lifecycle so that, on ON_DESTROY, this task's LoginManager
        // callback is unregistered from the shared callbackManager.
        val observer = LifecycleEventObserver { owner: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LoginManager.getInstance().unregisterCallback(facebookHolder.callbackManager)
                // Clearing param drops the task's reference to the destroyed activity; after that,
                // describe prints null for paramIn.
                this@FacebookTokenTask.param = null
            }
        }
        param.lifecycle.removeObserver(observer)
        param.lifecycle.addObserver(observer)
        // Routes results that reach the shared callbackManager to this task's
        // FacebookLoginCallback.
        LoginManager.getInstance().registerCallback(facebookHolder.callbackManager, callback)
        // An ActivityHost activity has its callbacks cleared and the session holder's
        // facebookResult added. It then requests sign-in itself, asking only for public_profile.
        // Any other activity launches FacebookTransparentActivity instead.
        if (param is ActivityHost) {
            param.clearAll()
            param.addCallback(
                ServiceLocator.getService(FacebookSessionHolder::class.java).facebookResult
            )
            LoginManager.getInstance().logIn(param, listOf("public_profile"))
        } else {
            param.startActivity(Intent(param, FacebookTransparentActivity::class.java))
        }
    }

    override fun getName(): String = "FacebookTokenTask"
    override fun describe(): String {
        return "TaskName:${getName()} { paramIn: ${param?.toString()}, paramOut: ${result?.accessToken?.describeToken()} }\n"
    }

    /**
     * Adapts Facebook SDK outcomes to the inner callback. Success passes the LoginResult on,
     * cancel reports code 30051 with its mapped message, and an error reports a parsed code or the
     * default one.
     */
    private class FacebookLoginCallback(
        private val innerCallback: RequestCallback3<LoginResult>,
        private val tokenTask: FacebookTokenTask
    ) : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            OverseasLogger.log("FacebookTokenTask facebook callback result = $result")
            innerCallback.success(result)
        }

        override fun onCancel() {
            OverseasLogger.log("FacebookTokenTask facebook callback cancel")
            innerCallback.log(30051, LoginErrorMessages.getFacebookErrorMessage(30051))
        }

        override fun onError(error: FacebookException) {
            OverseasLogger.log("FacebookTokenTask facebook callback error, errorMessage = ${error.message}")
            error.printStackTrace()
            // Exception details are stored in the task's contextData, if it exists, for reporting;
            // a null message is stored as an empty string.
            tokenTask.contextData?.apply { this["devMessage"] = error.message ?: "" }
            tokenTask.contextData?.apply { this["exception"] = error.stackTraceToString() }
            // Starts from code 30052 and the generic localized error. If parseOrDefault recognises
            // the exception message, its code replaces the default and its message, prefixed
            // "facebook: ", replaces the text. appendErrorCode then adds the code to the message.
            var errorCode = 30052
            var msg =
                ApplicationWrapper.getInstance().getString(StringResIds3.account_facebook_login_error)
            val loginError: LoginError = LoginError.parseOrDefault(error.message)
            if (!loginError.isDefault) {
                errorCode = loginError.code
                msg = "facebook: " + loginError.message
            }
            innerCallback.log(errorCode, LoginErrorMessages.appendErrorCode(msg, errorCode))
            // After an authorization failure, any current Facebook access token is logged out, so
            // the SDK keeps no session from the failed attempt.
            if (error is FacebookAuthorizationException) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }
            }
        }
    }
}
