package com.netease.cloudmusic.jscruntime

/**
 * Coverage arithmetic for rectangles given as [left, top, right, bottom].
 */
class Alg2SolutionUtils {

    /**
     * The share of totalArea that the rectangles cover, adding their areas without removing
     * overlaps, at most 1.
     */
    fun validProgress(rectangles: Array<IntArray>, totalArea: Int): Float {
        var covered = 0L
        for (rect in rectangles) {
            covered += (rect[2] - rect[0]).toLong() * (rect[3] - rect[1])
        }
        return minOf(covered / totalArea.toFloat(), 1f)
    }
}
