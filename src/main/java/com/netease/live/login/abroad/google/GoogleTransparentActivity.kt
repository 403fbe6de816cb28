/*
 * Opens the Google sign-in screen as soon as it is created, using the default sign-in options plus
 * profile. It closes itself once the first activity result comes back.
 */
package com.netease.live.login.abroad.google

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

class GoogleTransparentActivity : AppCompatActivity() {
    companion object {
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .build()
        val client = GoogleSignIn.getClient(this, options)
        // Request code 1 is the only code the result handler below reacts to.
        startActivityForResult(client.signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            REQUEST_CODE_GOOGLE_SIGN_IN -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInTask(task)
            }
        }

        // finish runs for every result, including unrelated request codes and cancelled sign-ins,
        // so the activity closes after one round trip whatever the outcome.
        finish()
    }

    private fun handleSignInTask(task: Task<GoogleSignInAccount>) {
    }
}
