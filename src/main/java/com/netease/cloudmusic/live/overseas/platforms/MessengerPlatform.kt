/*
 * Shares to Facebook Messenger through a ShareTarget bound to its package, passing every share
 * type to ShareTarget.create without filtering, and reports failures with status 1.
 */
package com.netease.cloudmusic.live.overseas.platforms

import android.app.Activity
import android.content.Context
import unnamed.BaseShareChannel
import unnamed.notificationShareComponent
import unnamed.ShareParams
import unnamed.ShareTarget
import unnamed.StringConfig

class MessengerPlatform(config: StringConfig) : BaseShareChannel(config) {

    override fun doShare(activity: Activity?, params: ShareParams?) {
        // A null params does nothing and sends no report.
        if (params != null) {
            ShareTarget.create(params.type, "com.facebook.orca")?.let {
                it.shareContent(activity, params) { error ->
                    error?.let {
                        this@MessengerPlatform.notificationShareComponent(activity!!,
                                1,
                                error.code,
                                error.message)
                    }
                }
            } ?: this@MessengerPlatform.notificationShareComponent(activity!!,
                    1,
                    0, "不支持的分享类型")
        }
    }

    override fun isSupported(context: Context) = true

    override fun isAvailable(context: Context) = isInstalled(context, "com.facebook.orca")
    override fun getTitle(context: Context) = "messenger"
}
