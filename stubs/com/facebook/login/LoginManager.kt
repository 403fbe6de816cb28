// Stand-in for the Facebook SDK (sign-in, share, app events, app links): no Facebook service here, so sign-in and share come back cancelled or failed.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.CallbackManagerImpl

/**
 * Facebook sign-in. [logIn] opens the SDK's screen for a result, as the real SDK does; here that
 * screen closes cancelled, so the registered callback hears onCancel.
 */
class LoginManager private constructor() {

    fun logIn(activity: Activity, permissions: Collection<String>?) {
        activity.startActivityForResult(Intent(activity, FacebookActivity::class.java), CallbackManagerImpl.LOGIN_REQUEST_CODE)
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
        Profile.setCurrentProfile(null)
    }

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        callbackManager.registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE) { resultCode, _ ->
            if (resultCode == Activity.RESULT_CANCELED) {
                callback?.onCancel()
            } else {
                callback?.onError(FacebookException("Unexpected call to LoginManager.onActivityResult"))
            }
            true
        }
    }

    fun unregisterCallback(callbackManager: CallbackManager?) {
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        callbackManager.unregisterCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE)
    }

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
