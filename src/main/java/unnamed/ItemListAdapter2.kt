/*
 * Feeds a MultiTypeAdapter from a replaceable list of UserOperateMeta. A position outside the list
 * yields null instead of throwing.
 */
package unnamed

import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter

class ItemListAdapter2 : MultiTypeAdapter<UserOperateMeta>() {

    var items: List<UserOperateMeta> = emptyList()
        set(value) {
            // Keeps the caller's list reference, so later changes to a mutable list passed in show
            // through.
            field = value
        }

    override fun getItem(position: Int): UserOperateMeta? {
        return items.getOrNull(position)
    }

    override fun getRealItemCount(): Int {
        return items.size
    }
}
