/*
 * Holds measured positions of an anchor view, its head view centre and an animation container.
 * From these it derives a rectangle, in container coordinates, in which a WIDTH by HEIGHT element
 * can be placed at random. Callers fill the public fields, check hasValidBounds, and then use
 * startCenterX/Y and randomX/randomY. The right edge is clamped so the element fits within the
 * screen width. The bottom edge is clamped to stay above the container bottom, less HEIGHT and a
 * margin.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import unnamed.RtlUtils
import kotlin.random.Random

class AnchorViewInfoMeta {
    var anchorViewX = 0
    var anchorViewY = 0
    var anchorViewWidth = 0
    var anchorViewHeight = 0
    var headViewCenterX = 0
    var headViewCenterY = 0
    var animContainerX = 0
    var animContainerY = 0
    var animContainerWidth = 0
    var animContainerHeight = 0
    private val maxRightX: Int
        get() = screenWidth - WIDTH
    private val maxBottomY: Int
        get() = animContainerY + animContainerHeight - HEIGHT - 21.dp()

    /**
     * The head centre converted to container coordinates; for example, head 500 and container 100
     * give 400.
     */
    val startCenterX: Int
        get() = headViewCenterX - animContainerX
    val startCenterY: Int
        get() = headViewCenterY - animContainerY
    //左边界所在位置
    val areaLeft: Int
        get() {
            return if (RtlUtils.isRtl()) {
                anchorViewX - animContainerX
            } else {
                anchorViewX - animContainerX
            }
        }
    //上边界所在位置
    val areaTop: Int
        get() {
            // Lifts the top edge by half the HEIGHT and lowers it by 10dp; for example, anchor 600
            // and container 100 give 375 + 10dp.
            return anchorViewY - animContainerY - HEIGHT / 2 + 10.dp()
        }
    //右边界所在位置
    val areaRight: Int
        get() = if (RtlUtils.isRtl()) {
            anchorViewX + anchorViewWidth - animContainerX - WIDTH/2
        } else {
            // For example, anchor 700, width 300, screen 1080 and container 0 give min(1000, 780)
            // = 780.
            Math.min(anchorViewX + anchorViewWidth, maxRightX) - animContainerX
        }
    //下边界所在位置
    val areaBottom: Int
        get() = Math.min(anchorViewY + anchorViewHeight, maxBottomY) - animContainerY

    /**
     * 随机位置
     * */
    fun randomX(): Int {
        // Sorting the edges keeps the range valid even when left is past right.
        val minX = Math.min(areaLeft, areaRight)
        val maxX = Math.max(areaLeft, areaRight)
        // Returns -1 when the range is empty; otherwise nextInt excludes maxX.
        return if (minX == maxX) {
            -1
        } else {
            Random.nextInt(minX, maxX)
        }
    }

    /**
     * 随机位置
     * */
    fun randomY(): Int {
        // Same as randomX: sorted edges, -1 on an empty range, upper bound excluded.
        val minY = Math.min(areaTop, areaBottom)
        val maxY = Math.max(areaTop, areaBottom)
        return if (minY == maxY) {
            -1
        } else {
            Random.nextInt(minY, maxY)
        }
    }

    fun hasValidBounds(): Boolean {
        val hasAnchorBounds = anchorViewX != 0 || anchorViewY != 0
                || anchorViewWidth != 0 && anchorViewHeight != 0
        val hasHeadCenter = headViewCenterX != 0 || headViewCenterY != 0
        val hasContainerBounds = animContainerX != 0 || animContainerY != 0
                || animContainerWidth != 0 && animContainerHeight != 0
        return hasAnchorBounds && hasHeadCenter && hasContainerBounds
    }

    override fun toString(): String {
        return "AnchorViewInfoMeta(anchorViewX=$anchorViewX, anchorViewY=$anchorViewY, anchorViewWidth=$anchorViewWidth, anchorViewHeight=$anchorViewHeight, headViewCenterX=$headViewCenterX, headViewCenterY=$headViewCenterY, animContainerX=$animContainerX, animContainerY=$animContainerY, animContainerWidth=$animContainerWidth, animContainerHeight=$animContainerHeight, maxRightX=$maxRightX, maxBottomY=$maxBottomY, startCenterX=$startCenterX, startCenterY=$startCenterY, areaLeft=$areaLeft, areaTop=$areaTop, areaRight=$areaRight, areaBottom=$areaBottom)"
    }

    companion object {
        /**
         * Read once, when the companion is first used, from the application context.
         */
        private val screenWidth = DimensionUtils.getScreenWidth(ApplicationWrapper.getInstance())
        const val WIDTH = 300
        const val HEIGHT = 250
    }
}
