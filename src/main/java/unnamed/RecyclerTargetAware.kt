/*
 * Lets an object be given the RecyclerView it should work on.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

interface RecyclerTargetAware {
    fun setTargetView(recyclerView: RecyclerView)
}
