/*
 * Lists local media for the picker by reading MediaStore. createMeta hands a MediaPageLoader to
 * PagingUtils.createListing, and the loader's loadData runs queryMedia off the main thread.
 * queryMedia walks the cursor, building each item's uri through resolveUri and marking its picked
 * state with syncSelectedState. The PickerConfig is the only input, and nothing is kept between
 * loads, so each load reads the store again.
 */
package com.netease.appcommon.picker.vm

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.appcommon.picker.meta.syncSelectedState
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ListingRepository
import unnamed.MediaUriHelper
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils
import unnamed.PickerConfig

/**
 * The media of one album, newest first, as one page: images when the config's currentIndex is 1,
 * videos otherwise. An empty bucket id lists every album. Items already picked come back selected
 * with their number, and once maxCount items are picked the others come back disabled.
 */
class MediaListingRepository(scope: CoroutineScope) : ListingRepository<PickerConfig, MediaInfo>(scope) {

    override fun createMeta(param: PickerConfig): ListingMeta<MediaInfo> {
        return PagingUtils.createListing(MediaPageLoader(param, scope))
    }

    private class MediaPageLoader(param: PickerConfig, scope: CoroutineScope) :
        LimitOffsetFactory<PickerConfig, MediaInfo>(param, scope) {

        override suspend fun loadData(param: PickerConfig, pageData: PageData): PagedResponse<MediaInfo> {
            // Content provider queries block, so the query runs on the IO dispatcher; any
            // Exception, such as a missing column from getColumnIndexOrThrow, comes back as a
            // failed ApiResult wrapping CMNetworkIOException instead of being thrown.
            val result = withContext(Dispatchers.IO) {
                try {
                    ApiResult.success(queryMedia(param))
                } catch (e: Exception) {
                    ApiResult.failure<List<MediaInfo>>(CMNetworkIOException(e))
                }
            }
            return PagedResult(result)
        }
    }

    private companion object {
        /**
         * Written into MediaInfo.type: TYPE_CAMERA marks the camera entrance and TYPE_VIDEO marks
         * video rows, while image rows keep the type MediaInfo starts with.
         */
        const val TYPE_CAMERA = 1000
        const val TYPE_VIDEO = 1002

        fun queryMedia(config: PickerConfig): List<MediaInfo> {
            // Only index 1 means images; 0, 2 or any other index lists videos.
            val video = config.currentIndex != 1
            val list = arrayListOf<MediaInfo>()
            // The camera entrance comes first, in the image list only.
            if (config.showCamera && !video) {
                list.add(MediaInfo("").apply { type = TYPE_CAMERA })
            }
            val contentUri = if (video) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // Both projections carry _ID, DATA and MIME_TYPE, which resolveUri needs in either
            // storage mode.
            val projection = if (video) {
                arrayOf(
                    MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE, MediaStore.Video.Media.DURATION
                )
            } else {
                arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE)
            }
            // Rows with SIZE 0 are left out, and the bucket id is bound through the ? placeholder
            // rather than pasted into the query text.
            var selection = MediaStore.MediaColumns.SIZE + ">0"
            var args: Array<String>? = null
            if (config.bucketId.isNotEmpty()) {
                selection += " AND " + MediaStore.MediaColumns.BUCKET_ID + "=?"
                args = arrayOf(config.bucketId)
            }
            // For example, maxCount 9 with 9 picked gives true, so every unpicked row comes back
            // disabled, while 8 picked gives false.
            val disableUnselected = config.selectedImages.size >= config.maxCount
            // If query returns null, the list holds only the camera entrance, if there is one; use
            // closes the cursor even when a row throws.
            ApplicationWrapper.getInstance().contentResolver.query(
                contentUri, projection, selection, args, MediaStore.MediaColumns.DATE_TAKEN + " desc"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val info = MediaInfo(resolveUri(cursor).toString())
                    if (video) {
                        info.type = TYPE_VIDEO
                        info.videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                        info.videoDuration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    }
                    info.syncSelectedState(config.selectedImages, disableUnselected)
                    list.add(info)
                }
            }
            return list
        }

        // A content uri under scoped storage, else the file path, as the albums use.
        fun resolveUri(cursor: Cursor): Uri {
            return if (MediaUriHelper.isScopedStorage()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                val mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                MediaUriHelper.buildMediaUri(id, mime)
            } else {
                Uri.parse("file://${cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))}")
            }
        }
    }
}
