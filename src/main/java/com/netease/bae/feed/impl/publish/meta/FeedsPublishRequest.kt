/*
 * Bundles the text and the chosen media for one publish, where type tells whether images or videos
 * apply.
 */
package com.netease.bae.feed.impl.publish.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class FeedsPublishRequest(
    var content: String = "",
    //FeedsPublishRequest.TYPE_IMAGE 或 FeedsPublishRequest.TYPE_VIDEO
    //代表是视频还是图片
    var type: Int = 0,
    var pics: List<FeedsPublishPickImageMeta> = ArrayList(),
    var videos: List<FeedsPublishPickImageMeta> = ArrayList()
) : Serializable, INoProguard {


    companion object {

        /**
         * Kept apart from the per-item type values 0 and 1 in FeedsPublishPickImageMeta.
         */
        const val TYPE_IMAGE = 1001

        const val TYPE_VIDEO = 1002

    }
}
