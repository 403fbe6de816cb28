/*
 * Entry activity that hands an incoming link either to the loading screen or straight to the
 * router, and then finishes. If the privacy policy is not yet checked or no user is logged in, the
 * intent's URI is saved in PendingUriHolder and LoadingActivity is started. Otherwise a URI whose
 * path is "/bringToFront" only finishes the activity, and any other URI is routed with KRouter.
 */
package com.netease.bae.redirect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.netease.appservice.router.KRouter
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.i.Session
import unnamed.PendingUriHolder
import unnamed.PrivacyPolicyHelper

class RedirectActivity : Activity(){
    private fun forwardToLoading() {
        val intent = intent
        // The URI is saved before LoadingActivity starts, so it is already held when that screen
        // opens.
        intent?.data?.let {
            it.host
            PendingUriHolder.savePendingUri(it)
        }
        startActivity(Intent(this, LoadingActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The privacy check comes before the login check; either failure takes the same loading
        // path.
        if (!PrivacyPolicyHelper.isPrivacyChecked()) {
            forwardToLoading()
        } else if (!Session.isLoggedIn()) {
            forwardToLoading()
        } else {
            val intent = intent
            intent?.let {
                Log.e("RedirectActivity","data: ${it.data}")
                if (it.data != null) {
                    it.data?.let { uri ->
                        uri.getHost()
                        if (uri.path.equals("/bringToFront")) {
                            finish()
                        } else {
                            KRouter.route(this, it.data!!, 1)
                        }
                    }
                }
            }
        }
        // Reached on every path, so the activity never stays on screen.
        finish()
    }
}
