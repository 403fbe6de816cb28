package unnamed

/**
 * One entry of a picker column: its title, and the entries of the next column that belong to it.
 * Empty entries only pad a column and cannot be picked.
 */
abstract class RowItem {
    enum class RowType {
        Noraml,
        Empty
    }

    abstract fun title(): String

    open fun type(): RowType = RowType.Noraml

    abstract fun subItems(): List<RowItem>

    private var selected = false

    /**
     * Whether this entry is the one picked in its column; the column view draws it highlighted.
     */
    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
