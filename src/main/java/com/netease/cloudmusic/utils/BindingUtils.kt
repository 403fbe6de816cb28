/*
 * Extension helpers for views and resources: density conversion, compat color and drawable lookup,
 * view offsets, view-holder positions and first-letter capitalization. They also cover work
 * deferred until after layout, text blur, and a data-binding adapter that sizes an image view's
 * width from the loaded image's aspect ratio.
 */
package com.netease.cloudmusic.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ViewHolderUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.core.iimage.IImage
import unnamed.ServiceFacade
import unnamed.BaseControllerListener

/**
 * Adding 0.5 before toInt rounds to nearest for positive values. At density 1.5, 3f becomes 4.5 +
 * 0.5 and yields 5.
 */
val Float.dp: Int
    get() {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            appDisplayMetrics
        ) + 0.5f).toInt()
    }

val Int.dp: Int
    get() {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            appDisplayMetrics
        ) + 0.5f).toInt()
    }

val Float.dpF: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            appDisplayMetrics
        )
    }

val Int.dpF: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            appDisplayMetrics
        )
    }

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)


/**
 * 获取 View 在 input 中的偏移
 */
fun View.getLocationInView(input: View, outLocation: FloatArray) {
    // Walks up from this view, applying each view's transform matrix, adding its left and top, and
    // subtracting each parent's scroll. It stops at input or at a non-View parent, and input's own
    // scroll is never subtracted. Example: left 10, top 20 under a parent with scrollY 5, left 0
    // and top 100 that sits directly in input gives (10, 115).
    outLocation[0] = 0.0F
    outLocation[1] = 0.0F
    if (!matrix.isIdentity) {
        matrix.mapPoints(outLocation)
    }

    outLocation[0] += left.toFloat()
    outLocation[1] += top.toFloat()
    var parent: ViewParent? = this.parent
    while (parent is View && parent != input) {
        val getPv = parent as? View
        outLocation[0] -= getPv!!.scrollX.toFloat()
        outLocation[1] -= getPv.scrollY.toFloat()
        if (!getPv.matrix.isIdentity) {
            getPv.matrix.mapPoints(outLocation)
        }
        outLocation[0] += getPv.left.toFloat()
        outLocation[1] += getPv.top.toFloat()
        parent = getPv.parent
    }
}

/**
 * 获取 ViewHolder Position
 */
fun NovaRecyclerView.NovaViewHolder.getSafetyPosition(position: Int): Int {
    // adapterPosition is negative when the holder has no current adapter position, so the caller's
    // position is used instead.
    val adapterPosition = adapterPosition
    return if (adapterPosition >= 0) adapterPosition else position
}

/**
 * Returns the adapter position when it lies in [0, length), else the caller's position if that
 * does, else -1. An empty adapter always gives -1.
 */
fun NovaRecyclerView.NovaViewHolder.getValidPosition(position: Int): Int {
    val adapterPosition = adapterPosition
    val adapterLength = ViewHolderUtils.getAdapterLength(this)
    if (adapterLength <= 0) {
        return -1
    }

    return if (adapterPosition < adapterLength && adapterPosition >= 0) {
        adapterPosition
    } else {
        if (position < adapterLength && position >= 0) position else -1
    }
}


fun Resources.getColorCompat(@ColorRes id: Int, theme: Resources.Theme? = null) = ResourcesCompat.getColor(this, id, theme)

fun Resources.getDrawableCompat(@DrawableRes id: Int, theme: Resources.Theme? = null) = ResourcesCompat.getDrawable(this, id, theme)


fun String?.toCamelCase(): String? {
    // Upper-cases only the first character, and only when it is lower-case, so userName becomes
    // UserName. Null and empty input are returned unchanged.
    if (this.isNullOrEmpty()) return this
    val first = this[0]
    return if (Character.isLowerCase(first)) {
        "${Character.toUpperCase(first)}${substring(1)}"
    } else this
}



fun View.mayBeLayout(block: () -> Unit) {
    // While a layout is pending, the block runs once just before the next draw, when sizes are
    // final; otherwise it runs immediately within this call.
    if (isLayoutRequested) {
        doOnPreDraw {
            block.invoke()
        }
    } else {
        block.invoke()
    }
}


fun TextView.toggleBlur(enable: Boolean, radius: Float = -1f) {
    if (enable) {
        // BlurMaskFilter is not drawn under hardware acceleration, so the view switches to a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // A negative radius selects a third of the text size, so 42 px text gets a 14 px blur.
        val blurRadius = if (radius < 0f) textSize / 3f else radius
        val paint =  android.graphics.BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        this.paint.maskFilter = paint
    } else if (this.paint.maskFilter != null) {
        setLayerType(View.LAYER_TYPE_NONE, null)

        this.paint.maskFilter = null
    }
    invalidate()
}

@BindingAdapter("imgUrl", "fixHeight")
fun setSetFixHeightImgUrl(dv: SimpleDraweeView, url: String?, fixHeight: Int) {
    ServiceFacade.getService(IImage::class.java)
        .loadImage(dv, url, object : BaseControllerListener() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                super.onFinalImageSet(id, imageInfo, anim)
                imageInfo?.run {
                    // Keeps the image's width-to-height ratio at fixHeight: an 800 by 400 image
                    // with fixHeight 120 gets width 240. Height is not set here, and a zero height
                    // falls back to a ratio of 1.
                    val ratio = if (height > 0) width.toFloat() / height else 1f
                    val layoutParams = dv.layoutParams
                    layoutParams.width = (fixHeight * ratio).toInt()
                    dv.requestLayout()
                }
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                super.onFailure(id, throwable)
            }
        })
}
