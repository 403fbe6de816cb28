/*
 * Plays an animated image inside a drawee view. A resource or string source is stored and handed
 * to the IImage service, and the Animatable that comes back through the callback is kept and
 * started. autoStart is set only by loadAndAutoStart, and only when a source exists. With it set,
 * attaching or becoming visible starts playback again, while detaching or any non-visible state
 * stops it. Once an Animatable is held, later loads just restart it and send no new request.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import unnamed.ServiceLocator
import unnamed.StyleableRes

class AnimatableDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonSimpleDraweeView(context, attrs, defStyleAttr) {

    private var autoStart: Boolean = false
    private var animatable: Animatable? = null
    private var animateRes: String? = null

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableRes.AnimatableDraweeView, 0, 0)
        try {
            // -1 means the attribute is absent, and only a found id becomes a source before
            // loadAndAutoStart runs.
            val animRes = a.getResourceId(StyleableRes.AnimatableDraweeView_animationSrc, -1)
            if (animRes != -1) {
                setAnimateRes(animRes)
            }
            loadAndAutoStart()
        } finally {
            a.recycle()
        }
    }

    private fun loadAnimation() {
        if (animatable != null) {
            startAnimation()
            return
        }
        ServiceLocator.instance.getService(IImage::class.java)
            .loadAnimatedImage(this, animateRes, object : IImage.ImageLoadCallback(this) {
                override fun notifyFinalImage(id: String?, image: ImageInfo?, anim: Animatable?) {
                    animatable = anim
                    startAnimation()
                }
            })
    }

    private fun startAnimation() {
        animatable?.let {
            // An Animatable that is also a Drawable is set on the view first, but only when it is
            // not already the shown drawable, so repeated starts skip setImageDrawable.
            if (it is Drawable && drawable != it) {
                setImageDrawable(it)
            }
            it.start()
        }
    }

    fun loadAndAutoStart() {
        if (!animateRes.isNullOrEmpty()) {
            autoStart = true
            loadAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (autoStart) {
                loadAnimation()
            }
        } else {
            stopAnimation()
        }
    }

    fun setAnimateRes(@DrawableRes webpAnimRes: Int) {
        animateRes = "res:///$webpAnimRes"
    }

    fun setAnimateRes(webpAnimRes: String) {
        animateRes = webpAnimRes
    }

    private fun stopAnimation() {
        animatable?.stop()
    }
}
