/*
 * Binds one play-center list item. It sets the GameCenterShowDto on the data binding and forwards
 * clicks to the adapter's listener. It also loads the item's pictureUrl as an animated image
 * through the IImage service, with a listener that starts the animation once the final image
 * arrives.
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

class PlayCenterSwitchHolder(val binding: PlayCenterItemBinding) :
    TypeBindingViewHolder<GameCenterShowDto, PlayCenterItemBinding>(binding) {
    override fun render(item: GameCenterShowDto?, index: Int, clickListener: ItemClickListener<GameCenterShowDto>?) {
        super.render(item, index, clickListener)
        // For a null item, only the super call runs, and no binding, click handler or image is set
        // here.
        if (item == null) return
        binding.setGameCenterShow(item)
        // The position is resolved when the item is clicked, through getAdapterPositionOr, with
        // the render-time index as the fallback argument.
        binding.setClickListener(View.OnClickListener { view ->
            clickListener?.onItemClick(view, getAdapterPositionOr(index), item)
        })
        // A new AutoPlayAnimationListener is created on every render.
        ServiceLocator.getService(IImage::class.java).loadAnimatedImage(binding.iconImage,item.pictureUrl,AutoPlayAnimationListener())
    }

    // Starts the animation as soon as the final image is set
    class AutoPlayAnimationListener : BaseControllerListener() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            super.onFinalImageSet(id, imageInfo, anim)
            // anim may be null, for example for a still image, and the safe call then starts
            // nothing.
            anim?.start()
        }
    }
}
