/*
 * Draws the pictures of an image post into a feed item's LinearLayout through a single
 * PhotoWallView that is created on the first bind and reused after that. Tapping a picture opens
 * the common image browser with screen-sized URLs, thumbnails sized to the tapped cell, and the
 * post's id, like state and author.
 */
package com.netease.bae.feed.impl.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.netease.bae.feed.impl.meta.FeedsBrowserInfo
import com.netease.bae.feed.impl.widget.PhotoWallView
import com.netease.bae.feed.meta.feed.FeedsImageMeta
import com.netease.bae.feed.meta.feed.FeedsPostMeta
import com.netease.cloudmusic.core.router.IRouter
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.setPaddingTop
import unnamed.DraweeViewPool
import unnamed.FeedPostRenderer
import unnamed.GiftItem
import unnamed.ImagePickerConfig
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade

class PhotoWallBinder(private val pool: DraweeViewPool) : FeedPostRenderer {

    override fun render(layout: LinearLayout, data: FeedsPostMeta) {
        // Other post types leave the layout as it is, so any child it already has stays in place.
        if (data !is FeedsImageMeta) return
        // Screen width minus 92dp of side space. For example, a 1080px screen at 3px per dp gives
        // 1080 - 216 - 60 = 804px.
        val maxWidth = DimensionUtils.getScreenWidth(layout.context) - DimensionUtils.dpToPx(72.0f) - DimensionUtils.dpToPx(20.0f)
        when (layout.childCount) {
            0 -> {
                val photoWallView = PhotoWallView(layout.context)
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                photoWallView.setPaddingTop(DimensionUtils.dpToPx(8.0f))
                photoWallView.setPool(pool)
                photoWallView.setImages(data.pics, maxWidth)
                bindImageClick(photoWallView, data)
                photoWallView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
                layout.addView(photoWallView, lp)
            }
            1 -> {
                // If the only child is not a PhotoWallView, it is left alone and no images are
                // set.
                val child = layout.getChildAt(0)
                if (child is PhotoWallView) {
                    child.setImages(data.pics, maxWidth)
                    // Binding again replaces the listener, so a recycled wall opens the current
                    // post, not the one it showed before.
                    bindImageClick(child, data)
                }
            }
            else -> {
                throw IllegalStateException("feed content view size must not more than 1")
            }
        }
    }

    private fun bindImageClick(photoWallView: PhotoWallView, meta: FeedsPostMeta) {
        val context = photoWallView.context
        // The photos are read from the wall's adapter when the tap happens, not from data.pics. An
        // empty URL passes through unchanged in both lists below.
        photoWallView.imageClickListener = { index, _, position ->
            val imageMetaList = photoWallView.mAdapter.getPhotos()

            val normalList: MutableList<String> = imageMetaList.map { imageMeta ->
                if (imageMeta.url.isNotEmpty()) {
                    ImageUrlUtils.getSpecifiedSizeUrl(imageMeta.url, DimensionUtils.getScreenWidth(context), DimensionUtils.getScreenHeight(context)).orEmpty()
                } else {
                    imageMeta.url
                }
            }.toMutableList()

            val imagePickerConfig = ImagePickerConfig.fromUrls(ArrayList(normalList))
            imagePickerConfig.index = index

            val target: MutableList<String> = imageMetaList.map { imageMeta ->
                if (imageMeta.url.isNotEmpty()) {
                    // The tapped cell's size is used for every image, so all thumbnails get the
                    // same requested dimensions.
                    ImageUrlUtils.getSpecifiedSizeUrl(imageMeta.url, position.width, position.height).orEmpty()
                } else {
                    imageMeta.url
                }
            }.toMutableList()

            // Thumbnails sized to the clicked cell, used while the full image loads
            target.forEachIndexed { i, thumbUrl ->
                imagePickerConfig.items[i].thumbnail = thumbUrl
            }

            val request = RouteRequest(context, RouteParamUtils.buildPathUri(listOf("commonindex/browser"))).putExtra("extra_show_image", imagePickerConfig).putExtra("plugin_types", arrayListOf("biz_feed_browser")).putExtra("browser_info", FeedsBrowserInfo().apply {
                this.postId = meta.id
                this.liked = meta.liked
                this.likeCount = meta.likeCount
                this.user = meta.user
            })
            request.navigate(ServiceFacade.getService(IRouter::class.java))
        }
    }
}
