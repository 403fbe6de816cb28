/*
 * Avatar view that snaps its size to dp buckets, picks the placeholder drawable closest to its
 * pixel size and, when the shape attribute is 1, rounds its corners. onStyleInit fills the
 * placeholder table that computePlaceholder reads, so it must run before any placeholder is
 * computed. The shape is read from XML in readExtraAttrs and applied again whenever layout params
 * change, because the corner radius is 20% of the size.
 */
package com.netease.appcommon.ui.avatar

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.facebook.drawee.generic.RoundingParams
import com.netease.cloudmusic.avatar.AbsAvatarImage
import com.netease.cloudmusic.avatar.PressHighlightDecorator
import unnamed.AvatarBorderDrawer
import unnamed.AvatarPaddingDrawer
import unnamed.AvatarShapeDecorator
import unnamed.DrawableIds
import unnamed.ResPixelSize
import unnamed.ResStyleable
import kotlin.math.roundToInt

class AvatarImage : AbsAvatarImage {

    var shape: Int = 0

    companion object

    /**
     * Candidate placeholders with their sizes; computePlaceholder scans every entry.
     */
    private lateinit var placeholderSize: Array<ResPixelSize>

    override fun onStyleInit() {
        val placeholderAvatar60 = DrawableIds.placeholder_avatar_60
        placeholderSize = arrayOf(
            ResPixelSize(placeholderAvatar60, 90f),
            ResPixelSize(placeholderAvatar60, 60f),
            ResPixelSize(DrawableIds.placeholder_avatar_40, 40f),
            ResPixelSize(DrawableIds.placeholder_avatar_20, 20f),
        )
    }

    // Rounds the size in dp to a bucket (5, 10 or a multiple of 10) and converts it back to pixels
    override fun resolveSizeBucket(size: Int, dm: DisplayMetrics): Int {
        // Example: density 2.625 and size 100px give 38.1dp, which rounds to bucket 40, and 40
        // times round(2.625)=3 returns 120px.
        val sizeDp = size / dm.density
        val bucket = when {
            sizeDp <= 5 -> 5
            sizeDp <= 10 -> 10
            else -> 10 * (sizeDp / 10f).roundToInt()
        }
        return bucket * dm.density.roundToInt()
    }

    override fun computePlaceholder(style: Int, size: Int): Int {
        // Because of <=, ties go to the later entry: a size of 50 is 10 from both 60 and 40, and
        // the 40 placeholder wins.
        var diff = Int.MAX_VALUE
        var target = 0
        for (i in placeholderSize.indices) {
            val diffNow = Math.abs(size - placeholderSize[i].sizePx)
            if (diffNow <= diff) {
                diff = diffNow
                target = i
            }
        }
        return placeholderSize[target].resId
    }


    /**
     * The style value is used directly as the size.
     */
    override fun computeSize(style: Int): Int = style

    override fun readExtraAttrs(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, ResStyleable.AvatarImage)

        shape = a.getInt(ResStyleable.AvatarImage_shape, 0)
        if (shape == 1) {
            // The radius is 20% of the size, for example 20 for a size of 100, applied equally to
            // all four corners.
            val radius = size * 0.2f
            hierarchy.roundingParams =
                RoundingParams.fromCornersRadii(radius, radius, radius, radius)
        }

        a.recycle()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The size may change with new params, so the corner radius is recomputed from it.
     */
    override fun setLayoutParams(p: ViewGroup.LayoutParams?) {
        super.setLayoutParams(p)
        if (shape == 1) {
            val radius = size * 0.2f
            hierarchy.roundingParams =
                RoundingParams.fromCornersRadii(radius, radius, radius, radius)
        }
    }

    override fun createPaddingDecorator(): AvatarBorderDrawer<out AbsAvatarImage> {
        return AvatarPaddingDrawer(this, 6)
    }

    override fun createPressDecorator(): PressHighlightDecorator {
        return AvatarShapeDecorator(this, 2, shape)
    }

}
