/*
 * Entries for enum constants other than the four set below stay 0, so looking up any other ordinal
 * gives 0 rather than a branch number.
 */
package unnamed

import com.netease.cloudmusic.core.publish.base.data.PublishResourceType

/**
 * Maps each PublishResourceType ordinal to its switch branch number.
 */
object PublishResourceTypeSwitchMap {
    @JvmField
    val branchByOrdinal = IntArray(PublishResourceType.values().size).apply {
        this[PublishResourceType.TYPE_IMAGE.ordinal] = 1
        this[PublishResourceType.TYPE_VOICE.ordinal] = 2
        this[PublishResourceType.TYPE_VIDEO.ordinal] = 3
        this[PublishResourceType.TYPE_ZIP.ordinal] = 4
    }
}
