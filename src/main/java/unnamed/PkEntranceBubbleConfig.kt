/*
 * Holds state and placement data for a PK entrance bubble; location and size stay empty until set,
 * and showDuration defaults to 10000.
 */
package unnamed

data class PkEntranceBubbleConfig(
    val state: Int,
    var location: IntArray? = null,
    var locatorWidth: Int = 0,
    var locatorHeight: Int = 0,
    var otherRoomName: String = "",
    var showDuration: Long = 10000L
)
