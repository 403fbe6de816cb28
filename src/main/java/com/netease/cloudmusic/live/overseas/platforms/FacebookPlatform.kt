/*
 * Points the base platform at Facebook: createFbShare builds a launcher aimed at Facebook. The
 * platform reports itself available on every context, with the fixed title "facebook".
 */
package com.netease.cloudmusic.live.overseas.platforms

import android.content.Context
import com.netease.cloudmusic.live.overseas.fb.FacebookShareLauncher
import unnamed.StringConfig

/**
 * Shares to Facebook through the SDK's share dialog.
 */
class FacebookPlatform(config: StringConfig) : BaseFacebookPlatform(config) {

    override fun createFbShare() = FacebookShareLauncher.create(FacebookShareLauncher.ShareTarget.Facebook)

    override fun isAvailable(context: Context) = true

    override fun getTitle(context: Context) = "facebook"
}
