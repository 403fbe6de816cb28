/*
 * Shows a timed intro mask that points at the gift wall entry. When the activity-scoped
 * GiftWallViewModel reports the guide as shown, the plugin calls show. Once bound, it follows
 * giftPosition to move the mask's light spot and place a cover image under it. It then raises the
 * mask above its siblings, clears the guide flag and hides itself five seconds later.
 */
package com.netease.bae.message.impl.detail.holder

import android.graphics.Point
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.TextUtilsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.IntroMaskBinding2
import com.netease.bae.message.impl.detail.GiftWallViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF
import java.util.Locale
import unnamed.LayoutIds2
import unnamed.ViewHost

class GiftWallIntroPlugin(host: FragmentActivity, locator: ViewHost, private val source: Int) :
    PluginBase<IntroMaskBinding2, Any>(locator, host) {

    val activity: FragmentActivity = host

    /**
     * The init block below reads this property, so the lazy view model is created while the plugin
     * is being constructed.
     */
    private val introViewModel: GiftWallViewModel by lazy {
        ViewModelProvider(activity)[GiftWallViewModel::class.java]
    }

    init {
        introViewModel.guideShown.observe(host, Observer { isVisible: Boolean ->
            if (isVisible) {
                show("")
            }
        })
    }

    override fun onBind(binding: IntroMaskBinding2) {
        super.onBind(binding)
        introViewModel.giftPosition.observe(activity, Observer { point: Point ->
            val realPoint = if (point.x > 0 && point.y > 0) {
                point
            } else {
                null
            }

            realPoint?.let {
                binding.introMask.post {
                    val top = it.y - dp(7)
                    val start = it.x - dp(11)

                    // The light goes 11 dp before and 7 dp above the reported point; an offset
                    // that lands exactly on 0 is replaced by dpF(1).
                    binding.introMask.moveLight(
                        if (start != 0) start.toFloat() else dpF(1),
                        if (top != 0) top.toFloat() else dpF(1)
                    )

                    val iv = binding.coverImage

                    val lp = ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(56.0F), DimensionUtils.dpToPx(70.0F))
                    // The 56 by 70 dp cover sits 28 dp below the point, measured from the parent's
                    // top.
                    lp.topMargin = it.y + dp(28)

                    lp.topToTop = ConstraintSet.PARENT_ID

                    // The direction comes from the default locale, not from the view. In
                    // right-to-left locales the same x offset becomes an end margin instead of a
                    // start margin.
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        lp.marginEnd = it.x - dp(8)
                        lp.endToEnd = ConstraintSet.PARENT_ID
                    } else {
                        lp.marginStart = it.x - dp(8)
                        lp.startToStart = ConstraintSet.PARENT_ID
                    }

                    iv.layoutParams = lp
                }
            }
        })

        binding.root.bringToFront()
        introViewModel.clearGuideFlag()
        binding.root.postDelayed({
            hide("")
        }, 5000L)
    }

    override fun getLayoutId(): Int = LayoutIds2.layout_gift_wall_intro

}
