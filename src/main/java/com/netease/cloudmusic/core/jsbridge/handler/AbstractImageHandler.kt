/*
 * Implements a JS bridge handler that takes base64 image data from a page, decodes it on the IO
 * dispatcher, writes it to a file path chosen by the subclass, and makes the image visible to the
 * gallery. When a subclass supplies both a relative path and a display name, Android Q and later
 * copy the file into MediaStore under DCIM and delete the local copy. Otherwise a media scan is
 * requested for the file where it was written. Results go back through the bridge as status codes.
 */
package com.netease.cloudmusic.core.jsbridge.handler

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import unnamed.BaseBridgeHandler
import unnamed.TrapGroup
import unnamed.MediaScanner
import unnamed.TextDataCollector

abstract class AbstractImageHandler(dispatcher: JSBridgeDispatcher) : BaseBridgeHandler(dispatcher) {


    /**
     * This and getDisplayName must both be non-null for the MediaStore copy to be tried; the value
     * is appended after "DCIM/" in RELATIVE_PATH.
     */
    open fun getRelativePath(): String? {
        return null
    }

    open fun getDisplayName(): String? {
        return null
    }

    /**
     * Pages reach SaveHandler through the bridge method name saveToPhotosAlbum.
     */
    override fun registerHandlers() {
        handlerClasses["saveToPhotosAlbum"] = SaveHandler::class.java
    }

    /**
     * Receives the decoded image bytes and must return a file path; the file is created if missing
     * and its contents are overwritten.
     */
    abstract fun resolveFilePath(data: ByteArray): String


    /**
     * Returns false when the MediaStore entry cannot be opened for writing or an IOException occurs
     * while copying. MIME type is always image/JPEG, whatever the bytes hold.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun copyToMediaStore(context: Context, originalPath: String, displayName: String): Boolean {
        val originalFilePath = originalPath
        val contentValues = ContentValues()
        //自定义插入uri的文件名
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/${getRelativePath()}")
        // 告知系统需要保存的文件格式
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG")
        // 获得指向 EXTERNAL_CONTENT_URI 的 uri
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // 拿到contentResolver
        val contentResolver = context.contentResolver
        // 通过 contentResolver 一并将uri插入数据库，获得已插入的 uri
        val insertedUri = contentResolver.insert(uri, contentValues)

        var originalFileInputStream: FileInputStream? = null
        var outputStream: OutputStream? = null
        try {
            // 创建原始文件的输入流
            originalFileInputStream = FileInputStream(File(originalFilePath))
            // 通过 contentResolver 拿到 insertUri 对应文件的 outputStream
            outputStream = if (insertedUri != null) contentResolver.openOutputStream(insertedUri) else null
            // Returning here still runs the finally block, which closes the input stream that was
            // already opened.
            if (outputStream == null) return false
            // 拷贝文件（文件流的读写）
            if (outputStream != null) {
                val buf = ByteArray(8192)
                var len: Int
                // Copies in 8192-byte chunks until read returns -1; a 20,000-byte file takes
                // writes of 8192, 8192 and 3616 bytes.
                while (originalFileInputStream.read(buf).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                    outputStream.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                originalFileInputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return true
    }

    /**
     * Declared inner so it can call the outer handler's hooks, resolveFilePath and
     * copyToMediaStore.
     */
    inner class SaveHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        /**
         * "data" is base64 text. If a TrapGroup is pending for callbackId, its decoded value
         * replaces it, and a non-String result counts as no data (500). A missing "data" key
         * throws JSONException and is answered with 400.
         */
        override fun invokeLegacy(params: JSONObject?, callbackId: Long, callbackName: String?) {
            try {
                var data = params?.getString("data")
                data = if (data != null) {
                    val dataReceiver = pendingCalls?.get(callbackId)
                    if (dataReceiver != null) dataReceiver.decode(data) as? String else data
                } else {
                    null
                }
                if (data != null) {
                    // Without a fragment or an activity, the call returns without sending any
                    // callback.
                    val fragment = bridge.fragment ?: return
                    if (bridge.activity == null) return
                    // The work is bound to the fragment's view lifecycle, so the coroutine is
                    // cancelled when that view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        val result = withContext(Dispatchers.IO + CoroutineName("jsbridge_save_image")) {
                            val bytes = try {
                                // Flag 0 is Base64.DEFAULT; malformed text throws
                                // IllegalArgumentException, which makes the result false and leads
                                // to a 500 reply.
                                Base64.decode(data, 0)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                                return@withContext false
                            }
                            var result = false
                            try {
                                val file = File(resolveFilePath(bytes))
                                if (!file.exists()) {
                                    file.createNewFile()
                                }
                                FileOutputStream(file).use {
                                    it.write(bytes)
                                }
                                val displayName = getDisplayName()
                                val relativePath = getRelativePath()
                                // The MediaStore branch is taken only when both naming hooks
                                // return values.
                                if (relativePath != null && displayName != null) {
                                    var copyResult = false
                                    // Below Android Q, copyResult stays false, so the file is kept
                                    // and scanned in place.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        copyResult = copyToMediaStore(bridge.activity, file.absolutePath, displayName)
                                    }
                                    // After a successful copy the local file is no longer needed;
                                    // a delete failure is only printed, and the save still counts
                                    // as success.
                                    if (copyResult) {
                                        runCatching {
                                            file.delete()
                                        }.onFailure {
                                            it.printStackTrace()
                                        }
                                    } else {
                                        MediaScanner().scanFile(file.absolutePath, bridge.activity)
                                    }
                                } else {
                                    // Without both names, the file stays where resolveFilePath put
                                    // it, and a system scan broadcast is sent for its file URI.
                                    ApplicationWrapper.getInstance().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                                }
                                result = true
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            return@withContext result
                        }
                        // Answers with code 200 when saved and 500 when the data was not valid
                        // base64 or writing threw an IOException.
                        if (result) {
                            bridge.sendErrorCallback(200, callbackId, callbackName)
                        } else {
                            bridge.sendError(500, callbackId, callbackName)
                        }
                    }
                } else {
                    // Reached when params is null or a pending receiver decoded the data to
                    // something other than a String.
                    bridge.sendError(500, callbackId, callbackName)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                bridge.sendError(400, callbackId, callbackName)
            }
        }

        /**
         * Replaces each entry of dataInfos with a new TextDataCollector under the same key.
         */
        override fun onCallStarted(dataReceiver: TrapGroup) {
            val dataInfos = dataReceiver.dataInfos
            for (entry in dataInfos) {
                dataReceiver.putDataInfo(entry.key, TextDataCollector())
            }
        }

        /**
         * Lists the external storage read and write permissions for this handler.
         */
        override fun getRoutes(): MutableList<String> =
            mutableListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
    }
}
