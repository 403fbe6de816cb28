/*
 * Starts a Facebook login that asks for public_profile. The activity result is passed to the
 * facebookResult held by the FacebookSessionHolder service, and then the activity closes itself.
 */
package com.netease.live.login.abroad.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.login.LoginManager
import unnamed.FacebookSessionHolder
import unnamed.ServiceLocator

class FacebookTransparentActivity : AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ServiceLocator.instance.getService(FacebookSessionHolder::class.java)
            .facebookResult
            ?.onActivityResult(requestCode, resultCode, data)
        // The activity finishes after every result, even when no facebookResult is registered, so
        // it does not stay open after the login returns.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Login starts on first creation; the result returns through onActivityResult above.
        if (savedInstanceState == null) {
            LoginManager.Companion.getInstance().logIn(this, listOf("public_profile"))
        }
    }
}
