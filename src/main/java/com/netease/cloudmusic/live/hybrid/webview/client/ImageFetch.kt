/*
 * Loads an image's encoded bytes through the Fresco pipeline and returns them to a suspended
 * caller as an in-memory stream. The subscriber copies the pooled buffer into a byte array and
 * releases the Fresco references, then resumes the coroutine with that stream, or with null on
 * failure. getMimeType maps a URL's file extension to a MIME type.
 */
package com.netease.cloudmusic.live.hybrid.webview.client

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebView
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.MainThread2

suspend fun fetchImageStream(view: WebView, url: String): InputStream? {
    // The coroutine stays suspended until one of the subscriber callbacks calls resume.
    return suspendCoroutine { cont ->
        val uri: Uri = Uri.parse(url)
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build()
        val dataSource: DataSource<CloseableReference<PooledByteBuffer>> =
            Fresco.getImagePipeline().fetchEncodedImage(imageRequest, view.context)
        dataSource.subscribe(object :
                BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

                override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                    var result: ByteArrayInputStream? = null
                    val imageReference = dataSource.result
                    if (imageReference != null) {
                        try {
                            // Bytes are copied only from a finished data source; for any other
                            // result, result stays null.
                            if (dataSource.isFinished) {
                                val buffer = imageReference.get()
                                val size = buffer.size()
                                // Copying into a heap array is needed because the pooled buffer is
                                // released when the reference is closed below.
                                val bytes = ByteArray(size)
                                buffer.read(0, bytes, 0, size)

                                result = ByteArrayInputStream(bytes)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Closing in finally returns the pooled memory even if reading the
                            // buffer throws.
                            imageReference.close()
                        }
                    }

                    if (dataSource.isFinished) {
                        // 加载完成，清理资源
                        dataSource.close()
                    }
                    cont.resume(result)
                }

                override fun onFailureImpl(failedSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                    dataSource.close()
                    // On failure the caller gets null, the same as a missing result.
                    cont.resume(null)
                }
            },
            MainThread2.EXECUTOR
        )
    }
}

fun getMimeType(url: String): String? {
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
        MimeTypeMap.getFileExtensionFromUrl(
            url
        )
    )
}
