/*
 * Callback that receives the picked image metadata list, which may be null.
 */
package unnamed

import com.netease.bae.feed.impl.publish.meta.FeedsPublishPickImageMeta

interface ImagesPickedListener {
    fun onImagesPicked(images: ArrayList<FeedsPublishPickImageMeta>?)
}
