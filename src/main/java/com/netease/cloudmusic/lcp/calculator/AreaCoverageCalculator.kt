/*
 * Estimates how much of the host view's area is covered by the given view nodes, and returns that
 * fraction as an LCP metric record alongside the unchanged input. process turns the qualifying
 * nodes into rectangles. If config.useRectangleUnion is set, it runs its own sweep-line union
 * (unionArea); otherwise it passes the rectangles to the lazily created Alg2SolutionUtils.
 */
package com.netease.cloudmusic.lcp.calculator

import android.view.View
import com.netease.cloudmusic.jscruntime.Alg2SolutionUtils
import unnamed.LcpConfig
import unnamed.LcpMetricRecord
import unnamed.LcpMetrics
import unnamed.Pair2
import unnamed.SegmentTreeNode
import unnamed.SweepEvent
import unnamed.TimestampedProcessor
import unnamed.ViewNode

class AreaCoverageCalculator(
    private val view: View, private val config: LcpConfig
) : TimestampedProcessor<Set<ViewNode>, Pair2<Set<ViewNode>, LcpMetrics>> {

    private val utils by lazy { Alg2SolutionUtils() }

    /**
     * Sweeps the rectangles in rising y order: each one yields a start event at its top edge
     * (rect[1]) and an end event at its bottom edge (rect[3]), both spanning x from rect[0] to
     * rect[2].
     */
    private fun unionArea(rectangles: ArrayList<IntArray>): Int {
        // 线段树扫描线
        val lst: MutableList<SweepEvent> = ArrayList()
        val xSet: MutableSet<Int> = HashSet()
        for (rect in rectangles) {
            val left: SweepEvent = SweepEvent(rect[0], rect[2], rect[1], true)
            val right: SweepEvent = SweepEvent(rect[0], rect[2], rect[3], false)
            lst.add(left)
            xSet.add(left.left) // 左右边离散化
            xSet.add(left.right)
            lst.add(right)
        }
        val idx: MutableMap<Int, Int> = HashMap()
        val xList = xSet.sorted()
        // Maps each distinct x edge to its rank so tree updates use compact indices; edges 10, 0,
        // 40 map to 0→0, 10→1, 40→2.
        for (index in xList.indices) idx[xList[index]] = index
        val root: SegmentTreeNode = SegmentTreeNode(0, xList.size - 1)
        if (lst.size > 1) lst.sortWith(RectangleComparator())
        var res: Long = 0
        var preY = 0
        for (e in lst) {
            // Before an event is applied, the tree's query result is multiplied by the y gap since
            // the previous event. The first event and events with equal y add nothing, and the
            // stable sort keeps ties in insertion order.
            res += root.query(xList, root.start, root.end)
                .toLong() * (e.y - preY)
            if (e.isStart) {
                root.update(idx[e.left]!!, idx[e.right]!!, 1)
            } else {
                root.update(idx[e.left]!!, idx[e.right]!!, -1)
            }
            preY = e.y
        }

        return res.toInt()
    }

    class RectangleComparator : Comparator<SweepEvent> {
        override fun compare(a: SweepEvent, b: SweepEvent): Int {
            return a.y.compareTo(b.y)
        }
    }

    override suspend fun process(
        timestamp: Long, input: Set<ViewNode>
    ): Pair2<Set<ViewNode>, LcpMetrics> {
        val effectiveRectangles = arrayListOf<IntArray>()
        input.forEach {
            val hide = it.parent?.timestamp ?: 0L
            // A node counts only when it has no parent or its parent's timestamp is zero or less,
            // and view groups count only when config.includeViewGroups is set.
            if (hide <= 0L && (config.includeViewGroups || !it.isViewGroup)) {
                effectiveRectangles.add(
                    intArrayOf(
                        it.x, it.y, it.x + it.width, it.y + it.height
                    )
                )
            }
        }
        val progress = if (config.useRectangleUnion) {
            unionArea(effectiveRectangles) / (view.width * view.height).toFloat()
        } else {
            val rectArray = effectiveRectangles.toTypedArray()
            utils.validProgress(rectArray, view.width * view.height)
        }
        return Pair2(input, LcpMetricRecord(null, progress, timestamp))
    }
}
