/*
 * Tells a thumbnail framework how to key and fetch the cover image of a HomeItem. Any other model
 * type is handled like an item with no data.
 */
package com.netease.bae.home.impl.meta

import android.text.TextUtils
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.thumbnail.ThumbnailLoader
import com.netease.cloudmusic.utils.ImageUrlUtils
import unnamed.CacheKeyUtils2
import unnamed.ServiceFacade

class `HomeItem$$ThumbnailLoader` : ThumbnailLoader {

    override fun getId(model: Any?): String {
        val item = model as? HomeItem

        val coverUrl = item?.coverUrl ?: ""
        // The user id is the preferred cache key. Only when it is empty does the key fall back to
        // a hash of the cover URL.
        val id = item?.id ?: ""
        if (!TextUtils.isEmpty(id)) {
            return id
        }
        // A null hash result becomes an empty key.
        return CacheKeyUtils2.getHashedEncodedPath(coverUrl) ?: ""
    }

    override fun load(model: Any?, width: Int, height: Int) {
        val item = model as? HomeItem
        val coverUrl = item?.coverUrl
        // An item without an avatar URL loads nothing.
        if (TextUtils.isEmpty(coverUrl)) {
            return
        }
        // If either dimension is zero or negative, the image is requested at a fixed 300 by 300
        // size.
        if (width > 0 && height > 0) {
            ServiceFacade.getService(IImage::class.java).loadImage(ImageUrlUtils.getSpecifiedSizeUrl(coverUrl, width, height), null)
        } else {
            ServiceFacade.getService(IImage::class.java).loadImage(ImageUrlUtils.getSpecifiedSizeUrl(coverUrl, 300, 300), null)
        }
    }
}
