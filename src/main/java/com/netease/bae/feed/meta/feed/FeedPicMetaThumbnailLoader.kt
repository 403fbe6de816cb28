/*
 * Keys and prefetches thumbnails for FeedPicMeta. getId returns the meta's id when it is
 * non-empty, and otherwise a hashed encoding of the URL. load asks the IImage service to fetch a
 * size-specific URL. Any params that is not a FeedPicMeta gives an empty id and loads nothing.
 */
package com.netease.bae.feed.meta.feed

import android.text.TextUtils
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.thumbnail.ThumbnailLoader
import com.netease.cloudmusic.utils.ImageUrlUtils
import unnamed.CacheKeyUtils2
import unnamed.ServiceLocator

class `FeedPicMeta$$ThumbnailLoader` : ThumbnailLoader {
    override fun getId(params: Any?): String {
        val meta = params as? FeedPicMeta
        val url = meta?.thumbnailUrl() ?: ""
        val id = meta?.id ?: ""
        if (!TextUtils.isEmpty(id))
            return id
        return CacheKeyUtils2.getHashedEncodedPath(url) ?: ""
    }

    override fun load(params: Any?, width: Int, height: Int) {
        (params as? FeedPicMeta)?.let {
            val url = it.thumbnailUrl()
            if (!TextUtils.isEmpty(url)) {
                // A missing or non-positive size falls back to a 300 by 300 request; for example,
                // width 0 with height 200 uses 300 by 300.
                if (width > 0 && height > 0) {
                    ServiceLocator.getService(IImage::class.java).loadImage(
                        ImageUrlUtils.getSpecifiedSizeUrl(
                            url,
                            width,
                            height
                        ), null
                    )
                } else {
                    ServiceLocator.getService(IImage::class.java).loadImage(
                        ImageUrlUtils.getSpecifiedSizeUrl(
                            url,
                            300,
                            300
                        ), null
                    )
                }
            }
        }
    }

}
