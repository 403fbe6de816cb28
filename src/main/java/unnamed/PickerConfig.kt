/*
 * Media picker settings: bucket, preselected items, limit and flags, plus a mutable selected count
 * and current index.
 */
package unnamed

import com.netease.appcommon.picker.meta.MediaInfo

class PickerConfig(
    val bucketId: String,
    val selectedImages: List<MediaInfo>,
    val maxCount: Int,
    val cropEnabled: Boolean = false,
    val showCamera: Boolean = true,
) {
    var selectedCount = 0

    var currentIndex = 1

    companion object
}
