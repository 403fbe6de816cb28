/*
 * Shares to Twitter along two paths chosen by share type. Types 1 and 3 open a twitter.com
 * tweet-composer URL built by TwitterUrlBuilder, while types 2 and 7 go through a ShareTarget
 * bound to the Twitter app package. Any other type, or a null ShareTarget, is reported with status
 * 1, code 0 and the unsupported-type message.
 */
package com.netease.cloudmusic.live.overseas.platforms

import android.app.Activity
import android.content.Context
import android.net.Uri
import unnamed.BaseShareChannel
import unnamed.ContentLauncher
import unnamed.notificationShareComponent
import unnamed.ShareContent2
import unnamed.ShareParams
import unnamed.ShareTarget
import unnamed.StringConfig

class TwitterPlatform(config: StringConfig) : BaseShareChannel(config) {

    private val urlBuilder = TwitterUrlBuilder()

    override fun doShare(activity: Activity?, params: ShareParams?) {
        if (activity != null && params != null) {
            when (params.type) {
                1, 3 -> {
                    // The URL path reports no result through notificationShareComponent.
                    urlBuilder.openContent(activity, params)
                }
                2, 7 -> {
                    ShareTarget.create(params.type, "com.twitter.android")?.let {
                        it.shareContent(activity, params) { error ->
                            error?.let {
                                this@TwitterPlatform.notificationShareComponent(activity,
                                        1,
                                        error.code,
                                        error.message)
                            }
                        }
                    } ?: this@TwitterPlatform.notificationShareComponent(activity,
                            1,
                            0, "不支持的分享类型")
                }

                else -> this@TwitterPlatform.notificationShareComponent(activity,
                        1, 0, "不支持的分享类型")
            }
        }
    }

    override fun isSupported(context: Context) = true

    /**
     * Returns true without checking for the Twitter app, unlike the installed-app checks on the
     * other channels.
     */
    override fun isAvailable(context: Context) = true
    override fun getTitle(context: Context) = "twiter"

    class TwitterUrlBuilder : ContentLauncher() {
        override fun buildUri(content: ShareContent2): Uri {
            val builder =
                    Uri.Builder().scheme("https").authority("twitter.com").path("intent/tweet")
                            .appendQueryParameter("text", content.desc)
            if (content.type == 3) {
                builder.appendQueryParameter("url", content.webpageUrl)
            }
            return builder.build()
        }
    }

}
