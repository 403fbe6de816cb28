/*
 * Left-top variant of the LinearVComputer hooks, reading only the vertical gap between touch and
 * circle for both distance hooks and deriving the velocity parts from sin and cos of the arc.
 */
package com.netease.bae.message.impl.meta.linev

import com.netease.bae.message.impl.meta.LinearVComputer
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class LeftTopComputer : LinearVComputer() {
    /**
     * Input outside [-1, 1] makes acos return NaN. The angle is scaled by constHelper.
     */
    override fun toAngle(sin: Double): Double {
        return acos(sin) * constHelper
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
        return abs(touchY - circleY)
    }

    override fun computeXPositive(velocity: Float, arc: Double): Double {
        // kotlin.math sin and cos read arc in radians, so velocity 10 at arc 0 gives 0 here and 10
        // from computeYPositive.
        return velocity * sin(arc)
    }

    override fun computeXNegative(velocity: Float, arc: Double): Double {
        return velocity * sin(arc) * -1
    }

    override fun computeYPositive(velocity: Float, arc: Double): Double {
        return velocity * cos(arc)
    }

    override fun computeYNegative(velocity: Float, arc: Double): Double {
        // Keeps the same sign as computeYPositive.
        return velocity * cos(arc)
    }
}
