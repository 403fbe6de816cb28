package androidx.recyclerview.widget

import android.content.Context

/**
 * A linear layout manager for chat lists that keeps the newest message in sight: when the list
 * gets shorter (the keyboard opens) while its last item was showing, it scrolls back to that item
 * after the layout.
 */
open class FocusBottomLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var lastHeight = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val newestShown = itemCount > 0 && isNewestVisible()
        val shrunk = lastHeight > 0 && height < lastHeight
        super.onLayoutChildren(recycler, state)
        lastHeight = height
        if (newestShown && shrunk) {
            scrollToPosition(if (reverseLayout) 0 else itemCount - 1)
        }
    }

    private fun isNewestVisible(): Boolean {
        if (childCount == 0) return false
        val newest = if (reverseLayout) 0 else itemCount - 1
        return if (reverseLayout) findFirstVisibleItemPosition() <= newest else findLastVisibleItemPosition() >= newest
    }
}
