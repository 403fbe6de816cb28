/*
 * Orders profile items by the index of their view type.
 */
package unnamed

import com.netease.bae.profile.person.meta.IPersonItem

class PersonItemComparator : Comparator<IPersonItem> {
    override fun compare(o1: IPersonItem, o2: IPersonItem): Int {
        // An item without a view type counts as index 0.
        val t1 = o1.viewType?.index ?: 0
        val t2 = o2.viewType?.index ?: 0

        return compareValues(t1, t2)
    }
}
