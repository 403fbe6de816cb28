/*
 * Converts between an IntentFilter and a list of its action strings; a filter with no actions
 * yields an empty list.
 */
package unnamed

import android.content.IntentFilter

fun IntentFilter.getActions(): List<String> {
    return if (countActions() <= 0)
        emptyList()
    else actionsIterator().asSequence().toList()
}

fun toIntentFilter(actions: List<String>): IntentFilter {
    return IntentFilter().apply {
        @Suppress("LoopToCallChain")
        for (it in actions) {
            addAction(it)
        }
    }
}
