/*
 * Binds one MediaInfo into a grid cell: sizes its image as a square a third of the usable screen
 * width, loads the item's path through the IImage service, and reports selectedButton clicks to
 * the listener with the item and its index.
 */
package com.netease.appcommon.picker

import com.netease.appcommon.databinding.ImagePickerItemBinding
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ItemClickListener
import unnamed.ServiceLocator

class ImagePickerHolder(private val binding: ImagePickerItemBinding) :
    TypeBindingViewHolder<MediaInfo, ImagePickerItemBinding>(binding) {
    init {
        // Screen width minus 30dp of spacing, split into three; e.g. 1080px at density 3 gives
        // (1080 - 90) / 3 = 330px.
        val itemSize =
            ((DimensionUtils.getScreenWidth(binding.root.context) - DimensionUtils.dpToPx(30f)) / 3f).toInt()
        binding.image.layoutParams.width = itemSize
        binding.image.layoutParams.height = itemSize
    }

    override fun render(
        info: MediaInfo?,
        index: Int,
        itemClickListener: ItemClickListener<MediaInfo>?
    ) {
        super.render(info, index, itemClickListener)
        ServiceLocator.instance.getService(IImage::class.java)
            .loadImage(binding.image, info?.path, ImageLoadCallback())
        // Only selectedButton is wired here, and the listener receives it as the clicked view.
        binding.selectedButton.setOnClickListener {
            itemClickListener?.onItemClick(it, index, info)
        }
    }

}
