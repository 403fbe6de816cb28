/*
 * Saves media into the device gallery, either a local `file` Uri directly or a network Uri after
 * downloading it to a cache file. `downloadMedia` routes both cases into `saveMediaToMediaStore`.
 * That function runs `saveFile2Gallery` on the IO dispatcher and reports the outcome on the main
 * dispatcher. `saveFile2Gallery` inserts a MediaStore row, copies the bytes into it, then
 * publishes it. On Q and later it clears the pending flag; on older releases it sends a scanner
 * broadcast.
 */
package com.netease.cloudmusic.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Environment.DIRECTORY_DCIM
import android.os.Environment.DIRECTORY_PICTURES
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.model.DownloadEntity
import com.netease.cloudmusic.network.model.DownloadResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import unnamed.AbstractDownloadTask
import unnamed.DownloadRequest
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.RequestFactory

object MediaStoreUtils {


    /**
     * 下载文件
     * 1. 从网络下载，下载完成后保存到媒体库
     * 2. 本地文件 Uri.scheme(file) 直接保存到媒体库
     * */
    fun downloadMedia(
        uri: Uri,
        success: ((Uri) -> Unit)? = null, fail: (() -> Unit)? = null, mimeType: String,
        downloadProgress: ((totalTransfer: Long, downloadCount: Long, progress: Float, speed: Long) -> Unit)? = null, outPath: String = ApplicationWrapper.getInstance().cacheDir.absolutePath,
    ): DownloadRequest? {

        // Local files skip the download and return no request, so callers must accept a null
        // return even when the save succeeds.
        if (uri.scheme == "file") {
            saveMediaToMediaStore(uri, mimeType, success, fail)
            return null
        }

        val tempFileName = "profile_" + System.currentTimeMillis() + ".tmp"
        val destFileName =
            "profile_" + System.currentTimeMillis() + "." + MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(mimeType)
        val tempFilePath = outPath + File.separator + tempFileName
        // Progress is forwarded unchanged. A finished download is turned back into a `file` Uri,
        // so it takes the same save path as a local file.
        val request = RequestFactory.createTask(
            DownloadEntity.builder().setTempFile(File(tempFilePath))
                .setDestFileDir(outPath).setDestFileName(destFileName)
                .setUrl(uri.toString())
                .build(),
            object : AbstractDownloadTask() {
                override fun downloadProgress(
                    totalTransfer: Long, downloadCount: Long, progress: Float, speed: Long
                ) {
                    downloadProgress?.invoke(totalTransfer, downloadCount, progress, speed)
                }

                override fun onResult(
                    result: DownloadResult?, call: Call?, response: Response?
                ) {
                    result?.let {
                        // `Uri.fromFile` always yields the `file` scheme, which `toFile()` in
                        // `saveMediaToMediaStore` requires.
                        val uri = Uri.fromFile(it.file)
                        saveMediaToMediaStore(uri, mimeType, success, fail)
                    }
                }

                override fun onFailure(call: Call?, response: Response?, e: Exception?) {
                    fail?.let { it() }
                }
            },
        )
        // The request is returned after `attachCallback`, so the caller gets back the same object
        // that received the callbacks.
        request.attachCallback()
        return request
    }

    fun saveFile2Gallery(
        context: Context,
        isVideo: Boolean,
        uri: Uri,
        fileName: String,
        mimeType: String,
    ): Uri? {
        // `subDir` is only used as `RELATIVE_PATH` on Q and later; older releases resolve the same
        // directory constant through `getExternalStoragePublicDirectory`.
        val subDir = when (isVideo) {
            true -> "$DIRECTORY_DCIM"
            else -> "$DIRECTORY_PICTURES"
        }
        var destUri: Uri?
        val cr = context.contentResolver
        val values = ContentValues()
        var destFile: File? = null
        val fileTime = System.currentTimeMillis()
        values.apply {
            put(MediaStore.MediaColumns.TITLE, fileName)
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // `DATE_ADDED` is stored in seconds while `DATE_TAKEN` keeps milliseconds, e.g. a
            // `fileTime` of 5000123 gives 5000 and 5000123.
            put(MediaStore.MediaColumns.DATE_ADDED, fileTime / 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, subDir)
                put(MediaStore.MediaColumns.DATE_TAKEN, fileTime)
                // `IS_PENDING` = 1 keeps the item hidden from other apps while its bytes are being
                // written; it is reset to 0 after the copy succeeds.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
                destUri = cr.insert(
                    when (isVideo) {
                        true -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                        else -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    }, this
                )
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(
                    when (isVideo) {
                        true -> DIRECTORY_DCIM
                        else -> DIRECTORY_PICTURES
                    }
                )
                val dirFile = File(dir.absolutePath)
                if (!dirFile.exists())
                    dirFile.mkdir()
                val path: String = dirFile.absolutePath
                // Before Q the row points at a real path via the `DATA` column. The extension
                // comes from `isVideo` alone (.mp4 or .jpg), not from `mimeType`.
                val file = File(path, "$fileName${if (isVideo) ".mp4" else ".jpg"}")
                destFile = file
                put(MediaStore.MediaColumns.DATA, file.absolutePath)
                destUri = when (isVideo) {
                    true -> context.contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        this
                    )
                    else -> context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        this
                    )
                }
            }
        }
        // A failed insert returns null before any copy, and no row is left to clean up.
        destUri ?: return null
        try {
            // `destUri` is a `var` assigned inside the `apply` lambda, so Kotlin cannot smart-cast
            // it and the `!!` assertions are needed. The source is read through `uri.path` as a
            // plain file, so only path-backed Uris can be copied.
            context.contentResolver.openFileDescriptor(destUri!!, "w")!!.use { pfd ->
            FileOutputStream(pfd.fileDescriptor).use { out ->
            FileInputStream(File(uri.path)).use { fileInputStream ->
            val buffer = ByteArray(8 * 1024)
            var read: Int
            // Copies in 8 KiB chunks until `read` returns a non-positive value at end of stream.
            while (fileInputStream.read(buffer).also { read = it } > 0) {
                out.write(buffer, 0, read)
            }
            }
            }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Any failure during the copy deletes the half-written row, so no empty or partial
            // gallery entry remains; delete errors are swallowed.
            runCatching { cr.delete(destUri!!, null, null) }
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            with(values) {
                // Clearing `values` first makes the update send only `IS_PENDING`, without
                // rewriting the title, name and dates.
                clear()
                put(MediaStore.MediaColumns.IS_PENDING, 0)
                cr.update(destUri!!, this, null, null)
            }
        } else {
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanFileIntent.data = Uri.fromFile(destFile)
            context.sendBroadcast(scanFileIntent)
        }
        return destUri
    }

    /**
     * The media kind is chosen by `mimeType` prefix: "video/mp4" goes to the video collection
     * under DCIM, anything else such as "image/png" to images under Pictures. The display name is
     * the source file's own name.
     */
    fun saveMediaToMediaStore(
        uri: Uri,
        mimeType: String,
        success: ((Uri) -> Unit)? = null,
        fail: (() -> Unit)? = null,
    ) {
        GlobalCoroutineScope.instance.launch(IoDispatcher.io()) {
            val resultUri = saveFile2Gallery(
                ApplicationWrapper.getInstance(), mimeType.startsWith("video"), uri, uri.toFile().name, mimeType
            )
            // Whichever callback applies always runs on the main dispatcher, after the IO work has
            // finished.
            withContext(IoDispatcher.main()) {
                if (resultUri != null) {
                    success?.invoke(resultUri)
                } else {
                    fail?.invoke()
                }
            }
        }
    }
}
