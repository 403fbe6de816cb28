/*
 * Stores one anchor record per view in its tag under R.id.anchorViewInfo. The record is either a
 * ScrollOffset holding before and after offsets or an IdListPair holding before and after id
 * arrays, and the getters read it back by that type. The setters update a record of the matching
 * kind in place. Otherwise they store a new record, replacing whatever other kind was there.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

fun View.setAnchorBottom(after: Int) {
    when (val record = getTag(R.id.anchorViewInfo)) {
        is ScrollOffset -> record.after = after
        else -> {
            // A zero offset with no ScrollOffset present is dropped. For example,
            // setAnchorBottom(0) on an untagged view leaves the tag null, and on a view holding an
            // IdListPair it leaves that pair untouched.
            if (after != 0) {
                setTag(R.id.anchorViewInfo, ScrollOffset(0, after))
            }
        }
    }

}

fun View.setAnchorAfterIds(ids: Array<Int>) {
    when (val record = getTag(R.id.anchorViewInfo)) {
        is IdListPair -> record.afterIds = ids
        else -> {
            if (ids.isNotEmpty()) {
                setTag(R.id.anchorViewInfo, IdListPair(afterIds = ids))
            }
        }
    }
}

fun View.setAnchorTop(before: Int) {
    when (val record = getTag(R.id.anchorViewInfo)) {
        is ScrollOffset -> record.before = before
        else -> {
            if (before != 0) {
                setTag(R.id.anchorViewInfo, ScrollOffset(before, 0))
            }
        }
    }
}

fun View.setAnchorBeforeIds(ids: Array<Int>) {
    when (val record = getTag(R.id.anchorViewInfo)) {
        is IdListPair -> record.beforeIds = ids
        else -> {
            if (ids.isNotEmpty()) {
                setTag(R.id.anchorViewInfo, IdListPair(beforeIds = ids))
            }
        }
    }
}

/**
 * Index -1 is passed on, and the view's own layoutParams are used when none are given.
 */
fun ViewGroup.addViewWithAnchor(v: View, layoutParams: ViewGroup.LayoutParams? = null) {
    ViewOrderHelper.addViewInOrder(this, v, -1, layoutParams ?: v.layoutParams)
}

fun View.getAnchorIds(): IdListPair? {
    return getTag(R.id.anchorViewInfo) as? IdListPair
}

fun View.getAnchorOffsets(): ScrollOffset? {
    return getTag(R.id.anchorViewInfo) as? ScrollOffset
}
