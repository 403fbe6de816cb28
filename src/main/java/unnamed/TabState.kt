/*
 * Mutable tab fields, where scrollOffset and badgeCount both start at -2.
 */
package unnamed

class TabState {
    var title: String = ""
    var selectedIndex: Int = 0
    var position: Int = 0
    var scrollOffset: Int = -2
    var badgeCount: Int = -2
}
