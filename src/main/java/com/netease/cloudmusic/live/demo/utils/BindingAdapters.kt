/*
 * Data-binding adapters that let layout XML attributes load images through the IImage service from
 * ServiceFacade, build pressed-state drawables, and set sizes, margins and guideline offsets. The
 * fixHeight and fixWidth image adapters wait for the final image and then resize the view from its
 * aspect ratio. Each size setter writes the layout params and calls requestLayout so the new value
 * is measured. roomBackground chooses a URL and sends it through the animated-image path.
 */
package com.netease.cloudmusic.live.demo.utils

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter

import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.StateListFactory

import unnamed.BaseControllerListener
import unnamed.ServiceFacade

object BindingAdapters {


    @JvmStatic
    @BindingAdapter("draweeSrc")
    fun setDraweeSrc(view: DraweeView<*>?, url: String?) {
        ServiceFacade.getService(IImage::class.java).loadImage(view, url)
    }

    @JvmStatic
    @BindingAdapter("draweeAnimSrc")
    fun setDraweeAnimSrc(view: DraweeView<*>?, url: String?) {
        val iImage = ServiceFacade.getService(IImage::class.java)
        // The listener starts the animatable once the final image is set, so animated images play
        // with no separate start call; when animatable is null nothing is started.
        iImage.loadAnimatedImage(view, url, object : BaseControllerListener() {
            override fun onFinalImageSet(
                id: String,
                imageInfo: ImageInfo?,
                animatable: Animatable?,
            ) {
                super.onFinalImageSet(id, imageInfo, animatable)
                animatable?.start()
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                super.onFailure(id, throwable)
            }
        })
    }

    /**
     * Both attributes are optional because requireAll is false, so either one can arrive as null.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["pressDrawable", "pressSupportRtl"],
        requireAll = false
    )
    fun setPressDrawable(imageView: ImageView, drawable: Drawable?, pressSupportRtl: Boolean?) {
        // A null drawable clears the image, and only an explicit true for pressSupportRtl turns on
        // auto-mirroring.
        if (drawable != null) {
            StateListFactory.newSelector(drawable, 80, 80).run {
                if (pressSupportRtl == true) {
                    // Auto-mirrored drawables are flipped horizontally when the layout direction
                    // is right-to-left.
                    setAutoMirrored(true)
                }
                imageView.setImageDrawable(this)
            }
        } else {
            imageView.setImageDrawable(null)
        }
    }


    /**
     * Both imgUrl and fixHeight must be set on the view for data binding to pick this adapter.
     */
    @JvmStatic
    @BindingAdapter("imgUrl", "fixHeight")
    fun setImgUrlFixHeight(dv: SimpleDraweeView, imgUrl: String?, fixHeight: Int) {
        ServiceFacade.getService(IImage::class.java).loadImage(dv,
            imgUrl, object : BaseControllerListener() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?,
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    if (imageInfo == null) return
                    var aspectRatio = 1f

                    // A zero height keeps the ratio at 1. For example, a 400x200 image gives a
                    // ratio of 2, so fixHeight 100 yields a width of 200.
                    if (imageInfo.height > 0) {
                        aspectRatio = (imageInfo.width.toFloat()) / imageInfo.height
                    }
                    // Only the width is written here; the view's height comes from its existing
                    // layout params.
                    dv.layoutParams.width = (aspectRatio * fixHeight).toInt()
                    dv.requestLayout()
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                }
            })
    }

    @JvmStatic
    @BindingAdapter("imgUrl", "fixWidth")
    fun setImgUrlFixWidth(dv: SimpleDraweeView, imgUrl: String?, fixWidth: Int) {
        ServiceFacade.getService(IImage::class.java).loadImage(dv,
            imgUrl, object : BaseControllerListener() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?,
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    if (imageInfo == null) return
                    var aspectRatio = 1f

                    // A zero height keeps the ratio at 1, which makes the view square.
                    if (imageInfo.height > 0) {
                        aspectRatio = (imageInfo.width.toFloat()) / imageInfo.height
                    }
                    // A fixWidth of 0 uses the screen width. For example, a 1080-pixel screen and
                    // a 400x200 image give a height of 1080 / 2 = 540.
                    dv.layoutParams.height =
                        ((if (fixWidth == 0) DimensionUtils.getScreenWidth(dv.context) else fixWidth) / aspectRatio).toInt()
                    dv.requestLayout()
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                }
            })
    }

    @JvmStatic
    @BindingAdapter("layout_width")
    fun setLayoutWidth(v: View, height: Float) {
        v.layoutParams.width = height.toInt()
        v.requestLayout()
    }

    @JvmStatic
    @BindingAdapter("layout_height")
    fun setLayoutHeight(v: View, height: Float) {
        v.layoutParams.height = height.toInt()
        v.requestLayout()
    }

    /**
     * Requires the view's layoutParams to be MarginLayoutParams, because the cast throws
     * otherwise; the Float is truncated to whole pixels.
     */
    @JvmStatic
    @BindingAdapter("android:layout_marginStart")
    fun setLayoutMarginStart(v: View, height: Float) {
        (v.layoutParams as ViewGroup.MarginLayoutParams).marginStart = height.toInt()
        v.requestLayout()
    }

    /**
     * Requires MarginLayoutParams in the same way as the start margin, with the same truncation.
     */
    @JvmStatic
    @BindingAdapter("android:layout_marginEnd")
    fun setLayoutMarginEnd(v: View, height: Float) {
        (v.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = height.toInt()
        v.requestLayout()
    }

    @JvmStatic
    @BindingAdapter("layout_constraintGuide_begin")
    fun setGuidelineBegin(v: Guideline, percent: Float) {
        v.setGuidelineBegin(percent.toInt())
    }

    @JvmStatic
    @BindingAdapter("roomBackground")
    fun setRoomBackground(draweeView: SimpleDraweeView, roomInfo: RoomItem?) {
        // 获取最终的背景图 URL
        val finalBgUrl = roomInfo?.bgCoverUrl
            ?: roomInfo?.liveCoverUrl
            ?: ""

        // 统一调用 setDraweeAnimSrc
        setDraweeAnimSrc(draweeView, finalBgUrl)
    }
}
