package unnamed

/**
 * A picker entry that gives its title as label and its next column as children.
 */
abstract class PickerItem : RowItem() {
    abstract val label: String

    abstract val children: List<PickerItem>

    override fun title(): String = label

    override fun subItems(): List<RowItem> = children
}
