/*
 * Uploads a local File, a file path or a content URI to S3 in two stages: first an upload token is
 * requested through the AwsUploader, then a widget made by the WidgetFactory sends the data using
 * the returned key and bucket. Each public entry point checks its input or fills in
 * config.filename, then launches a coroutine on the main dispatcher, which observes the token
 * result. The observer rejects any response that lacks a key or bucket. Otherwise it hands the
 * data to onFileUploaded or onUriUploaded and reports token success or failure to MonitorReporter2
 * under one tag. The suspend variants run the same flow inside suspendCoroutine, with callback
 * classes that resume the caller with a key or a URL.
 */
package com.netease.cloudmusic.core.aws

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.AwsUploadRequestMeta
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import com.netease.cloudmusic.core.iaws.FinalAwsSuccessMeta
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import unnamed.AwsProducerFactory
import unnamed.AwsUploader
import unnamed.BooleanRef
import unnamed.FileCheckException
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.MonitorReporter2
import unnamed.ResultObserver2
import unnamed.Resource
import unnamed.S3UploadCallback
import unnamed.UploadCheckException
import unnamed.ValueProvider
import unnamed.WidgetFactory
import unnamed.getFileName
import unnamed.belongFilePaths
import unnamed.isFilePath
import unnamed.isStoragePath

/**
 *
 * A robust file uploader uploading files to AWS-S3 server
 *
 * */

