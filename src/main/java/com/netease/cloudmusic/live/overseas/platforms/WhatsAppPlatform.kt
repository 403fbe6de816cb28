/*
 * Shares to WhatsApp by passing the share type straight to ShareTarget.create with the WhatsApp
 * package; there is no type filter, so ShareTarget alone decides what is supported.
 */
package com.netease.cloudmusic.live.overseas.platforms

import android.app.Activity
import android.content.Context
import unnamed.BaseShareChannel
import unnamed.notificationShareComponent
import unnamed.ShareParams
import unnamed.ShareTarget
import unnamed.StringConfig

class WhatsAppPlatform(config: StringConfig) : BaseShareChannel(config) {
    override fun doShare(activity: Activity?, params: ShareParams?) {
        if (activity != null && params != null) {
            ShareTarget.create(params.type, "com.whatsapp")
                ?.shareContent(activity, params) { error ->
                    error?.let {
                        this@WhatsAppPlatform.notificationShareComponent(activity,
                            1,
                            error.code,
                            error.message)
                    }
                } ?: this@WhatsAppPlatform.notificationShareComponent(activity,
                1,
                0,
                "不支持的分享类型")
        }
    }

    override fun isSupported(context: Context) = true
    override fun getTitle(context: Context) = "whatsapp"

    /**
     * Offered only when com.whatsapp is installed.
     */
    override fun isAvailable(context: Context) = isInstalled(context, "com.whatsapp")
}
