/*
 * Holds an optional filter level and type; description and title are always null.
 */
package unnamed

import com.netease.cloudmusic.media.record.filter.helper.MediaFilterType

class LiveNoticeParams(
    val level: Float? = null,
    val type: MediaFilterType? = null
) {
    val description: String? = null

    val title: String? = null
}
