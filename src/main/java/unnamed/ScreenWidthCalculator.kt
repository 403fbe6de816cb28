/*
 * Maps a duration in seconds to a width between 20% and 50% of the full screen width, rising
 * steeply up to 10 seconds and slowly after that, and clamped at both ends.
 */
package unnamed

import com.netease.cloudmusic.utils.DimensionUtils

object ScreenWidthCalculator {
    fun calculateWidth(second: Long): Int {
        val maxRight = DimensionUtils.getFullScreenWidth() * .5
        val minLeft = DimensionUtils.getFullScreenWidth() * .2
        val diff = maxRight - minLeft

        // With a 1000px screen (range 200 to 500): 5s gives 275, 10s gives 350, 11s gives 353, and
        // from 60s on the clamp holds the width at 500.
        val targetWidth = when {
            second <= 0 -> {
                minLeft
            }

            second < 11 -> {
                minLeft + diff * 0.05 * second
            }

            second < 120 -> {
                minLeft + diff * 0.5 + (second - 10) * diff * .01
            }

            else -> {
                maxRight
            }
        }

        if (targetWidth < minLeft) {
            return minLeft.toInt()
        }

        if (targetWidth > maxRight) {
            return maxRight.toInt()
        }
        return targetWidth.toInt()
    }
}
