/*
 * Shows a numeric user level with a tier icon and a tier background, built on LeadingIconTextView.
 * setLevel hides the view for levels of zero or below. Otherwise it sets the number and icon, then
 * applies a background resource chosen by the same level bands as the icon.
 */
package biz.zalrefen

import android.content.Context
import android.util.AttributeSet
import unnamed.DrawableIds
import unnamed.TextBackgroundStyle
import unnamed.getDrawable
import unnamed.gone
import unnamed.visible

class UserLevelView : LeadingIconTextView {

    /**
     * The bands are 0 to 4, then steps of five up to 29, then 30 to 39. Anything else falls to the
     * last entry. setLevel never passes zero or below, so in practice every level from 40 up uses
     * that last entry.
     */
    private fun getLevelIcon(level: Int): Int {
        return when {
            level in 0..4 -> DrawableIds.ic_level_0_4
            5 <= level && level < 10 -> DrawableIds.ic_level_5_9
            10 <= level && level < 15 -> DrawableIds.ic_level_10_14
            15 <= level && level < 20 -> DrawableIds.ic_level_15_19
            20 <= level && level < 25 -> DrawableIds.ic_level_20_24
            25 <= level && level < 30 -> DrawableIds.ic_level_25_29
            30 <= level && level < 40 -> DrawableIds.ic_level_30_39
            else -> DrawableIds.ic_level_40_more
        }
    }

    /**
     * Uses the same bands as getLevelIcon, so the icon and the background always come from the
     * same tier.
     */
    private fun getLevelBackground(level: Int): Int {
        return when {
            level in 0..4 -> DrawableIds.bg_level_0_4
            5 <= level && level < 10 -> DrawableIds.bg_level_5_9
            10 <= level && level < 15 -> DrawableIds.bg_level_10_14
            15 <= level && level < 20 -> DrawableIds.bg_level_15_19
            20 <= level && level < 25 -> DrawableIds.bg_level_20_24
            25 <= level && level < 30 -> DrawableIds.bg_level_25_29
            30 <= level && level < 40 -> DrawableIds.bg_level_30_39
            else -> DrawableIds.bg_level_40_more
        }
    }

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr)

    fun setLevel(level: Int) {
        if (level <= 0) {
            gone()
        } else {
            visible()
            // Runs before applyStyle, because setIconAndText resets the text view's layout params,
            // which applyStyle reads to scale a bitmap background.
            setIconAndText(level.toString(), getDrawable(getLevelIcon(level)))
            val style = TextBackgroundStyle(getLevelBackground(level))
            applyStyle(style)
        }
    }

}
