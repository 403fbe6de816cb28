/*
 * Left-bottom variant of the LinearVComputer hooks: toAngle maps a ratio to an angle through acos,
 * both distance hooks measure the vertical gap between touch and circle, and the velocity hooks
 * split a speed into signed x and y parts.
 */
package com.netease.bae.message.impl.meta.linev

import com.netease.bae.message.impl.meta.LinearVComputer
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * acos needs input in [-1, 1] and gives NaN outside it. The result is then scaled by
 * constHelper.
 */
class LeftBottomComputer : LinearVComputer() {
    override fun toAngle(sin: Double): Double {
        return acos(sin) * constHelper
    }

    override fun getCrossComponent(
        touchX: Float,
        touchY: Float,
        circleX: Float,
        circleY: Float,
    ): Float {
        // The absolute value makes the order of the points irrelevant, so touchY 30 and circleY
        // 100 give 70.
        return abs(circleY - touchY)
    }

    override fun getDotProduct(touchX: Float, touchY: Float, circleX: Float, circleY: Float): Float {
        return abs(circleY - touchY)
    }

    override fun computeXPositive(velocity: Float, arc: Double): Double = velocity * sin(arc)

    override fun computeXNegative(velocity: Float, arc: Double): Double = velocity * cos(arc) * -1

    override fun computeYPositive(velocity: Float, arc: Double): Double = velocity * cos(arc) * -1

    override fun computeYNegative(velocity: Float, arc: Double): Double = velocity * sin(arc) * -1
}
