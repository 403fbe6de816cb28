/*
 * Holds the state of one ejected ball. Only position, vx, vy, reset and av take part in JSON; the
 * transient count, circle and touch coordinates, self and lastY exist only at runtime. linearY
 * picks one of four arc computers by the quadrant that the touch point lies in relative to the
 * circle point, and it stores the result in vx and vy. move derives a fresh instance for a new
 * touch point.
 */
package com.netease.bae.message.impl.meta

import com.netease.bae.message.impl.meta.linev.LeftBottomComputer
import com.netease.bae.message.impl.meta.linev.LeftTopComputer
import com.netease.bae.message.impl.meta.linev.RightBottomComputer
import com.netease.bae.message.impl.meta.linev.RightTopComputer
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.Pair2

@JsonClass(generateAdapter = true)
data class EjectParam(
    val position: Int,
    @Transient var count: Int = 1,
    @Transient var circleX: Float = 0f,
    @Transient var circleY: Float = 0f,
    @Transient var touchX: Float = 0f,
    @Transient var touchY: Float = 0f,
    @Transient var self: Boolean = false,
    @Transient var lastY: Float = 0f,
    var vx: Float = 0f,
    var vy: Float = 0f,
    var reset: Float = 0f,
    var av: Float = 0f,
) : KAbsModel() {

    /**
     * Every count divisible by 10 is Large: 10 or 20 gives Large, 11 gives Normal, and the default
     * 1 gives Normal, but 0 also gives Large.
     */
    val type: BallType
        get() = if (count % 10 == 0) {
            BallType.Large
        } else {
            BallType.Normal
        }

    fun linearY(): Pair2<Float, Float> {
        // A touchY greater than circleY counts as bottom. Ties go right on x and top on y. For
        // example, touch (10,50) and circle (20,30) selects LeftBottomComputer.
        return if (touchX < circleX) {
            if (touchY > circleY) {
                LeftBottomComputer().computeArcPoint(touchX, touchY, circleX, circleY)
            } else {
                LeftTopComputer().computeArcPoint(touchX, touchY, circleX, circleY)
            }
        } else {
            if (touchY > circleY) {
                RightBottomComputer().computeArcPoint(touchX, touchY, circleX, circleY)
            } else {
                RightTopComputer().computeArcPoint(touchX, touchY, circleX, circleY)
            }
        }.apply {
            // Besides returning the pair, linearY writes it into vx and vy, so a call changes this
            // instance.
            vx = first
            vy = second
        }

    }

    /**
     * count is not passed, so the copy falls back to the default 1. The copy also sets self to
     * true, keeps the circle point, lastY, reset, av, vx and vy, and takes the new touch point.
     */
    fun move(newTouchX: Float, newTouchY: Float): EjectParam = EjectParam(
        position = this.position,
        circleX = this.circleX,
        circleY = this.circleY,
        touchX = newTouchX,
        touchY = newTouchY,
        self = true,
        lastY = this.lastY,
        reset = this.reset,
        av = this.av,
        vx = this.vx,
        vy = this.vy
    )
}
