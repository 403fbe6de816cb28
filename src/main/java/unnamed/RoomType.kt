/*
 * Room kinds, each carrying an integer type code.
 */
package unnamed

enum class RoomType(val type: Int) {
    UNKNOW(2),
    HEATUP(1),
    VEST(2),
}
