/*
 * Places a child in a ViewGroup so that it sits before its before anchors and after its after
 * anchors. The anchors are read from the view through getAnchorIds or getAnchorOffsets. After
 * inserting, addViewInOrder scans all children and moves the first one whose computed index
 * differs. It repeats the scan until a full pass moves nothing.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewOrderHelper {
    companion object {
        /**
         * 根据前后锚点id计算c应插入的下标，不需要调整时返回-1
         */
        private fun computeIndexByIds(parent: ViewGroup, c: View, info: ScrollOffset): Int {
            if (info.isZero()) {
                return -1
            }
            val index = parent.indexOfChild(c)


            // An id of 0 means no anchor on that side; an anchor not found in parent also gives
            // -1.
            var bindBefore: View? =
                if (info.before != 0) parent.findViewById(info.before) else null
            var idx1 = if (bindBefore != null) parent.indexOfChild(bindBefore) else -1

            val bindAfter: View? =
                if (info.after != 0) parent.findViewById(info.after) else null
            val idx2 = if (bindAfter != null) parent.indexOfChild(bindAfter) else -1
            // The slot after an after anchor is its index plus one; for example, an anchor at 2
            // gives 3.
            val index2 = if (idx2 >= 0) idx2 + 1 else -1


            // A move is needed only when c is absent, sits below its before anchor, or sits above
            // the slot after its after anchor. The after anchor wins when both exist: with before
            // at 1, after at 3 and c at 5, the result is 4.
            if (index == -1
                || (idx1 >= 0 && index > idx1)
                || (index2 >= 0 && index < index2)
            ) {
                return if (index2 == -1) {
                    if (idx1 == -1) {
                        //直接放在下边，append
                        -1
                    } else {
                        //放在before锚点之前
                        idx1
                    }
                } else {
                    //放在after锚点的下面
                    index2
                }
            }
            return -1
        }

        private fun computeIndexByIdArrays(parent: ViewGroup, c: View, info: IdListPair): Int {
            if (info.isBothEmpty()) {
                return -1
            }
            val index = parent.indexOfChild(c)

            // Among several before ids the smallest child index wins, so c lands ahead of all of
            // them. Ids that are not found are skipped, and if none is found the result is -1.
            val idx1 = info.beforeIds.fold(Int.MAX_VALUE) { minIdx: Int, id: Int ->
                val view = parent.findViewById<View>(id)
                if (view != null) {
                    val viewIndex = parent.indexOfChild(view)
                    minIdx.coerceAtMost(viewIndex)
                } else {
                    minIdx
                }
            }.let { if (Int.MAX_VALUE == it) -1 else it }

            val idx2 = info.afterIds.fold(Int.MIN_VALUE) { maxIdx: Int, id: Int ->
                val view = parent.findViewById<View>(id)
                if (view != null) {
                    val viewIndex = parent.indexOfChild(view)
                    maxIdx.coerceAtLeast(viewIndex)
                } else {
                    maxIdx
                }
            }.takeIf { it != Int.MIN_VALUE && it >= 0 }?.let { it + 1 } ?: -1


            if (index == -1
                || (idx1 >= 0 && index > idx1)
                || (idx2 >= 0 && index < idx2)
            ) {
                return if (idx2 == -1) {
                    if (idx1 == -1) {
                        //直接放在下边，append
                        -1
                    } else {
                        //放在before锚点之前
                        idx1
                    }
                } else {
                    //放在after锚点的下面
                    idx2
                }
            }
            return -1
        }

        /**
         * Id lists take priority over the single-id offsets. A view with neither gets -1, which
         * means it stays where it is.
         */
        private fun computeIndex(parent: ViewGroup, c: View): Int {
            val anchorOffset = c.getAnchorOffsets()
            val anchorList = c.getAnchorIds()
            return when {
                anchorList != null && !anchorList.isBothEmpty() -> {
                    computeIndexByIdArrays(parent, c, anchorList)
                }
                anchorOffset != null && !anchorOffset.isZero() -> {
                    computeIndexByIds(parent, c, anchorOffset)
                }
                else -> {
                    -1
                }
            }
        }

        fun addViewInOrder(
            parent: ViewGroup,
            c: View?,
            index: Int,
            layoutParams: ViewGroup.LayoutParams?
        ) {
            if (c == null)
                return

            // A non-negative index places c exactly there; otherwise its anchors decide, and
            // addView treats -1 as append at the end.
            if (index >= 0) {
                parent.addView(c, index, layoutParams)
            } else {
                parent.addView(c, computeIndex(parent, c), layoutParams)
            }



            // One move can change where other children belong, so the scan restarts from index 0
            // after each move.
            var changed = true
            while (changed) {
                changed = false
                var childCount = parent.childCount
                var idx = 0
                while (idx < childCount) {
                    val v = parent.getChildAt(idx)
                    val idx1 = computeIndex(parent, v)
                    // -1 means the child has no placement demand; an equal index means it is
                    // already in place.
                    if (idx1 >= 0 && idx1 != idx) {
                        parent.removeView(v)
                        childCount--
                        parent.addView(v, idx1.coerceAtMost(childCount))
                        changed = true
                        break
                    }
                    idx++
                }
            }
        }
    }
}
