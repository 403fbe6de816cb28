/*
 * An ActiveState wrapping a ListData whose isActive is always false.
 */
package unnamed

class ListState2(override val list: ListData) : ActiveState {
    override fun toString(): String {
        return super.toString()
    }

    override val isActive: Boolean
        get() = false
}
