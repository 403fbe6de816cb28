/*
 * Binds one pager page: it resets the progress bar, applies the placeholder, failure and progress
 * options, then loads the image with a listener that tracks progress and failure. After a failed
 * load, the next tap retries the load instead of reaching the item click listener.
 */
package com.netease.cloudmusic.image.browser

import android.graphics.drawable.Animatable
import android.view.View
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.commonui.databinding.ItemImageBinding
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.BaseControllerListener
import unnamed.DisplayOptions
import unnamed.GiftItem
import unnamed.ItemClickListener
import unnamed.ScrollListener
import unnamed.ServiceLocator
import unnamed.StringIds

class ImageViewHolder(val binding: ItemImageBinding) : NovaRecyclerView.NovaViewHolder(binding.root) {

    /**
     * Set by a failed load, and cleared on bind or when a tap starts a retry.
     */
    var retryNeeded = false
    var displayOptions: DisplayOptions? = null

    private fun loadImage(info: GiftItem) {
        val listener = object : BaseControllerListener() {
            override fun onFailure(id: String?, throwable: Throwable?) {
                ToastHelper.showToast(StringIds.image_loadFailedAndRetry)
                binding.progress.visibility = View.GONE
                retryNeeded = true
            }

            override fun onUpdateProgress(percent: Int) {
                // Progress is written only while the bar is shown, so options that hide the bar
                // also stop updates.
                if (binding.progress.visibility == View.VISIBLE) {
                    binding.progress.progress = percent
                }
            }

            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                animatable?.start()
                binding.progress.visibility = View.GONE
                // Resizes the image view to the decoded image's width and height.
                imageInfo?.let { binding.image.updateImageSize(it.width, it.height) }
            }

            override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                super.onIntermediateImageSet(id, imageInfo)
                // A lower-resolution image is enough to hide the bar.
                binding.progress.visibility = View.GONE
            }
        }
        // Items flagged gift load as animated images from url alone; the others show the thumbnail
        // first, then url.
        if (info.gift) {
            ServiceLocator.instance.getService(IImage::class.java).loadAnimatedImage(binding.image, info.url, listener)
        } else {
            ServiceLocator.instance.getService(IImage::class.java).loadImageLowToHighRes(binding.image, info.thumbnail, info.url,
                    true, Int.MAX_VALUE.toFloat(), false, info.index, false, false, 0f, null, null,
                    listener, 2048f, true, 0f)
        }
    }

    private fun applyOptions() {
        displayOptions?.let {
            binding.progress.visibility = if (it.showProgress) View.VISIBLE else View.GONE
            (binding.image.hierarchy as? GenericDraweeHierarchy)?.apply {
                setPlaceholderImage(it.placeholderImage, it.placeholderScaleType)
            }
            (binding.image.hierarchy as? GenericDraweeHierarchy)?.apply {
                setFailureImage(it.failureImage, it.failureScaleType)
            }
        }
    }

    fun bind(pos: Int, info: GiftItem, onItemClickListener: ItemClickListener<GiftItem>) {
        // Resets state left by this holder's previous item before options may hide the bar again;
        // with no options the bar stays visible.
        binding.progress.visibility = View.VISIBLE
        binding.progress.progress = 0
        binding.progress.max = 100
        retryNeeded = false

        applyOptions()
        loadImage(info)

        binding.image.setOnViewTapListener(object : ScrollListener {
            override fun onScrolled(view: View, px: Float, py: Float) {
                // A failed load turns the next tap into a retry, and that tap is used up.
                if (retryNeeded) {
                    retryNeeded = false
                    loadImage(info)
                    return
                }
                onItemClickListener.onItemClick(view, pos, info)
            }
        })
    }
}
