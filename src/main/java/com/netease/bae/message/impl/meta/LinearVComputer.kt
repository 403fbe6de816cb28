/*
 * Turns a touch point and a circle centre into a random bounce velocity. computeArcPoint asks
 * subclasses for a dot product and a cross component, turns their ratio into an angle through
 * toAngle, and picks a random whole angle in a 90-wide window starting there. It then splits the
 * shared speed v into x and y parts through one of two pairs of abstract formulas. v lives in the
 * companion, so changing it affects every instance.
 */
package com.netease.bae.message.impl.meta

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

abstract class LinearVComputer {

    companion object {
        /**
         * Degrees per radian; dividing a degree value by it gives radians, as the branches below
         * do.
         */
        val constHelper = 180.0 / PI //1 rad = 57.29度
        var v = 2000.0f //速度
    }

    /**
     * 计算最终bouncing点的速度值
     */
    fun computeArcPoint(
        touchX: Float, touchY: Float, circleX: Float, circleY: Float
    ): Pair<Float, Float> {
        val dotProduct = getDotProduct(touchX, touchY, circleX, circleY)
        //两个力的夹角
        val arc = toAngle(
            dotProduct / magnitude(
                dotProduct, getCrossComponent(
                    touchX, touchY, circleX, circleY
                )
            )
        )
        // Bounds are truncated and inclusive, e.g. arc 30.7 gives a random pick from 30..120.
        val newAngle = (arc.toInt()..(90 + arc).toInt()).random()
        val x: Float
        val y: Float
        // Past 90 the overshoot feeds the Positive formulas, otherwise the shortfall feeds the
        // Negative ones; e.g. 120 and 60 both give 30 degrees, about 0.524 rad.
        if (newAngle > 90) {
            val arc2 = (newAngle - 90) / constHelper
            x = computeXPositive(v, arc2).toFloat()
            y = computeYPositive(v, arc2).toFloat()
        } else {
            val arc2 = (90 - newAngle) / constHelper
            x = computeXNegative(v, arc2).toFloat()
            y = computeYNegative(v, arc2).toFloat()
        }
        return x to y
    }

    /**
     * 计算模长
     */
    private fun magnitude(x: Float, y: Float): Double {
        // Euclidean length of (x, y).
        return sqrt(abs(x).toDouble().pow(2.0) + abs(y).toDouble().pow(2.0))
    }

    abstract fun toAngle(sin: Double): Double
    /**
     * 计算点积
     * 夹角 = acos(dp/|m1|*|m2|)
     */
    abstract fun getDotProduct(
        touchX: Float, touchY: Float, circleX: Float, circleY: Float
    ): Float

    /**
     * 计算交叉分量
     * 方向 = asin(cc/|m1|*|m2|)
     */
    abstract fun getCrossComponent(
        touchX: Float, touchY: Float, circleX: Float, circleY: Float
    ): Float

    /**
     * @param v 速度
     * @param arc 角度
     */
    abstract fun computeXNegative(v: Float, arc: Double): Double
    abstract fun computeXPositive(v: Float, arc: Double): Double
    abstract fun computeYPositive(v: Float, arc: Double): Double
    abstract fun computeYNegative(v: Float, arc: Double): Double
}
