/*
 * Shares through Facebook by handing ShareParams and a result callback to a FacebookShareLauncher
 * that subclasses supply through createFbShare. The launcher is built once per instance and
 * reused, so doShare and onActivityResult talk to the same object. Callback outcomes become
 * notificationShareComponent calls: success passes 0, cancel passes 2, and error passes 1 with a
 * code and message.
 */
package com.netease.cloudmusic.live.overseas.platforms

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.netease.cloudmusic.live.overseas.fb.FacebookShareLauncher
import unnamed.AppLogger
import unnamed.BaseShareChannel
import unnamed.FacebookCodedException
import unnamed.TextInputState
import unnamed.notificationShareComponent
import unnamed.ShareParams
import unnamed.StringConfig

abstract class BaseFacebookPlatform(config: StringConfig) : BaseShareChannel(config) {

    /**
     * Kotlin's default lazy is synchronized, so createFbShare runs at most once even if it is
     * first touched from two threads.
     */
    private val fbShareLazy = lazy { createFbShare() }

    override fun doShare(activity: Activity?, params: ShareParams?) {
        // With a null activity nothing is shared and no callback is reported.
        activity?.let {
            val share = getFbShare()
            val callback = object : FacebookCallback<Sharer.Result> {
                override fun onCancel() {
                    this@BaseFacebookPlatform.notificationShareComponent(activity, 2)
                }

                override fun onSuccess(result: Sharer.Result) {
                    this@BaseFacebookPlatform.notificationShareComponent(activity, 0)
                }

                override fun onError(error: FacebookException) {
                    AppLogger.log("core_global_share", "facebook share error: ${error.message}")
                    // An error that is a FacebookCodedException reports its own code; any other
                    // FacebookException reports -1.
                    this@BaseFacebookPlatform.notificationShareComponent(activity,
                            1, (error as? FacebookCodedException)?.code
                            ?: -1, error.message)
                }

            }
            // params must be a TextInputState; null or any other type throws here.
            share.share(activity, callback, params as TextInputState)
        }
    }

    private fun getFbShare() = fbShareLazy.value

    abstract fun createFbShare(): FacebookShareLauncher

    override fun isSupported(context: Context) = true

    /**
     * Calling this before any share still builds the launcher through the lazy value.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getFbShare().onActivityResult(requestCode, resultCode, data)
    }
}
