/*
 * Shows a reward entry whose look and click target follow a MiniGameRewardInfo. The constructor
 * subscribes to the mini game list view model's reward data and passes each value to render.
 * bindMeta then chooses one of three looks from two flags. When a reward can be claimed and
 * recharge mode is off, the entry shakes and uses full colors. In recharge mode it shows the coin
 * title and opens the recharge page. In every other case it is drawn half-transparent. Both
 * background builders return a new LayerDrawable on each bind.
 */
package com.netease.cloudmusic.live.demo.minigame.index.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.databinding.GameRewardBindingBase
import com.netease.cloudmusic.live.demo.minigame.MiniGameHost
import com.netease.cloudmusic.live.demo.minigame.MiniGameRewardInfo
import com.netease.cloudmusic.live.demo.minigame.index.MiniGameListViewModel
import com.netease.cloudmusic.live.demo.utils.partyShakeAnim
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics

import unnamed.ColorResources
import unnamed.GradientSpan
import unnamed.LayoutIds
import unnamed.StringResourceIds
import unnamed.ViewHost

class MiniGameRewardEntry(locator: ViewHost, val host: Fragment) :
    PluginBase<GameRewardBindingBase, MiniGameRewardInfo>(locator, host, autoShow = false) {

    /**
     * Lazy, but init reads it during construction, so the lookup happens then.
     * ViewModelProvider(host) shares one instance with everything scoped to the same fragment, and
     * it throws if that fragment is detached.
     */
    private val viewModel by lazy {
        ViewModelProvider(host).get(MiniGameListViewModel::class.java)
    }

    init {
        // Subscribing here creates the view model at construction time, and each reward info it
        // emits goes to render. The two flags are passed through unchanged.
        viewModel.rewardInfoLiveData.observeForeverDefault(true, false) { _, data ->
            render(data)
        }
    }

    /**
     * Half-transparent look: a white rounded layer is drawn first, and the gradient layer is drawn
     * over it.
     */
    private fun buildShapeBackground(): Drawable {
        return LayerDrawable(arrayOf(
            ShapeDrawable().apply {
                // The eight radii are x/y pairs for the four corners, in raw pixels, unlike the dp
                // radius in buildGradientBackground. Null inset and inner radii give a solid
                // shape.
                shape = RoundRectShape(
                    floatArrayOf(
                        20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f
                    ), null, null
                )
                // Converts dp to pixels, rounded to the nearest pixel. For example, 65dp at
                // density 1.5 is 97.5, plus 0.5 gives 98.0, and toInt gives 98.
                intrinsicWidth = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65f, appDisplayMetrics)
                    .plus(0.5f)
                    .toInt()
                intrinsicHeight = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, appDisplayMetrics)
                    .plus(0.5f)
                    .toInt()
                paint.color = Color.WHITE
            },
            ShapeDrawable().apply {
                shape = RoundRectShape(
                    floatArrayOf(
                        20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f
                    ), null, null
                )
                intrinsicWidth = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59f, appDisplayMetrics)
                    .plus(0.5f)
                    .toInt()
                intrinsicHeight = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, appDisplayMetrics)
                    .plus(0.5f)
                    .toInt()
                // Vertical gradient from y 0 to this layer's intrinsic height. Because positions
                // is null, the colors are spread evenly, and CLAMP extends the edge colors beyond
                // that range. LinearGradient needs at least two colors.
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    intrinsicHeight.toFloat(),
                    MiniGameHost.getGradientColors().map {
                        // The alpha byte is replaced with 0x80: both 0x00RRGGBB and an opaque
                        // 0xFFRRGGBB become 0x80RRGGBB.
                        ColorUtils.setAlphaComponent(it, 0x80)
                    }.toIntArray(),
                    null,
                    Shader.TileMode.CLAMP
                )
            }

        ))
    }

    /**
     * Full-color look for the claimable and recharge states: a white rounded rectangle under a
     * rectangle filled with the host's gradient colors.
     */
    private fun buildGradientBackground(): Drawable {
        return LayerDrawable(
            arrayOf(
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setSize(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65f, appDisplayMetrics)
                            .plus(0.5f)
                            .toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, appDisplayMetrics)
                            .plus(0.5f)
                            .toInt()
                    )
                    setColor(
                        ContextCompat.getColor(
                            ApplicationWrapper.getInstance(),
                            ColorResources.white
                        )
                    )
                    // Here 20 is in dp and is rounded to whole pixels, so at density 3 the radius
                    // is 60f.
                    cornerRadius = 20f.let {
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, appDisplayMetrics)
                            .plus(0.5f)
                            .toInt()
                            .toFloat()
                    }
                },
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setSize(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59f, appDisplayMetrics)
                            .plus(0.5f)
                            .toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, appDisplayMetrics)
                            .plus(0.5f)
                            .toInt()
                    )
                    colors = MiniGameHost.getGradientColors()
                    // BOTTOM_TOP puts the first color at the bottom edge, the reverse of the
                    // top-down shader in buildShapeBackground.
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP
                    cornerRadius = 20f.let {
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, appDisplayMetrics)
                            .plus(0.5f)
                            .toInt()
                            .toFloat()
                    }
                }
            )
        )
    }

    override fun getLayoutId(): Int = LayoutIds.layout_mini_game_getreward_entry

    override fun bindMeta(meta: MiniGameRewardInfo, isFirstBind: Boolean) {
        super.bindMeta(meta, isFirstBind)
        // Half-transparent style when there is nothing to claim and no recharge jump
        val shouldAlpha = !meta.jumpToRechargePage && !meta.canReceive
        getBinding()?.run {
            // The entry shakes only in the claimable state, so recharge mode never shakes, even
            // when canReceive is true. Each bind in that state calls partyShakeAnim again.
            if (meta.canReceive && (!meta.jumpToRechargePage)) {
                partyShakeAnim(host, root, 10000L)
            }
            // With no context, for example after the fragment is detached, the title falls back to
            // an empty string, so the span below covers nothing.
            val title = host.context?.let {
                if (meta.jumpToRechargePage)
                    host.getString(StringResourceIds.chatRoom_gameCoin)
                else
                    host.getString(StringResourceIds.chatRoom_gameGetReward)
            }.orEmpty()
            // Only the alpha changes when shouldAlpha is true. For example, 0xFFFF6A00 becomes
            // 0x80FF6A00.
            val startColor = MiniGameHost.getStartColor().let {
                if (shouldAlpha) ColorUtils.setAlphaComponent(it, 0x80) else it
            }
            val endColor = MiniGameHost.getEndColor().let {
                if (shouldAlpha) ColorUtils.setAlphaComponent(it, 0x80) else it
            }
            // The span receives the title's pixel width, measured with rewardText's own paint, so
            // the view's text size must already be set before this runs.
            rewardText.text = SpannableString(title).apply {
                setSpan(
                    GradientSpan(
                        startColor,
                        endColor,
                        rewardText.paint.measureText(title)
                    ),
                    0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            rewardBackground.background =
                if (shouldAlpha) buildShapeBackground() else buildGradientBackground()
            // The listener captures this bind's meta. A later bind replaces it with a listener
            // that uses the newer flags.
            root.setOnClickListener {
                with(this@MiniGameRewardEntry) {
                    // with makes host refer to the entry's fragment, and its context is read at
                    // click time, so a click after detach does nothing.
                    host.context?.run {
                        // In recharge mode, enterTab=2 is appended to the resolved rn_recharge
                        // URL, after any query it already has. Otherwise the st_game_spree URL is
                        // opened unchanged.
                        KRouter.routeInternal(this,
                           if (meta.jumpToRechargePage)
                               Uri.parse(WebUrlResolver.instance.resolveMappedUrl("rn_recharge"))
                                   .buildUpon().appendQueryParameter("enterTab", "2").build().toString()

                           else
                            WebUrlResolver.instance.resolveMappedUrl("st_game_spree")
                        )
                    }
                }
            }
        }
    }
}
