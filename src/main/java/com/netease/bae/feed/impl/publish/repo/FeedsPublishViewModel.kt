/*
 * Prepares picked media for a feed post off the main thread and hands the results back through
 * listener callbacks. processImages and processVideos wrap each picked GiftItem in a
 * FeedsPublishPickImageMeta and fill it in on the IO dispatcher. They then deliver the whole list
 * on the main dispatcher. Images go through resizeImages, which measures them and writes
 * downscaled copies of oversized ones. Videos are probed with one shared MediaMetadataRetriever
 * for dimensions, duration and byte size. Listeners wait in the callbacks map from launch until
 * delivery, and onCleared empties it.
 */
package com.netease.bae.feed.impl.publish.repo

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.impl.publish.meta.FeedsPublishPickImageMeta
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.FileUtils
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import unnamed.GiftItem
import unnamed.ImageDecodeHelper
import unnamed.ImagesPickedListener
import unnamed.IoDispatcher
import unnamed.MediaUriHelper
import unnamed.asInt
import unnamed.asLong

class FeedsPublishViewModel : BaseViewModel() {

    val scopeHelper = FeedsPublishDataSource(viewModelScope)

    /**
     * Pixel limit on either side: 2000x2000 is kept as is, while 2001x800 is resized.
     */
    private val maxImageSize = 2000

    /**
     * Listeners waiting for a result, keyed by the call's timestamp string; each entry is added on
     * the calling thread and removed on the main dispatcher.
     */
    private val callbacks = mutableMapOf<String, ImagesPickedListener>()

    // Downscales images larger than maxImageSize into the cache dir and points processedPath at the copy.
    private fun resizeImages(imageItemList: ArrayList<FeedsPublishPickImageMeta>): ArrayList<FeedsPublishPickImageMeta> {
        val context = ApplicationWrapper.getInstance().applicationContext
        val cacheDir = context.cacheDir
        val folder = File(cacheDir.absolutePath + File.separator + "imagePicker")
        if (!folder.exists() ) {
            folder.mkdirs()
        }
        imageItemList.forEach { item ->
            val imgDimen = ImageDecodeHelper.getImageSize(item.originPath ?: "")
            item.width = imgDimen.first
            item.height = imgDimen.second
            if (item.width > maxImageSize || item.height > maxImageSize) {
                // A null originPath or a failed decode skips the item, so a 3000x1500 source keeps
                // its original path and its 3000x1500 size.
                val bitmap = ImageDecodeHelper.decodeBitmap(item.originPath ?: return@forEach, maxImageSize) ?: return@forEach
                // The copy is named after the source plus ".small.jpg", so resizing the same
                // source twice writes to the same file.
                val slimedFilePath = cacheDir.absolutePath + File.separator + ImageDecodeHelper.getFileName(item.originPath ?: return@forEach) + ".small.jpg"
                val slimedFile = FileUtils.saveBitmap(bitmap, 80, slimedFilePath)
                if (slimedFile != null) {
                    // processedPath and the size change only once the saved file is on disk, and
                    // the new size comes from the decoded bitmap.
                    if (slimedFile.exists()) {
                        item.processedPath = MediaUriHelper.toFileUrl(slimedFile.absolutePath)
                        item.width = bitmap.width
                        item.height = bitmap.height
                    }
                }
            }
        }
        // Items are changed in place, so the returned list is the one passed in.
        return imageItemList
    }

    /**
     * Reads the stream to its end through an 8 KB buffer: reads returning 8192, 8192 and 3616 and
     * then -1 give 20000. The stream is not closed here.
     */
    private fun countBytes(input: InputStream): Long {
        val buffer = ByteArray(8192)
        var total = 0L
        while (true) {
            val read = input.read(buffer)
            if (read < 0) return total
            total += read
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Entries are removed once their result is delivered; any still pending are dropped
        // here.
        callbacks.clear()
    }

    fun processImages(list: ArrayList<GiftItem>, callback: ImagesPickedListener) {
        // Keys are millisecond timestamps, so two calls in the same millisecond share a slot and
        // only the first to finish delivers, to the later callback.
        val key = System.currentTimeMillis().toString()
        callbacks[key] = callback
        // Building and resizing run on the IO dispatcher, and the listener is called only after a
        // hop to the main dispatcher.
        viewModelScope.launch(IoDispatcher.io()) {
            val imageItemList = arrayListOf<FeedsPublishPickImageMeta>()
            list.forEach {
                val item = FeedsPublishPickImageMeta().apply {
                    originPath = it.url
                    processedPath = it.url
                }
                imageItemList.add(item)
            }
            resizeImages(imageItemList).also {
                viewModelScope.launch(IoDispatcher.main()) {
                    // remove returns null if onCleared has already emptied the map, and then
                    // nothing is delivered.
                    callbacks.remove(key)?.onImagesPicked(it)
                }
            }
        }
    }

    fun processVideos(list: ArrayList<GiftItem>, callback: ImagesPickedListener) {
        val key = System.currentTimeMillis().toString()
        callbacks[key] = callback
        viewModelScope.launch(IoDispatcher.io()) {
            // One retriever serves every video in the list and is released once, after the loop.
            val metaRetriever = MediaMetadataRetriever()
            val imageItemList = arrayListOf<FeedsPublishPickImageMeta>()
            list.forEach {
                val item = FeedsPublishPickImageMeta().apply {
                    originPath = it.url
                    processedPath = it.url
                }
                imageItemList.add(item)
                var descriptor: ParcelFileDescriptor? = null
                // Any exception while probing a video is swallowed; the item stays in the list
                // with whatever fields were set before the failure.
                runCatching {
                    descriptor = ApplicationWrapper.getInstance().contentResolver.openFileDescriptor(Uri.parse(it.url), "r")
                    metaRetriever.setDataSource(descriptor?.fileDescriptor)
                    item.type = 1
                    item.thumbnailPath = "file://" + it.thumbnail
                    val videoWidth = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).asInt()
                    val videoHeight = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).asInt()
                    val videoRotation = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).asInt()
                    // Portrait recordings report landscape dimensions plus a rotation, so swap them.
                    if (videoRotation == 90 || videoRotation == 270) {
                        item.width = videoHeight
                        item.height = videoWidth
                        item.coverImgWidth = item.width
                        item.coverImgHeight = item.height
                    } else {
                        item.width = videoWidth
                        item.height = videoHeight
                        item.coverImgWidth = item.width
                        item.coverImgHeight = item.height
                    }
                    // Duration metadata is in milliseconds and integer division drops the
                    // remainder, so 90500 ms is stored as 90.
                    item.duration = (metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).asLong()) / 1000
                    if (it.url.startsWith("content://")) {
                        runCatching {
                            val inputStream = ApplicationWrapper.getInstance().contentResolver.openInputStream(Uri.parse(it.url))
                            // The byte count is read from the stream, and it is 0 if the stream
                            // could not be opened.
                            item.size = inputStream?.let { s -> countBytes(s) } ?: 0L
                            inputStream?.close()
                        }
                    } else if (it.url.startsWith("file://")) {
                        item.size = File(Uri.parse(it.url).path ?: it.url).length()
                    }
                    // The descriptor is closed here on success and in onFailure otherwise.
                    descriptor?.close()
                }.onFailure { descriptor?.close() }
            }
            metaRetriever.release()
            // withContext keeps this coroutine suspended until delivery on main finishes, unlike
            // the separate launch used for images.
            withContext(IoDispatcher.main()) {
                callbacks.remove(key)?.onImagesPicked(imageItemList)
            }
        }
    }

}
