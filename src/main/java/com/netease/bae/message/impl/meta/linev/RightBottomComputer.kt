/*
 * Right-bottom variant of the LinearVComputer hooks: the cross component uses the horizontal gap
 * and the dot product uses the vertical gap, toAngle uses acos, and the velocity hooks flip the
 * sign of every part except computeXNegative.
 */
package com.netease.bae.message.impl.meta.linev

import com.netease.bae.message.impl.meta.LinearVComputer
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class RightBottomComputer : LinearVComputer() {
    /**
     * acos returns NaN for input outside [-1, 1]. The result is scaled by constHelper.
     */
    override fun toAngle(sin: Double): Double = acos(sin) * constHelper

    override fun getCrossComponent(
        touchX: Float,
        touchY: Float,
        circleX: Float,
        circleY: Float,
    ): Float {
        // Horizontal gap, so touchX 40 and circleX 10 give 30, while getDotProduct below measures
        // along y.
        return abs(touchX - circleX)
    }

    override fun getDotProduct(touchX: Float, touchY: Float, circleX: Float, circleY: Float): Float {
        return abs(touchY - circleY)
    }

    override fun computeXPositive(velocity: Float, arc: Double): Double {
        return velocity * sin(arc) * -1
    }

    override fun computeXNegative(velocity: Float, arc: Double): Double {
        // Velocity 10 at arc 0 gives 10.
        return velocity * cos(arc)
    }

    override fun computeYPositive(velocity: Float, arc: Double): Double {
        return velocity * cos(arc) * -1
    }

    override fun computeYNegative(velocity: Float, arc: Double): Double = velocity * sin(arc) * -1
}
