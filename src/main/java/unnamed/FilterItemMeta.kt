package unnamed

/**
 * One tab of the video filter settings: the category title and its id (-1 for the no-filter tab).
 */
class FilterItemMeta(val title: String?, val id: Long) {
    @get:JvmName("isSelected")
    var selected: Boolean = false
}
