/*
 * Prepares a route request in two independent steps, each skipped when its input is absent.
 * onComplete is reached on every path, including when there is no id query and no extras bundle.
 */
package com.netease.bae.profile.person

import android.os.Bundle
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.live.im.session.runWorking
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ProgressCallback
import unnamed.ServiceFacade
import unnamed.UriRouteHandler

/**
 * Passes the "id" query on as "userId" and preloads the avatar image.
 */
class PersonRouteInterceptor: UriRouteHandler {
    override fun handle(request: UriRequest, callback: ProgressCallback) {
        request.uri.getQueryParameter("id")?.let { userId ->
            if (userId.isNotEmpty()) {
                request.putExtra("userId", userId)
            }
        }

        request.getField(Bundle::class.java, "com.sankuai.waimai.router.activity.intent_extra", null)?.let { bundle ->
            val avatarUrl = bundle.getString("avatar", "")
            // The avatar extra wins; only when it is missing or empty does a serialized UserBase
            // under profile supply avatarImgUrl, and any other type there yields no cover.
            val cover = if (avatarUrl.isNullOrEmpty()) {
                when (val value = (bundle.getSerializable("profile") as? UserBase)) {
                    null -> {
                        ""
                    }
                    else -> {
                        value.avatarImgUrl ?: ""
                    }
                }
            } else {
                avatarUrl
            }

            if (cover.isNotEmpty()) {
                runWorking {
                    // The URL is rewritten for a 900 by 900 size before loading, and no listener
                    // is passed.
                    ServiceFacade.getService(IImage::class.java)?.loadImage(ImageUrlUtils.getSpecifiedSizeUrl(cover, 900, 900), null)
                }
            }
        }
        callback.onComplete()
    }
}
