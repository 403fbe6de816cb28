/*
 * Implements IShareService by delegating configuration and platform registration and lookup to the
 * ShareManager singleton. It starts a share by launching OverseaShareActivity with the platform
 * key and content under the same extra keys that activity reads. One listener field is shared by
 * the setter, the getter and every share window created here.
 */
package com.netease.cloudmusic.live.overseas

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.cloudmusic.live.overseas.ui.OverseaShareWindow
import com.netease.cloudmusic.share.framework.IShareService
import unnamed.BaseShareChannel
import unnamed.ContextFeatureProvider
import unnamed.ImageRequestHandler
import unnamed.ImageTarget
import unnamed.ShareItemFactory
import unnamed.ShareManager
import unnamed.ShareParams
import unnamed.StringConfig

class OverseaShareImpl : IShareService {

    private var shareListener: ImageRequestHandler? = null

    override fun getShareListener() = shareListener

    override fun initConfig(context: Context?, config: StringConfig) {
        ShareManager.instance.initConfig(context, config)
    }

    override fun setShareListener(shareListener: ImageRequestHandler?) {
        this.shareListener = shareListener
    }

    override fun getShareWindow(activity: Activity?, listener: ImageRequestHandler?): ImageTarget {
        // A null listener keeps the stored one, so the window gets the last listener that was set.
        shareListener = listener ?: shareListener
        return OverseaShareWindow().apply {
            setShareListener(shareListener)
            setActivity(activity)
        }
    }

    override fun getConfig(key: String?): String {
        // Returns the empty string for every key.
        return ""
    }

    override fun getItemFactory(): ShareItemFactory? {
        return null
    }

    override fun getPlatformInfo(platform: String?): ContextFeatureProvider {
        return ShareManager.instance.getPlatformInfo(platform)
    }

    override fun registerPlatform(platform: String?, channel: BaseShareChannel?) {
        ShareManager.instance.registerPlatform(platform, channel)
    }

    override fun share(activity: Activity?, platform: String?, shareContent: ShareParams?) {
        // Without an activity nothing is launched and no result is broadcast.
        activity ?: return
        Intent(activity, OverseaShareActivity::class.java).apply {
            putExtra("EXTRA_STRING_TARGET_PLATFORM", platform)
            putExtra("EXTRA_SERIALIZABLE_SHARE_CONTENT", shareContent)
            activity.startActivity(this)
        }
    }
}
