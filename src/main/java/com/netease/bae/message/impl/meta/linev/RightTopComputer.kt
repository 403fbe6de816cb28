/*
 * Right-top variant of the LinearVComputer hooks; unlike the other three corners it converts the
 * ratio with asin, and it swaps the axes so the cross component is vertical and the dot product is
 * horizontal.
 */
package com.netease.bae.message.impl.meta.linev

import com.netease.bae.message.impl.meta.LinearVComputer
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin

class RightTopComputer : LinearVComputer() {
    override fun toAngle(sin: Double): Double {
        // asin returns values in [-pi/2, pi/2] before scaling and NaN for input outside [-1, 1].
        return asin(sin) * constHelper
    }

    override fun getCrossComponent(
        touchX: Float,
        touchY: Float,
        circleX: Float,
        circleY: Float,
    ): Float {
        return abs(touchY - circleY)
    }

    override fun getDotProduct(touchX: Float, touchY: Float, circleX: Float, circleY: Float): Float {
        return abs(touchX - circleX)
    }

    override fun computeXPositive(velocity: Float, arc: Double): Double {
        return sin(arc) * velocity
    }

    override fun computeXNegative(velocity: Float, arc: Double): Double {
        return cos(arc) * velocity * -1
    }

    override fun computeYPositive(velocity: Float, arc: Double): Double {
        return cos(arc) * velocity
    }

    override fun computeYNegative(velocity: Float, arc: Double): Double {
        // Same sign as computeYPositive.
        return cos(arc) * velocity
    }
}
