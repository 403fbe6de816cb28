/*
 * Turns a picked image URI into a local file with its MD5, and uploads images that are sent to S3
 * storage, reporting each result through LiveData. A string written to urlLiveData is resolved on
 * the IO dispatcher: file URIs are used by their path, and content URIs are first copied into a
 * cache file. The MD5 is then computed and an ImageChooseData is posted on the main dispatcher. An
 * ImageMsgSendData written to sendLiveData starts an upload. Success posts an
 * ImageUploadSuccessData that includes the remote URL, and failure posts the original message to
 * uploadFailLiveData. Both inputs are observed forever from init, so the observers last as long as
 * the view model.
 */
package com.netease.bae.message.impl.input

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.observeForeverNonNull
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.utils.ToastHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.UploadCallback
import unnamed.BaseViewModel
import unnamed.ChatEventData
import unnamed.ContentUriChecker
import unnamed.FileMd5Calculator
import unnamed.IoDispatcher
import unnamed.MessageStringIds
import unnamed.ServiceLocator
import unnamed.UploadEndpoints

class ImageUploadViewModel : BaseViewModel() {

    private val TAG = ImageUploadViewModel::class.java.simpleName


    /**
     * Input for picking an image. Null and empty strings are ignored.
     */
    val urlLiveData = MutableLiveData<String>()

    val uploadSuccessLiveData = MutableLiveData<ImageUploadSuccessData>()
    val chooseLiveData = MutableLiveData<ImageChooseData>()
    val uploadFailLiveData = MutableLiveData<ChatEventData>()

    val sendLiveData = MutableLiveData<ImageMsgSendData>()

    init {
        urlLiveData.observeForeverNonNull {
            if (!it.isNullOrEmpty()) {
                viewModelScope.launch(IoDispatcher.io()) {
                    try {
                        val uri = Uri.parse(it)
                        // content URIs are first copied into a cache file
                        val file = if (!ContentUriChecker.isContentUri(uri)) {
                            File(Uri.parse(it).path ?: "")
                        } else {
                            // The copy runs on the IO dispatcher, and this coroutine waits for the
                            // file before hashing it.
                            viewModelScope.async(IoDispatcher.io()) {
                                uriToFile(uri)
                            }.await()
                        }
                        // A null file gives an empty MD5, and then nothing is posted below.
                        val md5 = file?.let { FileMd5Calculator.calculateMd5(it) } ?: ""
                        // This is launched as a child of the IO coroutine so that chooseLiveData
                        // is set from the main dispatcher.
                        launch(IoDispatcher.main()) {
                            file?.also {
                                chooseLiveData.setValueOrPost(ImageChooseData(it, md5))
                            }
                        }
                    } catch (e: Throwable) {
                        // Any throw from parsing, copying or hashing ends up here. The stack trace
                        // is printed and a retry toast is shown.
                        e.printStackTrace()
                        ToastHelper.showToast(MessageStringIds.image_loadFailedAndRetry)
                    }
                }
            }
        }

        // Every value written starts a new upload, even if the same data is sent twice.
        sendLiveData.observeForeverNonNull {
            uploadImage(it)
        }
    }

    /**
     * Returns null if the resolver gives no stream. The caller then posts nothing and shows no
     * toast. If the copy throws, the error is logged and rethrown to the caller.
     */
    private fun uriToFile(uri: Uri): File? {
        var inputStream: InputStream? = null
        try {
            // A null stream returns null right away; the finally block still runs and closes
            // nothing.
            inputStream = ApplicationWrapper.getInstance().contentResolver.openInputStream(uri) ?: return null
            return writeStreamToFile(inputStream)
        } catch (e: Exception) {
            AppLogger.log(TAG, "save image exception $e")
            throw e
        } finally {
            inputStream?.close()
        }
        return null
    }


    /**
     * Uploads the file picked earlier to the default endpoint's bucket. Both callbacks carry
     * data.message, so listeners can tell which chat message the result belongs to.
     */
    private fun uploadImage(data: ImageMsgSendData) {
        val file = data.data.file
        val fileMd5 = data.data.fileMd5
        ServiceLocator.getService(IAwsS3UploadService::class.java).upload(
            file, AwsS3UploadConfig.newBuilder().withFile(file)
                .withBucketType(UploadEndpoints.defaultEndpoint()).build(), object : UploadCallback() {
                override fun onSuccess(key: AwsSuccessKey, url: String) {
                    uploadSuccessLiveData.setValueOrPost(
                        ImageUploadSuccessData(
                            data.message,
                            file, fileMd5, url
                        )
                    )
                }

                override fun onFailure(e: Throwable?, config: AwsS3UploadConfig) {
                    uploadFailLiveData.setValueOrPost(ChatEventData(data.message))
                }
            })
    }

    @Throws(IOException::class)
    private fun writeStreamToFile(inputStream: InputStream?): File {
        if (inputStream == null) {
            throw IllegalArgumentException("Invalid inputStream: $inputStream")
        }
        // The cache file is named from the current time in milliseconds and always gets a .png
        // extension, whatever the source format.
        val temp = ApplicationWrapper.getInstance().cacheDir.absolutePath + File.separator +
                System.currentTimeMillis() + ".png"

        val file = File(temp)

        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            // The stream is copied in 1024-byte chunks until read returns -1, and the output is
            // flushed after each chunk.
            val buffer = ByteArray(1024)
            var count: Int
            while (inputStream.read(buffer).also { count = it } != -1) {
                outputStream.write(buffer, 0, count)
                outputStream.flush()
            }
            return file
        } catch (e: IOException) {
            // The partial file is removed and the error is wrapped. uriToFile logs it and rethrows
            // it, so it reaches the toast in init.
            file.delete()
            throw IOException("Error writing the inputStream into a file.", e)
        } finally {
            // Only the output stream is closed here; uriToFile closes the input.
            outputStream?.close()
        }
    }
}
