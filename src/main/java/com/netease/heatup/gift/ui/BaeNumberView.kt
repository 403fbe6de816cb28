/*
 * Draws each digit of a gift count from a bundled image rather than colored text. Digits 0 to 9
 * map to gift_number drawables, each loaded once and then cached. Shading is turned off, the gap
 * between digits is negative, and the color is zero for every state.
 */
package com.netease.heatup.gift.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.netease.cloudmusic.utils.dp
import com.netease.play.gift.queue.slot.marquee.GiftNumberView
import unnamed.R

class BaeNumberView : GiftNumberView {

    private val drawables = arrayOfNulls<Drawable>(10)

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(ctx, attrs, defStyle) {
        setHasShader(false)
    }

    override fun createDigitDrawable(number: Int): Drawable? {
        // Anything outside 0 to 9 has no image, so null is returned before the cache is indexed.
        if (number < 0 || number >= drawables.size) {
            return null
        }
        drawables[number]?.let {
            return it
        }
        val resId = when(number) {
            0 -> R.drawable.gift_number_0
            1 -> R.drawable.gift_number_1
            2 -> R.drawable.gift_number_2
            3 -> R.drawable.gift_number_3
            4 -> R.drawable.gift_number_4
            5 -> R.drawable.gift_number_5
            6 -> R.drawable.gift_number_6
            7 -> R.drawable.gift_number_7
            8 -> R.drawable.gift_number_8
            9 -> R.drawable.gift_number_9
            else -> 0
        }
        if (resId != 0) {
            return resources.getDrawable(resId).apply {
                drawables[number] = this
            }
        }
        return null
    }

    override fun getNumberPadding(): Int {
        // The negative padding draws neighbouring digits 4 dp closer together, so they overlap
        // slightly.
        return (-4).dp()
    }

    override fun getNumberColor(state: Int): Int {
        return 0
    }
}
