/*
 * Renders the physics bodies of the shared sticker view model onto an ejecting view. On bind it
 * passes view size changes to the view model and installs a canvas callback. On each frame that
 * callback walks every body in the world, starts an image load for the body's picture URL if none
 * has been started, and draws the cached drawable. The drawable is translated to the body
 * position, scaled to the body width and faded by the body alpha. Drawables are kept in a map
 * keyed by URL that both the draw pass and the image callbacks use, so a body is skipped until its
 * image arrives.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.facebook.drawee.drawable.ScaleTypeDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.databinding.EjectingViewBinding
import com.netease.cloudmusic.live.demo.sticker.eject.JBox2DImpl
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.CanvasDrawable
import unnamed.DrawableStatus
import unnamed.ImageRequest2
import unnamed.LayoutIds5
import unnamed.ViewHost
import unnamed.WeakContextTarget

class StickerEjectPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<EjectingViewBinding, Any>(locator, host) {
    override fun getLayoutId() = LayoutIds5.layout_sticker_eject

    private val viewModel by lazy {
        StickerViewModel.instance()
    }

    private val matrix = Matrix()
    /**
     * Keyed by picture URL. An entry is created the first time a URL is seen and holds the
     * drawable plus a loading flag, so bodies with the same URL share one drawable.
     */
    private val drawableCache: MutableMap<String, DrawableStatus> = mutableMapOf()

    // The loading flag also stays set after a successful load, so each sticker is requested only once.
    private fun loadSticker(url: String) {
        if (drawableCache[url] == null) {
            drawableCache[url] = DrawableStatus(null, false)
        }
        if (drawableCache[url] != null && drawableCache[url]?.isLoading() == true) return
        // The flag is set before the request starts because later frames call this for every body;
        // while it is set, those calls return early instead of sending duplicate requests.
        drawableCache[url]?.setLoading(true)

        DittoManager.getInstance().load(
            ImageRequest2
                .create(1)
                .url(url)
                .flag(false)
                .target(object : WeakContextTarget(host.context) {
                    override fun onLoaded(imageRequest: ImageRequest2?, drawable: Drawable) {
                        super.onLoaded(imageRequest, drawable)
                        val d = ScaleTypeDrawable(drawable, ScalingUtils.ScaleType.FIT_XY)
                        // Bounds at the intrinsic size make draw() paint in image pixels, which
                        // the per-body scale in the draw pass then maps to the body width.
                        d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                        drawableCache[url]?.setDrawable(d)
                        drawableCache[url]?.setLoading(true)
                    }

                    override fun onLoadFailed(imageRequest: ImageRequest2?, error: Throwable?) {
                        super.onLoadFailed(imageRequest, error)
                        // Clearing the flag lets the next frame that meets this URL request it
                        // again.
                        drawableCache[url]?.setLoading(false)
                    }
                })
        )
    }

    override fun onBind(binding: EjectingViewBinding) {
        super.onBind(binding)
        binding.ejectingView.sizeChanged = { w, h ->
            viewModel.updateSize(w, h)
        }
        binding.ejectingView.ejectCanvas = object : CanvasDrawable {
            override fun draw(canvas: Canvas) {
                viewModel.world().forEachBody {
                    loadSticker(it.picUrl)
                    // The matrix is shared by all bodies, so it is reset for each one. Later
                    // transforms are pre-applied, so a point is scaled first, then rotated, then
                    // translated.
                    matrix.reset()
                    drawableCache[it.picUrl]?.let { dm ->
                        dm.getDrawable()?.let { drawable ->
                            canvas.save()
                            matrix.setTranslate(it.x, it.y)
                            if (it.hitCount >= JBox2DImpl.fadeDurationMs - 1) {
                                matrix.preRotate(it.rotate, it.width / 2.0f, it.width / 2.0f)
                            }
                            // This uniform factor maps the image width onto the body width and
                            // keeps the aspect ratio. For example, a 200 px wide image drawn for a
                            // 100 px body gives 0.5.
                            val f2 = it.width / drawable.intrinsicWidth
                            matrix.preScale(f2, f2)
                            // A fractional alpha becomes a 0 to 255 paint alpha, truncated. For
                            // example, 0.5 gives 127.
                            drawable.alpha = (it.alpha * 255).toInt()
                            canvas.concat(matrix)
                            drawable.draw(canvas)
                            canvas.restore()
                        }
                    }
                }
            }

            override fun clear() {
                viewModel.world().invalidate()
            }

            // Reports ready while the world still has bodies; EjectingView calls clear() after
            // each draw in which this returns true.
            override fun isReady(): Boolean = !viewModel.world().hasNoBodies()
        }
    }
}
