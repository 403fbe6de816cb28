/*
 * Downloads an image from a URL into a cache directory and makes it available as a gallery image.
 * saveImage builds a DownloadEntity and starts a download task. Under scoped storage, a successful
 * download is copied into MediaStore by saveToGallery on an IO coroutine, and the cached file is
 * then deleted. Otherwise the downloaded path is reported and passed to MediaScanner. The onSaved
 * and onError callbacks and optional toasts report the outcome.
 */
package com.netease.appcommon.file

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.network.model.DownloadEntity
import com.netease.cloudmusic.network.model.DownloadResult
import com.netease.cloudmusic.utils.NeteaseCrashHandlerUtils
import com.netease.cloudmusic.utils.ToastHelper
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import unnamed.AbstractDownloadTask
import unnamed.CacheDirs
import unnamed.IoDispatcher
import unnamed.MediaScanner
import unnamed.MediaUriHelper
import unnamed.RequestFactory
import unnamed.StringResourceIds

class ImageSaver {

    /**
     * Copies the file at path into a new MediaStore image row in 4 KB chunks and gives the row's
     * content URI to onSaved. If insert returns null or no output stream opens, the loop is
     * skipped and neither a callback nor a toast fires.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveToGallery(
        context: Context,
        path: String,
        name: String,
        showToast: Boolean,
        onSaved: ((String) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        val value = ContentValues()
        value.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        // The RELATIVE_PATH column exists only from Android Q, which matches the method's
        // RequiresApi level.
        value.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/HeatUp")
        value.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG")

        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver

        var inputStream: FileInputStream? = null
        var outputStream: OutputStream? = null
        var saveUri: Uri? = null
        try {
            saveUri = resolver.insert(uri, value)
            inputStream = FileInputStream(File(path))
            outputStream = if (saveUri != null) resolver.openOutputStream(saveUri) else null
            if (outputStream != null) {
                val buffer = ByteArray(1024 * 4)
                while (true) {
                    val byteCount = inputStream.read(buffer)
                    if (byteCount == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, byteCount)
                    outputStream.flush()
                }
                if (showToast) {
                    ToastHelper.showToast(StringResourceIds.common_photoSaveSuccess)
                }
                onSaved?.invoke(saveUri.toString())
            }
        } catch (e: Throwable) {
            // Deletes the partly written row so that a failed copy leaves no broken gallery entry.
            // runCatching keeps a failing delete from escaping the catch block.
            saveUri?.let { runCatching { resolver.delete(it, null, null) } }
            if (showToast) {
                ToastHelper.showToast(StringResourceIds.common_photoSaveFailed)
            }
            onError?.invoke()
            NeteaseCrashHandlerUtils.handleException(RuntimeException("save image crash", e))
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun saveImage(
        host: FragmentActivity,
        url: String,
        showToast: Boolean = true,
        onSaved: ((String) -> Unit)? = null,
        onError: (() -> Unit)? = null,
    ) {
        // Under scoped storage the file only passes through the cache before it is copied into
        // MediaStore. Otherwise the HeatUp directory is where the file stays.
        val dirKey = if (MediaUriHelper.isScopedStorage()) {
            "Cache"
        } else {
            "HeatUp"
        }
        val targetPath = CacheDirs.getDirPath(dirKey)
        var fileSuffix = "png"
        try {
            val uri = Uri.parse(url)
            val path = uri.path
            val splitPath = path?.split(".")
            // The extension is kept only when splitting the path on dots gives exactly two pieces.
            // For example, /img/a.jpg gives jpg, while /img/a.b.jpg or /img/a fall back to png.
            fileSuffix = splitPath?.takeIf { it.size == 2 }?.get(1) ?: fileSuffix
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val tempFileName = "profile_${System.currentTimeMillis()}.tmp"
        val targetFileName = "profile_${System.currentTimeMillis()}.$fileSuffix"
        val tempFile = File("$targetPath${File.separator}$tempFileName")
        val targetFile = "$targetPath${File.separator}$targetFileName"
        val entity = DownloadEntity.builder()
            .setTempFile(tempFile)
            .setDestFileDir(targetPath)
            .setDestFileName(targetFileName)
            .setUrl(url)
            .build()
        try {
            // An IllegalArgumentException thrown while creating or attaching the task goes to
            // onError and the crash handler instead of propagating.
            RequestFactory.createTask(entity, object : AbstractDownloadTask() {
                override fun onFailure(call: Call?, response: Response?, e: Exception?) {
                    if (showToast) {
                        ToastHelper.showToast(StringResourceIds.common_photoSaveFailed)
                    }
                    onError?.invoke()
                }

                override fun onResult(result: DownloadResult?, call: Call?, response: Response?) {
                    // A null result calls neither onSaved nor onError.
                    result?.also { downloadResult ->
                        if (MediaUriHelper.isScopedStorage()) {
                            // The copy runs on IoDispatcher inside the activity's lifecycleScope,
                            // so the job is tied to the activity's lifecycle. Callbacks from
                            // saveToGallery run on that IO thread.
                            host.lifecycleScope.launch(IoDispatcher.get()) {
                                val sourceFile = downloadResult.file
                                val path = sourceFile.absolutePath
                                saveToGallery(
                                    host,
                                    path,
                                    targetFileName,
                                    showToast,
                                    onSaved,
                                    onError
                                )
                                // The cached download is removed whether or not the copy
                                // succeeded, because the MediaStore row is the saved result.
                                if (sourceFile.exists()) {
                                    sourceFile.delete()
                                }
                            }
                        } else {
                            onSaved?.invoke(targetFile)
                            if (showToast) {
                                ToastHelper.showToast(StringResourceIds.common_photoSaveSuccess)
                                // The scan only runs when showToast is true, so a silent save does
                                // not reach MediaScanner here.
                                shareLocalImage(host, targetFile)
                            }
                        }
                    }
                }
            }).attachCallback()
        } catch (e: IllegalArgumentException) {
            onError?.invoke()
            NeteaseCrashHandlerUtils.handleException(RuntimeException("download exception url is $url", e))
        }
    }

    /**
     * Passes localPath to the scanFile method of a new MediaScanner. It is used after saves
     * without scoped storage.
     */
    fun shareLocalImage(context: Context, localPath: String) {
        MediaScanner().scanFile(localPath, context)
    }
}
