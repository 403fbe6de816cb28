/*
 * Shows the account security page as a Compose screen under a toolbar titled from a string
 * resource. It forwards activity results to an `ActivityResultDispatcher` and delegates the
 * `ActivityHost` callback methods to that same dispatcher.
 */
package com.netease.bae.user.login.bind

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityHost
import unnamed.ActivityResultCallback
import unnamed.ActivityResultDispatcher
import unnamed.ActivityToolbarPlugin
import unnamed.StringResources6
import unnamed.attachActivityOwners

class MineAccountSecurityActivity : ActivityBase(), ActivityHost {

    private val resultHelper = ActivityResultDispatcher()

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            title = getString(StringResources6.mineProfile_accountSecurity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity owners are attached before the `ComposeView` is created and set as content.
        attachActivityOwners()
        val composeView = ComposeView(this)
        composeView.setContent {
            MineAccountSecurityPage()
        }

        setContentView(composeView)
    }

    /**
     * Called from `onActivityResult` after `super`, so every result reaches the registered
     * callbacks.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        resultHelper.dispatchActivityResult(requestCode, resultCode, intent)
    }

    override fun clearAll() {
        resultHelper.clearAll()
    }

    override fun addCallback(callback: ActivityResultCallback) {
        resultHelper.addCallback(callback)
    }

    override fun removeCallback(callback: ActivityResultCallback) {
        resultHelper.removeCallback(callback)
    }
}
