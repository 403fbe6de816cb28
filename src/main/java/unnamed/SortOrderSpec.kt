/*
 * Two options, each carrying a lowercase string value of its name.
 */
package unnamed

enum class SortOrderSpec(val value: String) {
    Zego("zego"),
    Joy("joy");
}
