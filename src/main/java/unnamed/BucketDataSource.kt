/*
 * Loads the device's image albums from MediaStore and publishes them as a Resource holding a list
 * of Bucket. BucketDataSource fixes the contract, with update forwarding straight to load.
 * BucketViewModel's load runs one grouped query giving each bucket id with its name and count,
 * then a one-row query per bucket for its newest image, then puts a bucket covering all images in
 * front; any exception becomes a failed ApiResult.
 */
package unnamed

import android.database.Cursor
import android.provider.MediaStore
import com.netease.appcommon.picker.meta.Bucket
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder

abstract class BucketDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<String, ArrayList<Bucket>>>(scope) {
    abstract fun load(request: String)

    /**
     * The keyword is passed on unchanged; BucketViewModel uses it only as the request given to
     * simpleLiveData and loadData, never in its queries.
     */
    fun update(keyword: String) = load(keyword)
}

/** Loads the image albums through grouped MediaStore queries, before Android Q. */
class BucketViewModel(scope: CoroutineContextHolder) : BucketDataSource(scope) {

    /**
     * Builds the entry placed first in the list: an empty id, the count of every image and, as
     * cover, the newest image by datetaken. If a query yields no cursor its field falls back, e.g.
     * a null count cursor leaves totalCount null, so count becomes 0.
     */
    private fun queryLocalBucket(): Bucket {
        val contentResolver = ApplicationWrapper.getInstance().contentResolver
        var totalCount: Int? = null
        //query count
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("count(*) AS count"),
                null, null, null)?.use {
            totalCount = if (it.moveToNext()) it.getInt(0) else 0
        }

        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendQueryParameter("limit", "0,20").build().let {
            contentResolver.query(it, arrayOf(MediaStore.Images.Media.DATA),
                null, null, "datetaken desc")?.use { cs ->
                return@let if (cs.moveToNext()) {
                    "file://" + cs.getString(0)
                } else {
                    ""
                }
            }
        }
        return Bucket("").apply {
            this.uri = uri ?: ""
            count = totalCount ?: 0
        }
    }

    override fun load(request: String) {
        switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    val buckets = ArrayList<Bucket>()
                    var cursor: Cursor? = null
                    try {
                        val contentResolver = ApplicationWrapper.getInstance().contentResolver
                        // the selection closes the WHERE clause early so that rows are grouped per bucket
                        cursor = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.let {
                            contentResolver.query(
                                it, arrayOf(MediaStore.Images.Media.BUCKET_ID,
                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                                "count(*) as count"), "1=1) group by (${MediaStore.Images.Media.BUCKET_ID}", null, null
                            )
                        }
                        while (cursor != null && cursor.moveToNext()) {
                            // Rows with a null bucket id are skipped rather than stored with a
                            // null id.
                            val bucketId = cursor.getString(0) ?: continue
                            val bucket = Bucket(bucketId).apply {
                                name = cursor.getString(1) ?: ""
                                count = cursor.getInt(2)
                            }

                            // One extra query per bucket fetches its newest image path as the
                            // cover; a bucket with no match keeps its default uri.
                            contentResolver.query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                                            .appendQueryParameter("limit", "1").build(),
                                    arrayOf(MediaStore.Images.Media.DATA),
                                    "${MediaStore.Images.Media.BUCKET_ID}=?",
                                    arrayOf(bucket.id), "datetaken desc"
                            )?.use {
                                if (it.moveToNext()) {
                                    bucket.uri = "file://" + it.getString(0)
                                }
                            }
                            buckets.add(bucket)
                        }
                        // Inserted after the loop so the all-images entry sits at index 0, ahead
                        // of every album.
                        buckets.add(0, queryLocalBucket())
                        ApiResult.success(buckets)
                    } catch (e: Exception) {
                        ApiResult.failure(CMNetworkIOException(e))
                    } finally {
                        // Only the grouped cursor needs closing here; the per-bucket and count
                        // cursors are closed by use.
                        cursor?.close()
                    }
                }
            }
        }
    }
}
