package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * The tag holds one record, so offsets and id lists replace each other. A non-zero value drops an
 * IdListPair record.
 */
fun setAnchorBottom(view: View, after: Int) {
    when (val record = view.getTag(R.id.anchorViewInfo)) {
        is ScrollOffset -> record.after = after
        else -> {
            // Zero creates no tag, and a new record starts with before at 0.
            if (after != 0) {
                view.setTag(R.id.anchorViewInfo, ScrollOffset(0, after))
            }
        }
    }

}

fun setAnchorAfterIds(view: View, ids: Array<Int>) {
    when (val record = view.getTag(R.id.anchorViewInfo)) {
        is IdListPair -> record.afterIds = ids
        else -> {
            // An empty array never creates a tag, but an existing IdListPair still takes it.
            if (ids.isNotEmpty()) {
                view.setTag(R.id.anchorViewInfo, IdListPair(afterIds = ids))
            }
        }
    }
}

fun setAnchorTop(view: View, before: Int) {
    when (val record = view.getTag(R.id.anchorViewInfo)) {
        is ScrollOffset -> record.before = before
        else -> {
            if (before != 0) {
                view.setTag(R.id.anchorViewInfo, ScrollOffset(before, 0))
            }
        }
    }
}

fun setAnchorBeforeIds(view: View, ids: Array<Int>) {
    when (val record = view.getTag(R.id.anchorViewInfo)) {
        is IdListPair -> record.beforeIds = ids
        else -> {
            if (ids.isNotEmpty()) {
                view.setTag(R.id.anchorViewInfo, IdListPair(beforeIds = ids))
            }
        }
    }
}

fun ViewGroup.addViewWithAnchor(v: View, layoutParams: ViewGroup.LayoutParams? = null) {
    // Null layoutParams falls back to the view's current params; index -1 is passed through.
    ViewOrderHelper.addViewInOrder(this, v, -1, layoutParams ?: v.layoutParams)
}

fun View.getAnchorIds(): IdListPair? {
    return getTag(R.id.anchorViewInfo) as? IdListPair
}

fun View.getAnchorOffsets(): ScrollOffset? {
    return getTag(R.id.anchorViewInfo) as? ScrollOffset
}
