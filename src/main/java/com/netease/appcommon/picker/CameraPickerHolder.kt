/*
 * Sizes the camera tile in the picker grid to a square one-third of the screen width, after 30dp
 * of total spacing is removed.
 */
package com.netease.appcommon.picker

import com.netease.appcommon.databinding.ItemCameraPickerBinding
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils

class CameraPickerHolder(private val binding: ItemCameraPickerBinding) :
    TypeBindingViewHolder<MediaInfo, ItemCameraPickerBinding>(
        binding
    ) {

    init {
        // Example: a 1080px-wide screen at density 3 gives dpToPx(30)=90, so (1080-90)/3 = 330px
        // per side.
        val w = DimensionUtils.getScreenWidth(binding.root.context)

        // 每行三个，宽高相等
        val itemSize = ((w - DimensionUtils.dpToPx(30f)) / 3f).toInt()

        val layoutParams = binding.cameraLayout.layoutParams
        layoutParams.width = itemSize
        layoutParams.height = itemSize
    }
}
