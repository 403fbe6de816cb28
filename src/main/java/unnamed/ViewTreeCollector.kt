/*
 * Walks a view hierarchy, giving each view a position relative to the root and a size clipped to
 * the root's bounds. It collects nodes that pass the validators and filters, and spliters may
 * replace a node with several nodes. State lives in fields reused across `process` calls.
 * `results` is cleared and returned each time. `resultsById` carries the previous run's nodes, so
 * a view keeps the timestamp of when it first appeared.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

class ViewTreeCollector(
    private val validators: List<Predicate<View>>,           //所有节点对象必须验证validators通过
    private val filters: List<Predicate<View>>,              //filter返回true的节点加入列表中，收集部分节点时候使用
    private val spliters: List<ListMapper<ViewNode>>
) :
    TimestampedProcessor<View, Set<ViewNode>> {
    /**
     * Root bounds for clipToRoot; assigned at the start of every process call.
     */
    private lateinit var rootView: View
    private val results = LinkedHashSet<ViewNode>()
    /**
     * Holds the previous run's nodes by id and is read only to carry timestamps forward.
     */
    private val resultsById = LinkedHashMap<String, ViewNode>()

    private fun addNode(node: ViewNode) {
        val old = resultsById[node.viewId]
        // A view id seen in the previous run keeps its earlier timestamp, so the timestamp marks
        // first appearance, not this pass.
        node.timestamp = if (old != null) {
            old.timestamp
        } else {
            SystemClock.elapsedRealtime()
        }

        val split = spliters.mapNotNull {
            it.map(node)
        }
        // Only the first non-null spliter result decides. If it is non-empty, the flattened output
        // of all spliters replaces the node; otherwise the node itself is added.
        if (split.isNotEmpty() && split[0].isNotEmpty()) {
            results += split.flatten()
        } else {
            results += node
        }
    }

    private fun createNode(parent: ViewNode, currentView: View): ViewNode {
        // Positions accumulate the parent's root-relative offset. View.x and View.y include
        // translation.
        val p = intArrayOf(currentView.x.toInt() + parent.x, currentView.y.toInt() + parent.y)
        // A view lying wholly outside the root still gets a node, with size 0x0.
        val size = clipToRoot(p, currentView) ?: intArrayOf(0, 0)

        return ViewNode(currentView, currentView.uniqueId, p[0], p[1], size[0], size[1], parent)
    }

    private fun collectChildren(parent: ViewNode, currentView: View): Boolean {
        // Precondition: currentView must be a ViewGroup, or this cast throws.
        currentView as ViewGroup
        val childCount = currentView.childCount
        var isAllChildOverlap = true
        val node = createNode(parent, currentView)

        for (i in 0 until childCount) {
            val child = currentView.getChildAt(i)
            if (!matchesValidators(child)) {
                continue
            }
            val childNode = createNode(node, child)
            // A group child is added only when all its validated children qualified, and an empty
            // group counts as qualified. A leaf is added when any filter matches. Children failing
            // validators are skipped and do not affect the result. Once one child fails, the
            // return value stays false.
            val isOverlap = if (child is ViewGroup) {
                //所有自控件都重叠在view上面
                val pass = collectChildren(node, child)
                if (pass) {
                    addNode(childNode)
                }
                pass && isAllChildOverlap
            } else {
                //所有自控件都重叠在view上面
                val pass = matchesFilters(child)
                if (pass) {
                    addNode(childNode)
                }
                pass && isAllChildOverlap
            }
            isAllChildOverlap = isOverlap
        }
        return isAllChildOverlap
    }

    /**
     * Clips one axis at a time against the root. With root width 100 and width 50: x=-20 gives 30,
     * x=80 gives 20, and x=100 or x=-60 gives null.
     */
    private fun clipToRoot(p: IntArray, currentView: View): IntArray? {
        val size = intArrayOf(currentView.width, currentView.height)

        if (p[0] >= rootView.width) {
            return null
        } else if (p[0] + size[0] > rootView.width) {
            size[0] = rootView.width - maxOf(p[0], 0)
        } else if (p[0] + size[0] <= 0) {
            return null
        } else if (p[0] <= 0) {
            size[0] += p[0]
        }
        if (p[1] >= rootView.height) {
            return null
        } else if (p[1] + size[1] > rootView.height) {
            size[1] = rootView.height - maxOf(p[1], 0)
        } else if (p[1] + size[1] <= 0) {
            return null
        } else if (p[1] <= 0) {
            size[1] += p[1]
        }
        return size
    }

    private fun matchesFilters(input: View): Boolean {
        // With an empty filter list, no leaf view qualifies.
        return filters.any {
            it.test(input)
        }
    }

    private fun matchesValidators(input: View): Boolean {
        // With an empty validator list, every child passes.
        return validators.all {
            it.test(input)
        }
    }

    override suspend fun process(timestamp: Long, input: View): Set<ViewNode> {
        results.clear()
        rootView = input

        // The root sits at the origin. A root with zero width or height clips to null, leaving the
        // result empty.
        val size = clipToRoot(intArrayOf(0, 0), input)
        val node = if (size != null) {
            ViewNode(input, input.uniqueId, 0, 0, size[0], size[1])
        } else {
            null
        }
        node?.also {
            collectChildren(it, input)
        }

        // The index is rebuilt after traversal, so the next call's addNode sees this run's
        // timestamps.
        resultsById.clear()
        resultsById.putAll(results.associateBy {
            it.viewId
        })
        // Returns the internal set itself, which the next process call clears and refills.
        return results
    }
}
