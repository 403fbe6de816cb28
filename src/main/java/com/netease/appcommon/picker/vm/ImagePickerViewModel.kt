/*
 * Backs the image picker screen. It picks a bucket source by Android version, observes it, and
 * exposes the bucket list, the title and two media lists as LiveData. Each list change copies the
 * current list, edits the copy and assigns it back, so observers get a new instance instead of a
 * list changed in place. updateThumb takes the first frame of the first pending item on an IO
 * coroutine, caches it as a jpg, and then runs the callback on the main thread.
 */
package com.netease.appcommon.picker.vm

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.picker.meta.Bucket
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import unnamed.BucketDataSource
import unnamed.BucketViewModel
import unnamed.CacheDirs
import unnamed.ImageDecodeHelper
import unnamed.MediaUriHelper
import unnamed.ResultObserver2
import unnamed.StringResourceIds4
import unnamed.observeLiveData

class ImagePickerViewModel : BaseViewModel() {

    var selectedIndex = 0

    /**
     * Although this is lazy, it is created at construction, because init reads it in order to
     * observe its results.
     */
    val dataSource: BucketDataSource by lazy {
        if (MediaUriHelper.isAndroidQ()) BucketQDataSource(viewModelScope) else BucketViewModel(
            viewModelScope
        )
    }

    val buckets = MutableLiveData<ArrayList<Bucket>>()

    val selectedBucket = MutableLiveData<Bucket>()


    val title = MutableLiveData<String?>(ApplicationWrapper.getInstance().getString(StringResourceIds4.image_allPictures))

    val selectedMedia = MutableLiveData(arrayListOf<MediaInfo>())

    val pendingMedia = MutableLiveData(arrayListOf<MediaInfo>())


    init {

        dataSource.getMediator().observeLiveData(this, object : ResultObserver2<String,ArrayList<Bucket>>() {
            override fun onData(param: String, data: ArrayList<Bucket>) {
                // The entry at index 0 is taken as the all-pictures bucket and gets the localized
                // name; an empty list is published unchanged.
                if (data.size > 0) {
                    val allBucket = data[0]
                    val name =
                        ApplicationWrapper.getInstance().getString(StringResourceIds4.image_allPictures)
                    allBucket.name = name
                }
                buckets.value = data
            }
        })
    }

    open fun removeSelected(mediaInfo: MediaInfo) {
        val values = ArrayList(selectedMedia.value ?: emptyList())
        // Only the first element equal to mediaInfo is removed; if none matches, the unchanged
        // copy is still assigned and observers fire.
        values.remove(mediaInfo)
        selectedMedia.value = values
    }

    open fun removePending(mediaInfo: MediaInfo) {
        val values = ArrayList(pendingMedia.value ?: emptyList())
        values.remove(mediaInfo)
        pendingMedia.value = values
    }

    open fun updateThumb(next: () -> Unit) {
        // Extraction runs only when the first pending item has no thumbnail; with no items, or
        // with a thumbnail already set, next runs at once.
        if (pendingMedia.value.isNullOrEmpty()
            || pendingMedia.value!![0].videoThumbnail.isNullOrEmpty()
        ) {
            val values = ArrayList(pendingMedia.value ?: emptyList())
            if (values.isNotEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    val info = values[0]
                    // info.path is parsed as a uri and opened read-only through the content
                    // resolver.
                    val pfd = ApplicationWrapper.getInstance().contentResolver.openFileDescriptor(
                        Uri.parse(info.path),
                        "r"
                    )
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(pfd?.fileDescriptor)
                        // This is the frame at time 0, the start of the video; a null bitmap skips
                        // caching and republishing, but next still runs.
                        val bitmap = mmr.getFrameAtTime(0L)
                        if (bitmap != null) {
                            val dir = File(CacheDirs.getDirPath("Image"))
                            val name = ImageDecodeHelper.getFileName(info.path)
                            // The file name is derived from the item's path, so the same item
                            // always maps to the same cached preview file.
                            val thumbFile = FileUtils.saveBitmap(bitmap, dir.absolutePath + File.separator + "$name.preview.jpg")
                            // The item object is shared with the live list, so setting this field
                            // also changes the item that observers already hold.
                            values[0].videoThumbnail = thumbFile.absolutePath
                            // The live list is copied on the main thread, so items added or
                            // removed meanwhile are kept.
                            withContext(Dispatchers.Main) {
                                pendingMedia.value = ArrayList(pendingMedia.value ?: emptyList())
                            }
                        }
                    } finally {
                        // These still run if extraction throws, but the exception then leaves the
                        // coroutine before next is called.
                        mmr.release()
                        pfd?.close()
                    }
                    // next is called on the main thread, once the extraction has finished.
                    withContext(Dispatchers.Main) {
                        next()
                    }
                }
            } else {
                next()
            }
        } else {
            next()
        }
    }

    open fun addSelected(mediaInfo: MediaInfo) {
        val values = ArrayList(selectedMedia.value ?: emptyList())
        values.add(mediaInfo)
        selectedMedia.value = values
    }

    open fun addPending(mediaInfo: MediaInfo) {
        val values = ArrayList(pendingMedia.value ?: emptyList())
        values.add(mediaInfo)
        pendingMedia.value = values
    }

    open fun clearSelected() {
        val values = ArrayList(selectedMedia.value ?: emptyList())
        // The copy is cleared, not the live list, so anyone holding the old list keeps its items.
        values.clear()
        selectedMedia.value = values
    }

    open fun clearPending() {
        val values = ArrayList(pendingMedia.value ?: emptyList())
        values.clear()
        pendingMedia.value = values
    }


    fun setTitle(title: String) {
        this.title.value = title
    }

}
