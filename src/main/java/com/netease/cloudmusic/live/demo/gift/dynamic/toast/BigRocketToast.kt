/*
 * Shows a one-shot lottie animation for a rocket gift, filled in with the MVP's avatar and
 * nickname. bindRocket requests the animation and the avatar in one batch. The two listeners store
 * what they receive, and whichever finishes second invokes the success callback. bindMeta then
 * posts the scale type and drawable to the view and calls playLottie, which injects the avatar and
 * nickname, starts playback and dismisses the toast when playback ends. Hiding the plugin clears
 * the loaded state and invokes the fail callback.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic.toast

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.TextDelegate
import com.netease.cloudmusic.ditto.drawable.DrawableWrapper
import com.netease.cloudmusic.ditto.drawable.LottieDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.databinding.BigRocketLottieBinding
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicRocket
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.AppUtils
import unnamed.BitmapResult
import unnamed.CloseableBitmapDrawable
import com.airbnb.lottie.FontAssetDelegate
import unnamed.ImageRequest2
import unnamed.LayoutIds5
import unnamed.Logger3
import unnamed.UnitSingleton
import unnamed.ValueProvider
import unnamed.ViewHost
import unnamed.WeakContextTarget
import unnamed.makeCircleAvatar

class BigRocketToast(private val host: Fragment, loactor: ViewHost) :
    PluginBase<BigRocketLottieBinding, DynamicRocket>(loactor, host) {

    companion object {
        /**
         * This is mutable and shared, because CpGiftToast reads it too. It defaults to
         * CENTER_CROP's ordinal, 6, and applyScaleType consults it only in debug builds.
         */
        var scaleTypeIndex = ImageView.ScaleType.CENTER_CROP.ordinal
        var lottieUrl =
                "https://cdn.example/obj/big_rocket.lottie"
    }

    /**
     * Every font family resolves to Typeface.DEFAULT, so text layers render in the system default
     * font instead of a font looked up by family name.
     */
    private class SystemTypefaceProvider: FontAssetDelegate() {
        override fun fetchFont(fontFamily: String?): Typeface {
            return Typeface.DEFAULT
        }
    }

    private var lottieDrawable: LottieDrawableWrapper? = null

    private var avatarBitmap: Bitmap? = null

    private var rocket: DynamicRocket? = null

    private var successCallback: ValueProvider<UnitSingleton>? = null

    /**
     * This is set only through setFailCallback and is invoked each time the plugin is hidden, not
     * when a load fails.
     */
    private var failCallback: ValueProvider<UnitSingleton>? = null

    private val typefaceProvider = SystemTypefaceProvider()

    /**
     * The lottie request is built with autoPlay(false), so nothing plays until playLottie starts
     * it.
     */
    private val lottieListener = object : WeakContextTarget(host.context) {
        // A drawable that is not a LottieDrawableWrapper is ignored and leaves the pair
        // incomplete.
        override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
            (drawable as? LottieDrawableWrapper)?.let {
                lottieDrawable = it
                // Success is signalled only once both the lottie and the avatar have loaded.
                if (avatarBitmap != null) {
                    successCallback?.invoke()
                }
            }
        }

        override fun onLoadFailed(request: ImageRequest2?, throwable: Throwable?) {
            // A failed lottie load is only logged, so this bind never invokes the success
            // callback.
            Logger3.log("bigroket_lottie", throwable?.message)
        }
    }

    /**
     * Only a wrapped CloseableBitmapDrawable counts here. Any other drawable, or a failure
     * (ignored below), leaves avatarBitmap null and success unsignalled.
     */
    private val avatarListener = object : WeakContextTarget(host.context) {
        override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
            (drawable as? DrawableWrapper<*>)?.wrappedDrawable?.let {
                (it as? CloseableBitmapDrawable)?.let {
                    // For example, if the avatar arrives first, lottieDrawable is still null and
                    // nothing fires; the lottie listener later sees avatarBitmap set and invokes
                    // success.
                    avatarBitmap = Bitmap.createBitmap(it.bitmap2)
                    if (lottieDrawable != null) {
                        successCallback?.invoke()
                    }
                }
            }
        }

        override fun onLoadFailed(request: ImageRequest2?, throwable: Throwable?) {}
    }

    fun bindRocket(meta: DynamicRocket, loadSuccessCallback: ValueProvider<UnitSingleton>) {
        rocket = meta
        successCallback = loadSuccessCallback
        // Null and empty URLs both end up empty, so one check below handles both cases.
        val url = meta.lottieUrl?.takeIf { it.isNotEmpty() } ?: ""
        val avatarUrl = rocket?.msg?.mvp?.avatarImgUrl.takeIf { !it.isNullOrEmpty() } ?: ""
        // If either URL is missing, nothing is requested, and the callback just stored is not
        // invoked by this call.
        if (url.isEmpty() || avatarUrl.isEmpty()) {
            return
        }

        // request type 2 loads the lottie resource, type 1 the avatar image
        val lottieRequest = ImageRequest2.create(2)
            .autoPlay(false)
            .url(url)
            .target(lottieListener)

        val avatarRequest = ImageRequest2.create(1)
            .url(avatarUrl)
            .target(avatarListener)
        // Completion order across the batch is not fixed, which is why each listener checks the
        // other's result.
        DittoManager.getInstance().loadAll(host.requireContext(), lottieRequest, avatarRequest)

    }

    /**
     * Clearing the state on hide means a later bindMeta without a fresh bindRocket finds no
     * drawable, so playLottie dismisses at once.
     */
    override fun onVisibilityChanged(visible: Boolean, rocket: DynamicRocket?) {
        super.onVisibilityChanged(visible, rocket)
        if (visible.not()) {
            lottieDrawable = null
            avatarBitmap = null
            this.rocket = null
            failCallback?.invoke()
        }
    }

    override fun bindMeta(meta: DynamicRocket, visible: Boolean) {
        super.bindMeta(meta, visible)
        // Because this is posted, the scale type and drawable reach the view after playLottie
        // below has already started the animation.
        getBinding()?.lottieView?.post {
            applyScaleType()
        }
        playLottie()
    }

    /**
     * Release builds always use CENTER_CROP. Debug builds map scaleTypeIndex in
     * ImageView.ScaleType ordinal order, so 3 gives FIT_CENTER and 9 falls back to CENTER_CROP.
     */
    private fun applyScaleType() {
        getBinding()?.lottieView?.scaleType = ImageView.ScaleType.CENTER_CROP

        if (AppUtils.isAppDebug()) {
            getBinding()?.lottieView?.scaleType = when (scaleTypeIndex) {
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

    private fun playLottie() {
        // Without a loaded lottie there is nothing to play, so the run branch dismisses
        // immediately.
        lottieDrawable?.let {
            val drawable = it.wrappedDrawable as LottieDrawable
            // The image1 asset is replaced with makeCircleAvatar's result for the avatar bitmap
            // and the composition's original image1 asset, and either of these may be null.
            it.imageAssets["image1"] =
                    BitmapResult(makeCircleAvatar(avatarBitmap, drawable.composition?.images?.get("image1")))
            drawable.setFontAssetDelegate(typefaceProvider)
            // The delegate replaces the layer text matching the fixed key below with the MVP
            // nickname, or with an empty string when there is none.
            val td = TextDelegate(drawable)
            td.setText("\u6635\u79f0", rocket?.msg?.mvp?.nickName ?: "")
            drawable.textDelegate = td
            it.setAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {}

                // The toast closes itself when the animation ends; cancel does nothing.
                override fun onAnimationEnd(animation: Animator) {
                    dismiss(null)
                }
            })
            it.start()
        } ?: run {
            dismiss(null)
        }
    }

    fun setFailCallback(callback: ValueProvider<UnitSingleton>) {
        failCallback = callback
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.layout_big_rocket_lottie
    }
}
