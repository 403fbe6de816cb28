/*
 * Shows one room icon in a RecyclerView row, picking how to draw it from the item's type: type 3
 * shows a static image with a number label and a selected state, type 1 loads an animated image
 * through the IImage service, and any other type shows a static image. For an animated icon, the
 * load listener stops the drawable once it arrives and restarts it only when rocketStatus is 3:
 * the drawable plays three loops, then its stop listener posts startRunnable two seconds later,
 * and the cycle repeats. currentDrawable is shared by the listener, startRunnable and onDetach.
 * onDetach must run when the row leaves, so the pending restart is cancelled and the drawable
 * stops.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder.helper

import android.graphics.drawable.Animatable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.RoomIconItemBinding
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import unnamed.AnimationStopListener
import unnamed.BaseControllerListener
import unnamed.LoopCountAnimationBackend
import unnamed.RoomIconItem
import unnamed.ServiceFacade

class RoomIconHolder(val binding: RoomIconItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private var currentDrawable: AnimatedDrawable2? = null

    init {
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun bindItem(iconItem: RoomIconItem) {
        // Only type 3 marks the row as selected; every other type clears the flag, so a recycled
        // row does not keep an old selection.
        binding.setSelected(iconItem.getType() == 3)
        when (iconItem.getType()) {
            3 -> {
                binding.iconImage.setImageURI(iconItem.getUrl())
                binding.labelText.text = iconItem.getNumber().toString()
            }
            1 -> {
                loadAnimatedIcon(binding.iconImage, iconItem.getUrl(), iconItem.getRocketStatus())
            }
            else -> {
                binding.iconImage.setImageURI(iconItem.getUrl())
            }
        }
    }

    fun onDetach() {
        binding.root.removeCallbacks(startRunnable)
        currentDrawable?.stop()
        currentDrawable = null
    }

    private fun loadAnimatedIcon(iv: CommonSimpleDraweeView, url: String?, rocketStatus: Int?) {
        ServiceFacade.getService(IImage::class.java).loadAnimatedImage(
            iv,
            url,
            object : BaseControllerListener() {
                override fun onFinalImageSet(id: String?, info: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, info, animatable)
                    // The drawable is stopped here, so rocketStatus values other than 3 leave the
                    // icon still on its current frame.
                    animatable?.stop()
                    (animatable as? AnimatedDrawable2)?.let {
                        currentDrawable = it
                        // Drops any listener left from an earlier bind before the drawable is
                        // stopped, so the stop does not post a restart for a row whose status has
                        // changed.
                        it.setAnimationListener(null)
                        it.stop()
                        if (rocketStatus == 3) {
                            //播放三次暂停两秒，再播放三次
                            it.animationBackend = LoopCountAnimationBackend(it.animationBackend, 3)
                            it.setAnimationListener(AnimationStopListener {
                                binding.root.postDelayed(startRunnable, 2000)
                            })
                            it.start()
                        }
                    }
                }
            }
        )
    }

    /**
     * currentDrawable is read when the runnable runs, not when it is posted, so after onDetach
     * sets it to null a late run does nothing.
     */
    private val startRunnable = Runnable { currentDrawable?.start() }
}
