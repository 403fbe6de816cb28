/*
 * Shows a lottie animation for a two-person gift, with the two avatars placed in the image1 and
 * image2 slots. loadResources resets the avatar done-flags and requests the animation and both
 * avatars in one batch. Each listener stores its result and calls notifyIfReady, which invokes the
 * success callback once the lottie is present and both avatar requests have finished, whether they
 * succeeded or not. bindMeta then posts the scale type and drawable to the view and calls
 * playLottie to fill the slots and start playback. Hiding clears the drawable and bitmaps.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic.toast

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.netease.cloudmusic.ditto.drawable.DrawableWrapper
import com.netease.cloudmusic.ditto.drawable.LottieDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.databinding.CpGiftToastBinding
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicCpGift
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.AppUtils
import unnamed.BitmapResult
import unnamed.CloseableBitmapDrawable
import unnamed.ImageRequest2
import unnamed.LayoutIds5
import unnamed.Logger3
import unnamed.UnitSingleton
import unnamed.ValueProvider
import unnamed.ViewHost
import unnamed.WeakContextTarget
import unnamed.makeCircleAvatar

class CpGiftToast(private val host: Fragment, loactor: ViewHost) :
    PluginBase<CpGiftToastBinding, DynamicCpGift>(loactor, host) {

    private var lottieDrawable: LottieDrawableWrapper? = null

    private var avatar1Bitmap: Bitmap? = null
    private var avatar2Bitmap: Bitmap? = null

    /**
     * These flags track completion rather than success, so a failed avatar never blocks the
     * success callback.
     */
    private var avatar1Done = false
    private var avatar2Done = false

    private var successCallback: ValueProvider<UnitSingleton>? = null

    /**
     * For example, with the lottie loaded, avatar1 done and avatar2 pending, nothing fires; when
     * avatar2 then fails, its flag is set and the callback fires.
     */
    private fun notifyIfReady() {
        if (lottieDrawable != null && avatar1Done && avatar2Done) successCallback?.invoke()
    }

    private val lottieListener = object : WeakContextTarget(host.context) {
        override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
            (drawable as? LottieDrawableWrapper)?.let {
                lottieDrawable = it
                // Success is signalled once the lottie has loaded and both avatar requests have
                // finished; a failed avatar leaves its bitmap null at playback.
                notifyIfReady()
            }
        }

        override fun onLoadFailed(request: ImageRequest2?, throwable: Throwable?) {
            // A failed lottie leaves lottieDrawable null, so notifyIfReady never passes and
            // success is not signalled.
            Logger3.log("bigroket_lottie", throwable?.message)
        }
    }

    private val avatar1Listener = object : WeakContextTarget(host.context) {
        // A drawable that is not a wrapped CloseableBitmapDrawable still marks avatar1 as done and
        // leaves avatar1Bitmap null.
        override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
            if (drawable is DrawableWrapper<*>) {
                when (val wrappedDrawable = drawable.wrappedDrawable) {
                    is CloseableBitmapDrawable -> {
                        avatar1Bitmap = wrappedDrawable.bitmap2
                    }

                }
            }
            avatar1Done = true
            notifyIfReady()
        }

        override fun onLoadFailed(request: ImageRequest2, throwable: Throwable) {
            avatar1Done = true
            notifyIfReady()
        }
    }

    /**
     * This works the same way as avatar1Listener, for the second avatar and the image2 slot.
     */
    private val avatar2Listener = object : WeakContextTarget(host.context) {
        override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
            if (drawable is DrawableWrapper<*>) {
                when (val wrappedDrawable = drawable.wrappedDrawable) {
                    is CloseableBitmapDrawable -> {
                        avatar2Bitmap = wrappedDrawable.bitmap2
                    }
                }
            }
            avatar2Done = true
            notifyIfReady()
        }

        override fun onLoadFailed(request: ImageRequest2, throwable: Throwable) {
            avatar2Done = true
            notifyIfReady()
        }
    }

    private fun applyScaleType() {
        getBinding()?.lottieView?.scaleType = ImageView.ScaleType.CENTER_CROP

        if (AppUtils.isAppDebug()) {
            // The index is read from BigRocketToast's companion, so changing it there affects both
            // toasts in debug builds. Unmatched values fall back to CENTER_CROP.
            getBinding()?.lottieView?.scaleType = when (BigRocketToast.scaleTypeIndex) {
                0 -> ImageView.ScaleType.MATRIX
                1 -> ImageView.ScaleType.FIT_XY
                2 -> ImageView.ScaleType.FIT_START
                3 -> ImageView.ScaleType.FIT_CENTER
                4 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER
                6 -> ImageView.ScaleType.CENTER_CROP
                7 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER_CROP
            }
        }

        // This runs after the scale type is set; a null lottieDrawable clears the view.
        getBinding()?.lottieView?.setImageDrawable(lottieDrawable)
    }

    // Puts both avatars into the lottie image slots, then starts playback.
    private fun playLottie() {
        // With no loaded lottie, the toast dismisses immediately instead of playing.
        lottieDrawable?.let {
            val drawable = it.wrappedDrawable as LottieDrawable
            // Each slot gets makeCircleAvatar's result for its bitmap and the composition asset
            // with the same key. A failed avatar passes a null bitmap.
            it.imageAssets["image1"] =
                    BitmapResult(
                        makeCircleAvatar(avatar1Bitmap, 
                            drawable.composition?.images?.get("image1")
                        )
                    )
            it.imageAssets["image2"] =
                    BitmapResult(
                        makeCircleAvatar(avatar2Bitmap, 
                            drawable.composition?.images?.get("image2")
                        )
                    )
            // Unlike BigRocketToast, no text delegate or animator listener is attached here, so
            // this class does not dismiss when playback ends.
            it.start()
        } ?: run {
            dismiss(null)
        }
    }

    /**
     * The caller passes the URLs directly, and unlike bindRocket there is no empty check, so every
     * request is issued as given.
     */
    fun loadResources(
        resource: String,
        avatar1: String,
        avatar2: String,
        loadSuccessCallback: ValueProvider<UnitSingleton>
    ) {
        successCallback = loadSuccessCallback
        // The done flags are reset here rather than on hide, so each load waits for its own two
        // avatar results.
        avatar1Done = false
        avatar2Done = false
        // request type 2 loads the lottie resource, type 1 an avatar image
        val lottieRequest = ImageRequest2.create(2)
            .autoPlay(false)
            .url(resource)
            .target(lottieListener)
        val avatar1Request = ImageRequest2.create(1)
            .url(avatar1)
            .target(avatar1Listener)
        val avatar2Request = ImageRequest2.create(1)
            .url(avatar2)
            .target(avatar2Listener)
        DittoManager.getInstance().loadAll(host.requireContext(), lottieRequest, avatar1Request, avatar2Request)

    }

    /**
     * Only the drawable and bitmaps are cleared on hide. This class has no fail callback to
     * notify.
     */
    override fun onVisibilityChanged(visible: Boolean, gift: DynamicCpGift?) {
        super.onVisibilityChanged(visible, gift)
        if (visible.not()) {
            lottieDrawable = null
            avatar1Bitmap = null
            avatar2Bitmap = null
        }
    }

    override fun bindMeta(meta: DynamicCpGift, visible: Boolean) {
        super.bindMeta(meta, visible)
        // Because this is posted, the view receives the scale type and drawable after playLottie
        // below has already started the animation.
        getBinding()?.lottieView?.post {
            applyScaleType()
        }
        playLottie()
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.layout_cp_gift_toast_party
    }
}
