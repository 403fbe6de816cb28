/*
 * Draws gift counts with one image per digit instead of text. The superclass asks
 * createDigitDrawable for each digit from 0 to 9. This class loads each image once and keeps it in
 * a ten-entry cache for later calls. It also gives the superclass a -4 dp number padding and a
 * number colour of 0.
 */
package com.netease.cloudmusic.live.demo.gift.slot

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.netease.cloudmusic.utils.dp
import com.netease.play.gift.queue.slot.marquee.GiftNumberView
import unnamed.DrawableResources5

class RoomNumberView : GiftNumberView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Entry i caches the drawable for digit i; null means it has not been loaded yet.
     */
    private val digitDrawables = arrayOfNulls<Drawable>(10)

    override fun getNumberPadding(): Int =
        dp(-4)

    override fun getNumberColor(state: Int): Int {
        return 0
    }

    // Lazily loads and caches the drawable for a single digit
    override fun createDigitDrawable(index: Int): Drawable? {
        // Indices outside 0 to 9 get null and are never cached.
        if (index !in digitDrawables.indices) return null
        var drawable = digitDrawables[index]
        if (drawable == null) {
            val res =
                when (index) {
                    0 -> DrawableResources5.gift_number_0
                    1 -> DrawableResources5.gift_number_1
                    2 -> DrawableResources5.gift_number_2
                    3 -> DrawableResources5.gift_number_3
                    4 -> DrawableResources5.gift_number_4
                    5 -> DrawableResources5.gift_number_5
                    6 -> DrawableResources5.gift_number_6
                    7 -> DrawableResources5.gift_number_7
                    8 -> DrawableResources5.gift_number_8
                    9 -> DrawableResources5.gift_number_9
                    else -> 0
                }
            if (res != 0) {
                // Loaded on first request only; later calls for the same digit return the cached
                // instance.
                drawable = resources.getDrawable(res)
                digitDrawables[index] = drawable
            }
        }
        return drawable
    }
}
