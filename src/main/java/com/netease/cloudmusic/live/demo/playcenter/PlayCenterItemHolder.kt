/*
 * Binds one game center entry to its item layout. It routes a tap to the shared click listener
 * with the entry's position. It loads pictureUrl as an animated image and starts the animation
 * once the final image is set.
 */
package com.netease.cloudmusic.live.demo.playcenter

import android.graphics.drawable.Animatable
import android.view.View
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.PlayCenterItemBinding
import unnamed.BaseControllerListener
import unnamed.ItemClickListener
import unnamed.ServiceLocator

class PlayCenterItemHolder(val binding: PlayCenterItemBinding) :
    TypeBindingViewHolder<GameCenterShowDto, PlayCenterItemBinding>(binding) {

    override fun render(
        item: GameCenterShowDto?, position: Int, itemClickListener: ItemClickListener<GameCenterShowDto>?
    ) {
        super.render(item, position, itemClickListener)
        // For a null item, only super.render runs and the binding keeps its earlier content.
        item ?: return

        binding.setGameCenterShow(item)
        // The position comes from getAdapterPositionOr, with the bind-time position as its
        // fallback argument.
        binding.setClickListener(View.OnClickListener { v ->
            itemClickListener?.onItemClick(v, getAdapterPositionOr(position), item)
        })

        ServiceLocator.getService(IImage::class.java)
            .loadAnimatedImage(binding.iconImage, item.pictureUrl, AnimatedImageStartListener())
    }

    class AnimatedImageStartListener : BaseControllerListener() {
        override fun onFinalImageSet(
            id: String?, imageInfo: ImageInfo?, anim: Animatable?
        ) {
            super.onFinalImageSet(id, imageInfo, anim)
            // anim is null when the loaded image is not animated, so start is called only when an
            // Animatable was delivered.
            anim?.start()
        }
    }
}
