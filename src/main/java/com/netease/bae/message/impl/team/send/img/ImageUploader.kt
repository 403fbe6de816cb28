/*
 * Turns a picked image path into an uploaded image message. sendImage runs on the IO dispatcher,
 * using a file path directly or copying a content URI into a cache file, computes its MD5, then on
 * the UI thread asks ImageMessageSender for send data and uploads that file to S3. UploadCallback
 * reports the outcome through the caller's callback, with the URL on success or only the message
 * on failure. A null file, null send data or thrown exception ends the send without calling the
 * callback.
 */
package com.netease.bae.message.impl.team.send.img

import android.net.Uri

import com.netease.bae.message.impl.team.vm.ImageChooseData
import com.netease.bae.message.impl.team.vm.ImageMsgSendData
import com.netease.bae.message.impl.team.vm.ImageUploadSuccessData
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.live.im.session.runUI

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import unnamed.AwsUploadListener
import unnamed.ContentUriChecker
import unnamed.FileMd5Calculator
import unnamed.ImageMessageSender
import unnamed.ImageUploadFailData
import unnamed.ImageUploadResult
import unnamed.IoDispatcher
import unnamed.Logger3
import unnamed.ServiceLocator
import unnamed.UploadEndpoints

/**
 * 图片上传
 */
class ImageUploader(
    val scope: CoroutineScope,
    val sender: ImageMessageSender
) {

    /**
     * 上传S3
     */
    private fun uploadToS3(data: ImageMsgSendData, callback: (ImageUploadResult) -> Unit) {
        // The file and MD5 were computed in sendImage and travel inside the send data.
        val file = data.data.file
        val md5 = data.data.fileMd5

        val uploadService =
            ServiceLocator.getService(IAwsS3UploadService::class.java)
        val builder = AwsS3UploadConfig.newBuilder().withFile(file).withBucketType(UploadEndpoints.get())
        // A new UploadCallback per upload captures this message's data, file and MD5 so the result
        // maps back to the right message.
        uploadService.upload(file, builder.build(), UploadCallback(callback, data, file, md5))
    }

    /**
     * 上传S3 callback
     */
    class UploadCallback(
        private val callback: (ImageUploadResult) -> Unit,
        private val data: ImageMsgSendData,
        private val file: File,
        private val fileMd5: String
    ) : AwsUploadListener() {
        /**
         * Success pairs the message with the local file, its MD5 and the returned url.
         */
        override fun onUploadSuccess(key: AwsSuccessKey, url: String) {
            callback(
                ImageUploadResult(
                    ImageUploadSuccessData(
                        data.message, file, fileMd5, url
                    )
                )
            )
        }

        override fun onUploadFail(e: Throwable?, config: AwsS3UploadConfig) {
            // Failure carries only the message; the success part is null.
            callback(ImageUploadResult(null, ImageUploadFailData(data.message)))
        }
    }

    /**
     * 根据path发送
     */
    fun sendImage(path: String, callback: (ImageUploadResult) -> Unit) {
        scope.launch(IoDispatcher.get()) {
            try {
                val uri = Uri.parse(path)
                // Non-content URIs are treated as file paths; a URI with no path yields File(""),
                // which is not checked for existence here.
                val file = if (!ContentUriChecker.isContentUri(uri)) {
                    File(Uri.parse(path).path ?: "")
                } else {
                    // readUriFile returns null instead of throwing when the copy fails.
                    scope.async(IoDispatcher.get()) {
                        readUriFile(uri)
                    }.await()

                }
                // A null file gives an empty MD5, though the steps below skip null files anyway.
                val md5 = if (file != null) FileMd5Calculator.calculateMd5(file) else ""
                file?.let { imageFile ->
                    runUI {
                        sender.buildSendData(ImageChooseData(imageFile, md5))?.let {
                            uploadToS3(it, callback)
                        }

                    }
                }
            } catch (e: Throwable) {
                // Failures are only printed; the callback is not called.
                e.printStackTrace()
            }
        }
    }

    /**
     * 利用contentResolver打开stream并写入文件
     */
    private fun readUriFile(uri: Uri): File? {
        // Declared outside try so finally can close the stream even when copying throws.
        var inStream: InputStream? = null
        try {
            // openInputStream may return null, in which case no file is written.
            inStream =
                ApplicationWrapper.getInstance().contentResolver.openInputStream(uri)
                    ?: return null
            return writeStreamToFile(inStream)
        } catch (e: Exception) {
            Logger3.e("team", "save image exception $e")
            // Any exception, including the IOException from writeStreamToFile, becomes null.
            return null
        } finally {
            inStream?.close()
        }
    }

    /**
     * 写入文件
     */
    @Throws(IOException::class)
    private fun writeStreamToFile(inputStream: InputStream?): File {
        require(inputStream != null) { "Invalid inputStream: $inputStream" }
        // The name uses the current time in milliseconds and a .png suffix whatever the source
        // format is.
        val file = File(
            ApplicationWrapper.getInstance()
                .cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".png"
        )
        val out: FileOutputStream
        try {
            out = FileOutputStream(file)
        } catch (e: IOException) {
            //得到文件流失败，删除创建的空文件
            file.delete()
            throw IOException("Error writing the inputStream into a file.", e)
        }
        try {
            val buf = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read returns -1, flushing after each chunk.
            while (inputStream.read(buf).also { len = it } != -1) {
                out.write(buf, 0, len)
                out.flush()
            }
        } catch (e: IOException) {
            // A partly written file is deleted so no truncated image stays in the cache.
            file.delete()
            throw IOException("Error writing the inputStream into a file.", e)
        } finally {
            // Closes the output in every case; the input stream is closed by readUriFile.
            out.close()
        }
        return file
    }

}
