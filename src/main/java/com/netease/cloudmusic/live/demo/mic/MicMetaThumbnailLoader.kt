/*
 * Thumbnail loader for MicMeta items. It keys each item by user id, falling back to a hashed
 * avatar path, and requests the avatar image at a size-specific URL.
 */
package com.netease.cloudmusic.live.demo.mic

import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.thumbnail.ThumbnailLoader
import com.netease.cloudmusic.utils.ImageUrlUtils
import unnamed.CacheKeyUtils2
import unnamed.ServiceFacade

class `MicMeta$$ThumbnailLoader` : ThumbnailLoader {

    override fun getId(item: Any?): String {
        val meta = item as? MicMeta
        val avatar = meta?.avatar ?: ""
        val userId = meta?.id ?: ""
        if (userId.isNotEmpty()) {
            return userId
        }
        // An empty user id falls back to the hashed avatar path, or to an empty string if that
        // returns null.
        return CacheKeyUtils2.getHashedEncodedPath(avatar) ?: ""
    }

    override fun load(item: Any?, width: Int, height: Int) {
        val meta = item as? MicMeta
        val url = meta?.avatar
        // Items that are not MicMeta, or that have no avatar, load nothing.
        if (!url.isNullOrEmpty()) {
            // Non-positive dimensions fall back to a 56 by 56 request; for example, width 0 and
            // height 120 still ask for 56 by 56.
            if (width > 0 && height > 0) {
                ServiceFacade.getService(IImage::class.java).loadImage(ImageUrlUtils.getSpecifiedSizeUrl(url, width, height), null)
            } else {
                ServiceFacade.getService(IImage::class.java).loadImage(ImageUrlUtils.getSpecifiedSizeUrl(url, 56, 56), null)
            }
        }
    }
}
