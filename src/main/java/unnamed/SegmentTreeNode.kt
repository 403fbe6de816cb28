/*
 * A lazily built segment tree over index intervals [start, end) that measures how much of the
 * coordinate range is covered. Here info[i] is the coordinate at index i, so info needs more than
 * end entries. update adds value to the coverage count of the leaves in a range. query sums
 * info[end] - info[start] over the covered parts.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

//realize the tree based on numbers.
class SegmentTreeNode(start: Int, end: Int) {
    val start = start
    val end = end
    private var left: SegmentTreeNode? = null
    private var right: SegmentTreeNode? = null
    /**
     * Children share mid: for example, [0,4) splits into [0,2) and [2,4), and children are created
     * only when first reached.
     */
    private var mid = (start + end) shr 1
    private var count = 0

    private fun getLeft(): SegmentTreeNode {
        return left ?: SegmentTreeNode(this.start, mid).also { left = it }
    }

    private fun getRight(): SegmentTreeNode {
        return right ?: SegmentTreeNode(mid, this.end).also { right = it }
    }

    fun query(info: List<Int>, start: Int, end: Int): Int {
        if (start >= end) return 0
        if (isLeaf()) {
            // A covered leaf counts its whole width. For example, with info [0,5,9], leaf [1,2)
            // returns 9 - 5 = 4.
            return if (count > 0) info[this.end] - info[this.start] else 0
        }
        // An inner count is the minimum of its children's counts, so a positive count means every
        // leaf below is covered. The full length is returned only when the query asks for exactly
        // this node's range; otherwise the query splits at mid.
        return if (count <= 0 || !matchesRange(start, end)) {
            getLeft().query(info, start, min(mid, end)) + getRight().query(
                info,
                max(start, mid),
                end
            )
        } else {
            info[this.end] - info[this.start]
        }

    }

    private fun isLeaf(): Boolean {
        return start + 1 == end
    }

    private fun matchesRange(start: Int, end: Int): Boolean {
        return this.start == start && this.end == end
    }

    fun update(start: Int, end: Int, value: Int) {
        if (start >= end) return
        if (this.isLeaf()) {
            count += value
        } else {
            getLeft().update(start, min(mid, end), value)
            getRight().update(max(start, mid), end, value)
            // Recomputed after both children change, so the inner count stays positive only while
            // every leaf below it is covered.
            count = min(getLeft().count, getRight().count)
        }
    }
}
