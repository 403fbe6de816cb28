/*
 * Binds one picked image in the publish grid. The image is sized as the same square as the add
 * cell, drawn with rounded corners and a thin border, and loaded from its processed path through
 * the image service. Tapping the image opens the image browser over all adapter items at this
 * position, and tapping the delete icon reports the position to the delete listener.
 */
package com.netease.bae.feed.impl.publish.ui.vh

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.netease.bae.feed.impl.R
import com.netease.bae.feed.impl.publish.ui.adapter.PublishImageAdapter
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.core.router.IRouter
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.bae.feed.impl.publish.meta.FeedsPublishPickImageMeta
import unnamed.ImageDeleteListener
import unnamed.ImagePickerConfig
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade

internal class ImageViewHolder(
    root: View,
    imgOp: ImageDeleteListener?,
    imageAdapter: PublishImageAdapter
) : RecyclerView.ViewHolder(root) {

    private val image: CommonSimpleDraweeView = root.findViewById(R.id.img_feeds_publish)
    private val deleteButton: ImageView = root.findViewById(R.id.delete_img_feeds_publish)

    init {
        val w = DimensionUtils.getScreenWidth(root.context)
        // Same formula as AddImageViewHolder, so picked images and the add cell line up at equal
        // size.
        val imageSize = ((w - DimensionUtils.dpToPx(54f)) / 3f - 1).toInt()
        val layoutParams: ViewGroup.LayoutParams = image.layoutParams
        layoutParams.width = imageSize
        layoutParams.height = imageSize
        deleteButton.setOnClickListener {
            onDeleteClick(imgOp, it)
        }
        image.hierarchy = GenericDraweeHierarchyBuilder.newInstance(image.resources)
            .setRoundingParams(
                RoundingParams()
                    .setBorder(image.resources.getColor(R.color.black_10), DimensionUtils.dpToPxF(0.5f))
                    .setCornersRadius(DimensionUtils.dpToPxF(8f))
            )
            .build()

        image.setOnClickListener {
            openImageBrowser(imageAdapter, it)
        }
    }

    private fun openImageBrowser(imageAdapter: PublishImageAdapter, it: View) {
        // Every adapter item's processed path is passed, so the browser can page through the whole
        // grid rather than just this image.
        val list = ArrayList(imageAdapter.getItems().map { it.processedPath.toString() })

        ImagePickerConfig.fromUrls(list).apply {
            // Opens at this holder's adapter position, which indexes into list because list keeps
            // the adapter's item order.
            index = this@ImageViewHolder.adapterPosition
            strategy.visible = false
        }.let { browse ->
            RouteRequest(
                it.context,
                RouteParamUtils.buildPathUri(
                listOf(
                    "publishimage/browser"
                ))
            ).putExtra(
                "extra_show_image",
                browse
            ).setRequestCode(1005)
                .navigate(ServiceFacade.getService(IRouter::class.java))
        }
    }

    /**
     * Does nothing for a null meta; otherwise loads the processed path as a string.
     */
    fun loadImage2(imgMeta: FeedsPublishPickImageMeta?) {
        imgMeta?.let {
            ServiceFacade.getService(IImage::class.java).loadImage(image, it.processedPath.toString())
        }
    }

    /**
     * adapterPosition is read at click time, so it reflects moves since binding, but it is
     * RecyclerView.NO_POSITION (-1) if the holder was removed. A null listener ignores the click.
     */
    private fun onDeleteClick(imgOp: ImageDeleteListener?, v: View) {
        imgOp?.onDelete(adapterPosition)
    }

}
