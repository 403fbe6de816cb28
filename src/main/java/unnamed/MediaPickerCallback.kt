/*
 * Callbacks for a single picked media item, a picked list of GiftItem entries, and completion.
 */
package unnamed

import com.netease.appcommon.picker.meta.MediaInfo

interface MediaPickerCallback {
    fun onMediaSelected(media: MediaInfo)
    fun onMediaListSelected(mediaList: ArrayList<GiftItem>)
    fun onComplete()
}
