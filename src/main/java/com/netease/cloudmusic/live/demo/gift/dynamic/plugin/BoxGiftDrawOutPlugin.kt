/*
 * Plays a gift reveal on the flying-canvas layout. bindMeta looks up the gift's tier and, for
 * tiers 1 and 2, plays an animated box image in giftView before loading the gift icon after a
 * fixed delay; any other tier loads the icon at once. The loaded icon goes to a PulseDrawable
 * shown as the canvas background. When that animator ends, the canvas is cleared and
 * playEndCallback runs a second later, while a failed icon load runs it immediately. bindMeta
 * creates animController, loadGiftIcon uses it, and the end listener resets it to null.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic.plugin

import android.animation.Animator
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.drawable.ScaleTypeDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.databinding.LayoutFlyingCanvasBinding
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicGift
import com.netease.cloudmusic.live.demo.gift.init.PulseDrawable
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.setMarginBottom
import com.netease.play.gift.meta.Gift
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GiftConfigProvider
import unnamed.BaseControllerListener
import unnamed.ImageRequest2
import unnamed.LayoutIds
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.WeakContextTarget

class BoxGiftDrawOutPlugin(
    host: Fragment,
    locator: ViewHost,
    val playEndCallback: () -> Unit
) : PluginBase<LayoutFlyingCanvasBinding, DynamicGift>(locator, host) {

    /**
     * While this is null, the safe calls on it in onLoaded are skipped and the canvas background
     * is set to null.
     */
    private var animController: PulseDrawable? = null

    /**
     * Fetches the icon by URL and MD5 with caching off. The callback target takes the binding's
     * context at call time, which is null when binding is null.
     */
    private fun loadGiftIcon(gift: Gift) {
        DittoManager.getInstance().load(
            ImageRequest2.create(1)
                .url(gift.iconUrl())
                .md5(gift.iconMd5())
                .cache(false)
                .callback(object : WeakContextTarget(binding?.root?.context) {
                    override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
                        super.onLoaded(request, drawable)
                        // FIT_START scales the icon to fit its bounds and anchors it to the start
                        // edge instead of centering it.
                        val scaleTypeDrawable = ScaleTypeDrawable(drawable, ScalingUtils.ScaleType.FIT_START)

                        // The listener is attached before show is posted, so the end event reaches
                        // it.
                        binding?.canvas?.background = animController
                        animController?.setAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                            }

                            // Clearing both the background and the field lets the next bindMeta
                            // build a fresh PulseDrawable.
                            override fun onAnimationEnd(animation: Animator) {
                                binding?.canvas?.background = null
                                animController = null

                                // This runs in the lifecycle owner's scope, so the callback is
                                // dropped if that scope is cancelled during the one-second pause.
                                lifecycleOwner().lifecycleScope.launch {
                                    delay(1000)
                                    playEndCallback?.invoke()
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }

                        })
                        // Start once the container has been laid out
                        binding?.canvas?.post {
                            animController?.show(scaleTypeDrawable)
                        }
                    }

                    override fun onLoadFailed(request: ImageRequest2?, throwable: Throwable?) {
                        // Without the icon the queue moves on to the next gift.
                        playEndCallback?.invoke()
                    }
                })
        )
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_flying_canvas
    }

    override fun bindMeta(meta: DynamicGift, isUpdate: Boolean) {
        super.bindMeta(meta, isUpdate)

        // This restores the box image, which the stop listener below hides after each animation.
        binding?.giftView?.isVisible = true
        if (animController == null)
            animController = PulseDrawable()
        binding?.canvas?.setMarginBottom(0)
        // A missing config gives a null tier, which selects the empty URL just like any tier other
        // than 1 or 2.
        val giftType = ServiceLocator.instance.getService(GiftConfigProvider::class.java).getConfig()?.getTier(meta.msg.gift.id)
        val animUrl = when (giftType) {
            1 -> "https://cdn.example/gift/box2.webp"
            2 -> "https://cdn.example/gift/box1.webp"
            else -> ""
        }
        // An empty URL means there is no box animation, so the icon loads straight away.
        if (animUrl.isEmpty()) {
            loadGiftIcon(meta.msg.gift)
            return
        }
        // If binding or giftView is null, nothing is loaded on this path.
        binding?.giftView?.let { giftImage ->
            ServiceLocator.instance.getService(IImage::class.java).loadAnimatedImage(giftImage, animUrl, object :
                BaseControllerListener() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // Only an AnimatedDrawable2 result gets the stop listener, the start call and
                    // the delayed icon load.
                    if (animatable !is AnimatedDrawable2) return
                    animatable.setAnimationListener(object : AnimationListener {
                        override fun onAnimationStart(drawable: AnimatedDrawable2?) {

                        }

                        override fun onAnimationStop(drawable: AnimatedDrawable2?) {
                            // This hides the box image once its animation stops, and bindMeta
                            // shows it again for the next gift.
                            giftImage.isVisible = false
                        }

                        override fun onAnimationReset(drawable: AnimatedDrawable2?) {

                        }

                        override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {

                        }

                        override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {

                        }

                    })
                    animatable.start()
                    // Load the gift icon after the box animation has had time to play
                    lifecycleOwner().lifecycleScope.launch {
                        // The delay depends on which URL was chosen. The tier 1 box waits 1000 ms
                        // and the tier 2 box waits 2000 ms, counted from start, before the icon
                        // load begins.
                        val delayTime = if (animUrl == "https://cdn.example/gift/box2.webp") {
                            1000L
                        } else {
                            2000L
                        }
                        delay(delayTime)
                        loadGiftIcon(meta.msg.gift)
                    }
                }
            })
        }
    }

}
