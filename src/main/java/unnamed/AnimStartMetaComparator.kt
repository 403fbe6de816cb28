/*
 * Compares two animation start metas field by field; two nulls count as equal, and a single null
 * counts as different.
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta.AnimStartRawMeta

fun isSameAnimation(current: AnimStartRawMeta?, new: AnimStartRawMeta?): Boolean {
    if (current == null && new == null) return true
    if (current == null || new == null) return false

    if (current.scale != new.scale) return false
    if (current.opacity != new.opacity) return false

    val currentDirection = current.direction
    val newDirection = new.direction

    // Null and "none" in any case count as the same direction, so null versus "NONE" is true but
    // "left" versus null is false.
    if (currentDirection != newDirection) {
        if ((currentDirection == null || currentDirection.equals("none", true)) &&
            (newDirection == null || newDirection.equals("none", true))) {
            return true
        }
        return false
    }

    return true
}
