/*
 * Shares to the Instagram app for share types 1, 2, 3 and 7 through a ShareTarget bound to the
 * Instagram package, and reports failures through notificationShareComponent with status 1.
 */
package com.netease.cloudmusic.live.overseas.platforms

import android.app.Activity
import android.content.Context
import unnamed.BaseShareChannel
import unnamed.notificationShareComponent
import unnamed.ShareParams
import unnamed.ShareTarget
import unnamed.StringConfig

class InstagramPlatform(config: StringConfig) : BaseShareChannel(config) {
    override fun doShare(activity: Activity?, params: ShareParams?) {
        if (activity != null && params != null) {
            when (params.type) {
                // Other types, and any of these four for which ShareTarget.create returns null,
                // end in status 1, code 0 and the unsupported-type message.
                1, 2, 3, 7 -> {
                    ShareTarget.create(params.type, "com.instagram.android")?.let {
                        // The callback reports only when error is non-null; a completed share
                        // sends nothing from here.
                        it.shareContent(activity, params) { error ->
                            error?.let {
                                this@InstagramPlatform.notificationShareComponent(activity,
                                        1,
                                        error.code,
                                        error.message)
                            }
                        }
                    } ?: this@InstagramPlatform.notificationShareComponent(activity,
                            1,
                            0,
                            "不支持的分享类型")
                }
                else -> {
                    this@InstagramPlatform.notificationShareComponent(activity,
                            1, 0, "不支持的分享类型")
                }
            }
        }
    }

    override fun isSupported(context: Context) = true

    /**
     * Offered only when the Instagram package is installed, even though isSupported is always
     * true.
     */
    override fun isAvailable(context: Context) = isInstalled(context, "com.instagram.android")
    override fun getTitle(context: Context) = "instagram"
}
