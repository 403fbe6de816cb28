/*
 * Provides extension and data-binding helpers for views: a fade-in animation, image loading
 * through the IImage service with optional horizontal mirroring, and compound drawables and
 * padding that follow layout direction. The binding adapters skip null URLs and hand off to
 * RtlImageLoader or loadImage3.
 */
@file:JvmName("ViewExtensionsKt")

package utils

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.netease.cloudmusic.live.rtl.RtlImageLoader
import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import unnamed.AnimIds
import unnamed.ServiceFacade
import unnamed.BaseControllerListener

fun View.fadeIn() {
  val animation = AnimationUtils.loadAnimation(context, AnimIds.fade_in)
  // fillAfter keeps the animation's last frame applied after it ends, so the view does not snap
  // back to its starting state.
  animation.fillAfter = true
  this.startAnimation(animation)
}


fun DraweeView<*>.loadAnimatedImage3(url: String, autoRtl: Boolean) {
  if (autoRtl) {
    // This only sets the mirror; when autoRtl is false, scaleX is left at whatever value it
    // already has.
    this.scaleX = -1f
  }
  ServiceFacade.getService(IImage::class.java).loadAnimatedImage(this, url, object : BaseControllerListener() {
    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
      super.onFinalImageSet(id, imageInfo, animatable)
      // Playback starts only after the final image is set; a null animatable leaves the image
      // static.
      if (animatable != null) {
        animatable.start()
      }
    }
  })
}


fun DraweeView<*>.loadImage3(url: String, autoRtl: Boolean) {
  if (autoRtl) {
    this.scaleX = -1f
  }
  ServiceFacade.getService(IImage::class.java).loadImage(this, url, object : BaseControllerListener() {
    override fun onFinalBitmapSet(bitmap: Bitmap?, bitmapFactory: PlatformBitmapFactory?, executorSupplier: ExecutorSupplier?) {
      super.onFinalBitmapSet(bitmap, bitmapFactory, executorSupplier)
    }
  })
}




fun TextView.setStartDrawableRes(@DrawableRes drawableRes: Int?) {
  // A null resource id passes a null drawable, and this call also sets the other three compound
  // slots to null.
  setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRes?.let { ContextCompat.getDrawable(context, it) }, null)
}


fun TextView.setStartDrawableResId(@DrawableRes res: Int) {
  setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, res), null, null, null)
}

@BindingAdapter("loadImgSupportRTL")
fun bindRtlImage(image: SimpleDraweeView, url: String?) {
  url?.let {
    RtlImageLoader.loadImage(image, url)
  }
}


@BindingAdapter(value = ["loadImgWithRtlUrl", "loadImgWithRtlRtl"])
fun bindRtlImageWithFlip(dv: SimpleDraweeView, url: String?, rtl: Boolean?) {
  // A null url skips loading; whenever url is set, rtl must be non-null.
  url?.let { dv.loadImage3(it, rtl!!) }
}


fun TextView.setEndDrawable(drawable: Drawable) {
  setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}

fun TextView.setStartDrawable(drawable: Drawable?) {
  setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

fun View.setPaddingEnd(padding: Int) {
  // Relative padding follows layout direction, so end means right in LTR and left in RTL; the
  // other three sides keep their current values.
  setPaddingRelative(paddingStart, paddingTop, padding, paddingBottom)
}

fun View.setPaddingStart(padding: Int) {
  setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)
}