class AwsS3Uploader constructor(
    private val context: Context,
    private val fetch: AwsUploader = AwsRepository(),
    private val uploadFactory: WidgetFactory = AwsProducerFactory(),
    private val needQuick: ValueProvider<Boolean>? = null) : IAwsS3UploadService {
    /**
     * Log tag that the key callbacks read through their uploader reference; it is internal so
     * those classes in this module can reach it.
     */
    internal val myTag = "AwsS3Uploader"

    /**
     *
     * upload file async, the result is delivered to [callback]
     *
     * */

    override fun upload(file: File,
                        config: AwsS3UploadConfig,
                        callback: S3UploadCallback) {
        // A missing path or a directory fails here, before any token is requested, and the
        // callback gets a FileCheckException.
        if (!checkFile(file)) {
            callback?.onError(FileCheckException(file), config)
            return
        }
        // The token request starts on the main thread, where its LiveData is observed.
        GlobalCoroutineScope.instance.launch(IoDispatcher.main()) {
            requestToken(file, config, callback)
        }
    }

    /**
     *
     * upload file and suspend until the key is returned
     *
     * */

    override suspend fun uploadGetKeySync(file: File,
                                          config: AwsS3UploadConfig): AwsSuccessKey {
        // suspendCoroutine is not cancellable, so the caller stays suspended until the callback
        // resumes it with the key or an exception.
        return suspendCoroutine { cont: Continuation<AwsSuccessKey> ->
            val flag = BooleanRef()
            // The flag is shared with the callback so that only the first success or error resumes
            // the continuation; a second resume would throw IllegalStateException.
            flag.done = false
            upload(file, config, FileKeyCallback(flag, cont, this@AwsS3Uploader, file, config))
        }
    }

    /**
     * upload file and suspend until the url is returned
     *
     * */

    override suspend fun uploadGetUrlSync(file: File,
                                          config: AwsS3UploadConfig): FinalAwsSuccessMeta {
        // FileUrlCallback takes no done flag; it resumes once the URL arrives, and meta carries
        // whatever key handleSuccess stored into it.
        return suspendCoroutine { continuation: Continuation<FinalAwsSuccessMeta> ->
            val meta = FinalAwsSuccessMeta()
            upload(file, config, FileUrlCallback(continuation,
                this@AwsS3Uploader,
                file,
                config,
                meta))
        }
    }

    /**
     *
     * upload file with only string path and callback
     *
     * @param path Could be file path, or uriStr, not folder
     *
     * @param config upload config, its filename is filled in when empty
     *
     * @param callback monitor upload progress here
     *
     * */


    override fun upload(path: String,
                        config: AwsS3UploadConfig,
                        callback: S3UploadCallback) {
        // config is changed in place, so the caller's object holds the chosen filename afterwards.
        fillFileName(path, config, callback)
        // After fillFileName, a file path can still have an empty filename only when getFileName
        // threw; that error has already gone to the callback, so no token is requested.
        if (path.belongFilePaths() && config.filename.isEmpty()) {
            return
        }
        GlobalCoroutineScope.instance.launch(IoDispatcher.main()) {
            requestToken(path, config, callback)
        }
    }

    /**
     *
     * upload file with only string path and suspend until the key is returned
     *
     * @param path Could be file path, or uriStr, not folder
     *
     * @param config upload config, its filename is filled in when empty
     *
     * */

    override suspend fun uploadGetKeySync(path: String,
                                          config: AwsS3UploadConfig): AwsSuccessKey {
        return suspendCoroutine { continuation: Continuation<AwsSuccessKey> ->
            val flag = BooleanRef()
            flag.done = false
            upload(path, config, PathKeyCallback(flag, continuation, this@AwsS3Uploader, path, config))
        }
    }

    /**
     *
     *  Fill filename for file
     *
     *  @param callback receives onError when the file name of a file path cannot be read
     *
     */

    private fun fillFileName(path: String,
                             config: AwsS3UploadConfig,
                             callback: S3UploadCallback) {
        // If no filename provided in this request, then auto-generate
        val isFile = path.belongFilePaths()
        // For file paths a supplied filename is kept; only an empty one is taken from the path,
        // with a generated name as the fallback when the path gives none.
        if (isFile) {
            if (config.filename.isEmpty()) {
                try {
                    val filename = getFileName(path)
                    if (filename.isNotEmpty()) {
                        config.filename = filename
                    } else {
                        generateFileNameWithConfig(config)
                    }
                } catch (e: Exception) {
                    callback?.onError(e, config)
                    return
                }
            }
        } else {
            // For any other path the name is replaced whether or not the config already had one,
            // and any failure in the lookup is swallowed by runCatching, leaving the filename
            // unchanged.
            runCatching {
                val contentUri = Uri.parse(path)
                val localPath = getFilePathFromContentUri(contentUri)
                // The text after the last dot becomes the extension, so a resolved path ending in
                // photo.png gives the current milliseconds plus ".png"; a null path falls back to
                // a generated name.
                val split = localPath?.split(".")
                val name = split?.last()
                if (name != null && name.isNotEmpty()) {
                    config.filename = System.currentTimeMillis().toString() + "." + name
                } else {
                    generateFileNameWithConfig(config)
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun generateFileNameWithConfig(config: AwsS3UploadConfig) {
        // The type serves as the extension, except that "image" maps to jpg: type "image" gives
        // "<millis>.jpg" and type "mp4" gives "<millis>.mp4".
        config.filename = if ("image" == config.type) {
            System.currentTimeMillis().toString() + ".jpg"
        } else {
            System.currentTimeMillis().toString() + "." + config.type
        }
    }

    /**
     * Path variant of the token request: once the response passes the check, it sends the path
     * through the private upload overload, which chooses a file or URI transfer.
     */
    private fun requestToken(path: String,
                             config: AwsS3UploadConfig,
                             callback: S3UploadCallback) {
        val meta = AwsUploadRequestMeta(config)
        val token = fetch.requestUpload(meta)
        token.observeForeverOnce(object : ResultObserver2<AwsUploadRequestMeta, AwsUploadResponseMeta>() {
            override fun onError(el: Resource<AwsUploadRequestMeta, AwsUploadResponseMeta>?) {
                super.onError(el)
                // Token errors reach the callback as an UploadCheckException built from the
                // resource data and are logged under aws_token_monitor.
                callback?.onError(UploadCheckException(el?.data), config)
                MonitorReporter2.logFailure(el?.error, "aws_token_monitor")
            }

            override fun onData(param: AwsUploadRequestMeta, data: AwsUploadResponseMeta) {
                super.onData(param, data)
                // A response with no key or no bucket counts as a failure: the callback gets an
                // UploadCheckException and nothing is uploaded.
                if (data.key == null || data.key.isNullOrEmpty() || data.bucket.isNullOrEmpty()) {
                    callback?.onError(UploadCheckException(data), config)
                    MonitorReporter2.logFailure(UploadCheckException(data), "aws_token_monitor")
                    return
                }
                upload(path,
                    data,
                    config,
                    callback)
                // Here success is logged after upload returns, while the File variant below logs
                // it before handing off.
                MonitorReporter2.logSuccess("aws_token_monitor")
            }
        })
    }

    /**
     * File variant of the token request; it skips path handling and passes the File straight to a
     * new widget.
     */
    private fun requestToken(file: File, config: AwsS3UploadConfig, callback: S3UploadCallback) {
        val meta = AwsUploadRequestMeta(config)
        val token = fetch.requestUpload(meta)
        token.observeForeverOnce(object : ResultObserver2<AwsUploadRequestMeta, AwsUploadResponseMeta>() {
            override fun onError(el: Resource<AwsUploadRequestMeta, AwsUploadResponseMeta>?) {
                super.onError(el)
                callback?.onError(UploadCheckException(el?.data), config)
                MonitorReporter2.logFailure(el?.error, "aws_token_monitor")
            }

            override fun onData(param: AwsUploadRequestMeta, data: AwsUploadResponseMeta) {
                super.onData(param, data)
                if (data.key == null || data.key.isNullOrEmpty() || data.bucket.isNullOrEmpty()) {
                    callback?.onError(UploadCheckException(data), config)
                    MonitorReporter2.logFailure(UploadCheckException(data), "aws_token_monitor")
                    return
                }
                MonitorReporter2.logSuccess("aws_token_monitor")
                // Each upload creates its own widget from the factory, built with the context, the
                // fetch repository and the needQuick provider.
                uploadFactory.createWidget(context, fetch, needQuick).onFileUploaded(file, data, config, callback)
            }
        })
    }

    /**
     * Checks isFilePath before isStoragePath, in the same order as the private upload overload, so
     * a path matching both is treated as a file path in both places.
     */
    private fun wrapUri(path: String): Uri {
        return if (path.isFilePath()) {
            // 文件
            Uri.parse(path)
        } else if (path.isStoragePath()) {
            Uri.fromFile(File(path))
        } else {
            Uri.parse(path)
        }
    }

    /**
     * Resolves a content URI to the path stored in its MediaStore DATA column and returns null
     * when the resolver gives no cursor.
     */
    fun getFilePathFromContentUri(
        uri: Uri): String? {
        val filePath: String?
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)

        val cursor: Cursor? = context.contentResolver.query(uri, filePathColumn, null, null, null)

        if (cursor != null) {
            filePath = try {
                // If the cursor has no rows, getString throws after moveToFirst; the finally block
                // still closes the cursor, and fillFileName's runCatching absorbs the exception.
                cursor.moveToFirst()
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            } finally {
                cursor.close()
            }
        } else {
            filePath = null
        }

        return filePath
    }

    /**
     * File paths become a File built from the parsed URI's path, or from an empty string if the
     * URI has none; storage paths become a File of the raw string; anything else goes to
     * onUriUploaded as a URI.
     */
    private fun upload(path: String,
                       meta: AwsUploadResponseMeta,
                       config: AwsS3UploadConfig,
                       callback: S3UploadCallback) {
        val uri = wrapUri(path)
        val transUtil = uploadFactory.createWidget(context, fetch, needQuick = needQuick)
        when {
            path.isFilePath() -> {
                transUtil.onFileUploaded(File(uri.path ?: ""), meta, config, callback = callback)
            }
            path.isStoragePath() -> {
                transUtil.onFileUploaded(File(path), meta, config, callback = callback)
            }
            else -> {
                transUtil.onUriUploaded(uri, meta, config, callback = callback)
            }
        }
    }

    /**
     * Only an existing file that is not a directory passes.
     */
    private fun checkFile(file: File): Boolean {
        return file.exists() && !file.isDirectory
    }

    companion object {
        const val DEFAULT_REGION = "ap-southeast-1"
    }
}
