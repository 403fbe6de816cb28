/*
 * Loads an animated image whose URL is the plugin meta into the `petsImage` view, and passes every
 * animation callback on to the caller's listener. When the final image is an AnimatedDrawable2, a
 * PetsAnimationListener records the start time. That listener stops playback at the first loop
 * boundary after 2.5 s and hides the plugin once playback stops. For any other animatable, the
 * caller is told at once that the animation stopped, with a null drawable.
 */
package com.netease.cloudmusic.live.demo.mic.v2.plugins

import android.graphics.drawable.Animatable
import android.os.SystemClock
import androidx.fragment.app.Fragment
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.kwai.koom.base.postOnMainThread
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.LayoutMicPetsBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.BaseControllerListener
import unnamed.LayoutIds
import unnamed.ServiceLocator
import unnamed.ViewHost

class MicPetsPlugin(
    private val host: Fragment,
    locator: ViewHost,
    val loadListener: AnimationListener
) :
    PluginBase<LayoutMicPetsBinding, String>(locator, host, 0L, false) {

    override fun getLayoutId(): Int {
        return LayoutIds.layout_mic_pets
    }

    /**
     * Nothing loads when the binding is not yet available; the meta string is passed straight to
     * the image service as the source.
     */
    override fun onMetaChanged(meta: String, forceLoad: Boolean,) {
        super.onMetaChanged(meta, forceLoad)
        getBinding()?.let {
            ServiceLocator.getService(IImage::class.java).loadAnimatedImage(
                it.petsImage,
                meta,
                object : BaseControllerListener() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        // `uptimeMillis` does not jump when the wall clock is changed, so the
                        // elapsed-time check below is measured reliably.
                        val now = SystemClock.uptimeMillis()
                        if (animatable is AnimatedDrawable2) {
                            animatable.setAnimationListener(PetsAnimationListener(this@MicPetsPlugin, now))
                        } else {
                            loadListener.onAnimationStop(null)
                        }
                        // For an animatable that is not an AnimatedDrawable2, the caller's stop
                        // callback has already fired before this start; a null animatable starts
                        // nothing.
                        animatable?.start()

                    }
                }
            )
        }
    }

    class PetsAnimationListener(private val plugin: MicPetsPlugin, private val startTime: Long) : AnimationListener {
        /**
         * Elapsed time is checked only when a loop repeats. With a 1000 ms loop, repeats come at
         * 1000, 2000 and 3000 ms, and 3000 is the first past 2500, so playback stops there.
         */
        override fun onAnimationRepeat(animatedDrawable2: AnimatedDrawable2?) {
            // stop the animation once it has been playing for more than 2.5 s
            if (SystemClock.uptimeMillis() - startTime > 2500) {
               animatedDrawable2?.stop()
            }
            plugin.loadListener.onAnimationRepeat(animatedDrawable2)
        }

        override fun onAnimationStop(animatedDrawable2: AnimatedDrawable2?) {
            // Hiding is queued on the main thread, and the caller's listener is informed right
            // after.
            postOnMainThread(block = PetsClearTextAction(plugin ))
            plugin.loadListener.onAnimationStop(animatedDrawable2)
        }

        override fun onAnimationFrame(animatedDrawable2: AnimatedDrawable2?, frameNum: Int) {
            plugin.loadListener.onAnimationFrame(animatedDrawable2, frameNum)
        }

        override fun onAnimationReset(animatedDrawable2: AnimatedDrawable2?) {
            plugin.loadListener.onAnimationReset(animatedDrawable2)
        }

        override fun onAnimationStart(animatedDrawable2: AnimatedDrawable2?) {
            plugin.loadListener.onAnimationStart(animatedDrawable2)

        }

        /**
         * A function object that hides the plugin with an empty meta.
         */
        class PetsClearTextAction(private val plugin: MicPetsPlugin): () -> Unit {
            override fun invoke() {
                plugin.hide("")
            }
        }
    }
}
