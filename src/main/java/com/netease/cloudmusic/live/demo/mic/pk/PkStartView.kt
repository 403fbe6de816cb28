/*
 * Plays a one-shot PK start animation when the PK info reaches status 11 while PK is enabled and
 * both rooms are known. The observer in init calls show with a PkStartMeta. bind stores that meta,
 * and loadRoomIcons starts four image loads in one batch: the rocket Lottie, the animated avatar
 * and the two room icons. Every load callback calls applyLottieAnimation, which returns early
 * until all four results are present. It then injects the circled icons and room names, starts
 * both animations, and clears the view when the avatar animation stops.
 */
package com.netease.cloudmusic.live.demo.mic.pk

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.TextDelegate
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.drawable.DrawableWrapper
import com.netease.cloudmusic.ditto.drawable.LottieDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.databinding.IconAvatarBinding
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.BitmapResult
import unnamed.CloseableBitmapDrawable
import com.airbnb.lottie.FontAssetDelegate
import unnamed.ImageRequest2
import unnamed.LayoutIds
import unnamed.Logger
import unnamed.PkStartMeta
import unnamed.RtlUtils
import unnamed.ViewHost
import unnamed.WeakContextTarget
import unnamed.makeCircleAvatar

/**
 * Plays the PK-start animation: a rocket Lottie with both room icons and names injected, alongside
 * an animated avatar. It has no timeout, so the avatar animation's stop is what clears the view
 * after it plays.
 */
