/*
 * Loads the device's image folders from MediaStore for the picker and publishes them as a list of
 * Bucket entries. load queries every image with a positive size, newest first by date taken, and
 * passes the cursor to collectBuckets. collectBuckets walks the cursor twice: once to count images
 * per bucket id, then again to build one Bucket per id from that bucket's first named row. An
 * all-images bucket is then put at index 0. The cursor is closed whether the load succeeds or
 * fails.
 */
package com.netease.appcommon.picker.vm

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.collection.ArrayMap
import com.netease.appcommon.picker.meta.Bucket
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.BucketDataSource
import unnamed.Logger3
import unnamed.MediaUriHelper

class BucketQDataSource(scope: CoroutineScope) : BucketDataSource(scope) {

    companion object {
        /**
         * Columns read later: _ID and MIME_TYPE build content uris, DATA builds file uris, and
         * BUCKET_ID groups the rows.
         */
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.Q)
        private val projection =
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE
            )
    }

    private val tag = "BucketQDataSource"

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun load(request: String) {
        switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // Rows with size 0 are left out, so they count toward no bucket and never
                    // become a cover.
                    val selection = "(" +
                            MediaStore.Images.Media.SIZE + ">0" +
                            ")"
                    var cursor: Cursor? = null
                    try {
                        cursor =
                            ApplicationWrapper.getInstance().contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                selection,
                                null,
                                MediaStore.Images.Media.DATE_TAKEN + " desc"
                            )
                        // Rows are sorted by date taken, newest first, so each bucket's cover uri
                        // comes from its newest image.
                        val buckets =
                           collectBuckets(cursor)
                        // This runs after the real buckets exist, so its count is their sum;
                        // moveToFirst rewinds the cursor that collectBuckets left past the end.
                        buckets.add(
                            0,
                            createAllBucket(buckets, cursor = cursor)
                        )
                        ApiResult.success(buckets)
                    } catch (e: Exception) {
                        // Any exception from the query or the cursor reads becomes a failed result
                        // instead of reaching the caller.
                        ApiResult.failure<ArrayList<Bucket>>(CMNetworkIOException(e))
                    } finally {
                        cursor?.close()
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun collectBuckets(cursor: Cursor?): ArrayList<Bucket> {
        //使用数组缓存
        val countMap = ArrayMap<Int, Int>()
        //计算所有的bucket id，防止因为同一个bucketid的bucket名称不一样导致后面的bucket覆盖掉前面的bucket
        val bucketIds = mutableMapOf<Int, Bucket>()
        if (cursor == null) {
            return arrayListOf()
        }
        //先预遍历，把每个bucketid 的数量统计一下
        while (cursor.moveToNext()) {
            // The first pass only counts; for example, bucket ids 5, 7, 5 in that order give
            // countMap {5: 2, 7: 1}.
            val bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
            val originCount = countMap[bucketId] ?: 0
            countMap[bucketId] = originCount + 1
        }

        // The counting pass leaves the cursor past the last row, so it must be rewound; an empty
        // cursor gives an empty list.
        if (!cursor.moveToFirst()) {
            return arrayListOf()
        }
        do {
            val bucketId = runCatching { cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)) }.getOrNull()
            if (bucketId != null) {
                //如果当前MAP里没有这个bucket 则需要查出真正的bucket name
                if (!bucketIds.containsKey(bucketId)) {
                    val id = runCatching { cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)) }.getOrNull()
                    val name = runCatching { cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) }.getOrNull()

                    if (name.isNullOrEmpty()) {
                        // Inside do-while, continue jumps to the moveToNext check, so a later row
                        // of the same bucket can still create it. A bucket whose rows all lack a
                        // name never appears, and its images are also left out of the all bucket's
                        // total.
                        continue
                    }
                    val uri = resolveUri(cursor)
                    // This is the bucket's full total from the first pass, not just the rows seen
                    // so far.
                    val count = countMap[bucketId] ?: 0
                    val bucket = Bucket(bucketId.toString())
                    bucket.name = name
                    bucket.count = count
                    bucket.uri = uri.toString()
                    bucketIds[bucketId] = bucket
                    Logger3.e(tag, "id $id bucket $bucket")
                }
            }
        } while (cursor.moveToNext())
        // mutableMapOf keeps insertion order, so buckets are ordered by their newest image.
        return ArrayList(bucketIds.values)
    }

    private fun createAllBucket(buckets: List<Bucket>, cursor: Cursor?): Bucket {
        var totalCount = 0
        val allBucket = Bucket("")
        for (bucket in buckets) {
            totalCount += bucket.count
        }
        allBucket.count = totalCount
        if (cursor != null && cursor.moveToFirst()) {
            allBucket.uri = resolveUri(cursor).toString()
        }
        return allBucket
    }

    private fun buildContentUri(cursor: Cursor): Uri {
        val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
        val mime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
        return MediaUriHelper.buildMediaUri(id, mime)
    }

    //分区存储下使用 content uri，否则使用文件路径
    private fun resolveUri(cursor: Cursor): Uri {
        return if (MediaUriHelper.isScopedStorage()) {
            return buildContentUri(cursor)
        } else {
            buildFileUri(cursor)
        }
    }

    private fun buildFileUri(cursor: Cursor): Uri {
        // This uses the raw DATA path, which is read only when scoped storage is off.
        return Uri.parse("file://${cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))}")
    }
}