class PkStartView(host: Fragment, locator: ViewHost) :
    PluginBase<IconAvatarBinding, PkStartMeta>(locator, host, timeout = 0L) {
    private val pkInfoViewModel: PkInfoViewModel by lazy {
        PkInfoViewModel.create()
    }

    private val host: Fragment

    /**
     * One instance serves every play and returns the default typeface for any font family the
     * Lottie asks for.
     */
    private val fontProvider = PkFontProvider()

    init {
        this.host = host

        // Any emission other than status 11 with PK enabled hides the view. A start emission only
        // takes effect while nothing is showing, so a repeated emission does not restart a play
        // already running.
        pkInfoViewModel.pkInfoLiveData.observeWithNoStick(
            host,
            Observer { meta: PkInfoMeta? ->
                if (meta == null || meta.status != 11 || !pkInfoViewModel.isPkEnabled()) {
                    showOrHide(false)
                    return@Observer
                }
                if (!isShowing()) {
                    val myRoom = meta.myRoom
                    val otherRoom = meta.targetRoom
                    if (myRoom == null || otherRoom == null) return@Observer
                    // The enabled flag is cleared and its delayed reset scheduled before show is
                    // called.
                    pkInfoViewModel.pkEnabledLiveData.setValue(false)
                    pkInfoViewModel.scheduleDelayedReset()
                    show(PkStartMeta(myRoom, otherRoom))
                }
            })
    }

    /**
     * These four slots are filled by asynchronous loads that can finish in any order, and
     * applyLottieAnimation needs all four to be non-null.
     */
    private var lottieDrawable: LottieDrawableWrapper? = null
    private var animatedDrawable: AnimatedDrawable2? = null
    private var image1Bitmap: Bitmap? = null
    private var image2Bitmap: Bitmap? = null

    private var pkInfo: PkStartMeta? = null

    /**
     * Shared by the rocket and avatar requests, and it sorts the result by wrapper type. Any
     * exception raised while applying, such as the LottieDrawable cast failing, is printed instead
     * of thrown.
     */
    private val imageLoadListener: WeakContextTarget =
        object : WeakContextTarget(host.context) {
            override fun onLoaded(o: ImageRequest2?, drawable: Drawable?) {
                if (drawable is LottieDrawableWrapper) {
                    lottieDrawable = drawable
                }
                if (drawable is AnimatedDrawableWrapper) {
                    animatedDrawable = drawable.getWrappedDrawable()
                }
                try {
                    applyLottieAnimation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failure is only logged. The slot stays null, so applyLottieAnimation keeps
            // returning early.
            override fun onLoadFailed(o: ImageRequest2?, e: Throwable?) {
                Logger.error("bigroket_lottie", e?.message)
            }
        }

    private fun loadRoomIcons() {
        val loadRocket = ImageRequest2.request(2)
            .autoPlay(false)
            .url("https://static.example/party/pk_start.lottie")
            .target(imageLoadListener)

        // The avatar request draws straight into the avatar view and also reports to the shared
        // listener, which keeps the wrapped AnimatedDrawable2 so the stop can be watched.
        val loadAvatar = ImageRequest2.request(7)
            .url("https://static.example/party/pk_start.webp")
            .into(
                getBinding()?.avatar,
            )
            .target(imageLoadListener)

        val loadRoom1Icon = ImageRequest2.request(1)
            .url(pkInfo?.ourRoom?.roomIcon)
            .target(object : WeakContextTarget(
                host.context
            ) {
                override fun onLoaded(o: ImageRequest2?, drawable: Drawable?) {
                    // If the result is not a wrapper around a CloseableBitmapDrawable,
                    // image1Bitmap stays null and the animation does not start.
                    val cd = (drawable as? DrawableWrapper<*>)?.getWrappedDrawable() as? CloseableBitmapDrawable
                    if (cd != null) {
                        image1Bitmap = Bitmap.createBitmap(cd.bitmap2)
                    }
                    applyLottieAnimation()
                }
            })

        val loadRoom2Icon = ImageRequest2.request(1)
            .url(pkInfo?.otherRoom?.roomIcon)
            .target(object : WeakContextTarget(
                host.context
            ) {
                override fun onLoaded(o: ImageRequest2?, drawable: Drawable?) {
                    val cd = (drawable as? DrawableWrapper<*>)?.getWrappedDrawable() as? CloseableBitmapDrawable
                    if (cd != null) {
                        image2Bitmap = Bitmap.createBitmap(cd.bitmap2)
                    }
                    applyLottieAnimation()
                }
            })

        DittoManager.getInstance().loadAll(host.requireContext(), loadRocket, loadAvatar, loadRoom1Icon, loadRoom2Icon)
    }

    /**
     * Runs after each load completes and only proceeds on the last one. In RTL layouts the rooms
     * are swapped: image1 and text1 get the other room's icon and name, so our room shows on the
     * mirrored side.
     */
    private fun applyLottieAnimation() {
        if (lottieDrawable == null || animatedDrawable == null) return
        if (image1Bitmap == null || image2Bitmap == null) return
        val result = lottieDrawable!!
        val lottie = result.getWrappedDrawable() as LottieDrawable
        val tempBitmap1 = if (RtlUtils.isRtl()) image2Bitmap else image1Bitmap
        val tempBitmap2 = if (RtlUtils.isRtl()) image1Bitmap else image2Bitmap
        // The composition's image asset is looked up by id. It is null if the composition or that
        // asset is missing.
        val bitmap1 = makeCircleAvatar(
            tempBitmap1!!,
            lottie.composition?.images?.get("image1")
        )
        result.imageAssets.put("image1", BitmapResult(bitmap1))
        val bitmap2 = makeCircleAvatar(
            tempBitmap2!!,
            lottie.composition?.images?.get("image2")
        )
        result.imageAssets.put("image2", BitmapResult(bitmap2))

        lottie.setFontAssetDelegate(fontProvider)
        val textDelegate = TextDelegate(lottie)
        val name1 = pkInfo?.ourRoom?.roomName ?: ""
        val name2 = pkInfo?.otherRoom?.roomName ?: ""
        // TextDelegate swaps text by exact string match, so text1 and text2 must equal the text in
        // the composition's layers for the names to appear.
        textDelegate.setText(text1, if (RtlUtils.isRtl()) name2 else name1)
        textDelegate.setText(text2, if (RtlUtils.isRtl()) name1 else name2)
        lottie.setTextDelegate(textDelegate)
        animatedDrawable?.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(drawable: AnimatedDrawable2) {}
            // render(null) is posted to the root view rather than called directly, so the view is
            // cleared after the drawable's stop callback has returned.
            override fun onAnimationStop(drawable: AnimatedDrawable2) {
                getBinding()?.root?.post {
                    render(null)
                }
            }

            override fun onAnimationReset(drawable: AnimatedDrawable2) {}
            override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {}
            override fun onAnimationRepeat(drawable: AnimatedDrawable2) {}
        })
        // The Lottie is put in the view before both animations start together, so the rocket and
        // the avatar stay in step.
        getBinding()?.icon?.setImageDrawable(result)
        result.start()
        animatedDrawable?.start()
    }

    /**
     * Loads start only when the meta really changed, so binding again with the same rooms does not
     * load again or replay.
     */
    override fun bind(meta: PkStartMeta, isMetaChanged: Boolean) {
        super.bind(meta, isMetaChanged)
        if (isMetaChanged) {
            pkInfo = meta
            loadRoomIcons()
        }
    }

    /**
     * Clearing the slots makes the next show wait for its own four loads and not reuse bitmaps
     * from the previous pair of rooms.
     */
    override fun onUnbind(binding: IconAvatarBinding) {
        super.onUnbind(binding)
        lottieDrawable = null
        animatedDrawable = null
        image1Bitmap = null
        image2Bitmap = null
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_party_pk_start
    }

    /**
     * Any family name resolves to Typeface.DEFAULT, so text layers never fail because a font asset
     * is missing.
     */
    class PkFontProvider : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String?): Typeface {
            return Typeface.DEFAULT
        }
    }

    companion object {
        private const val text1 = "昵称昵称昵称..."
        private const val text2 = "啊啊啊啊啊啊..."
    }
}
