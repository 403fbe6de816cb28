/*
 * Answers a WebView file-input request by asking the host for camera and storage permissions, then
 * opening a system chooser that adds a camera entry when the accepted type is image, audio or
 * video. The pending ValueCallback waits in a field between the launch and onActivityResult, and a
 * new request first answers the old one with null. Camera output goes to a MediaStore row on
 * Android 10+ or to a temp file whose path is saved, and the result handler reads whichever fits
 * the running version. Picked or captured items reach the WebView as file: Uris.
 */
package com.netease.cloudmusic.live.hybrid.webview.helper

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.utils.CompatibleUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.ActivityResultHandler2
import unnamed.LiveWebViewConfig
import unnamed.StringResIds
import com.facebook.common.util.UriUtil

/**
 * Handles <input type="file"> in-WebView and
 * camera capture, using FileProvider on Android 7.0+ and a MediaStore entry on Android 10+.
 *
 * Lifecycle:
 *   1. JS triggers file input → onShowFileChooser() requests the permissions
 *   2. openFileChooser() creates intents and calls config.host.startActivityForResult()
 *   3. Result arrives via onActivityResult(requestCode=10006)
 *   4. Result routed to WebView via filePathCallback.onReceiveValue(uris)
 */
class FileChooserClient(
    private val config: LiveWebViewConfig,
) : WebChromeClient(), ActivityResultHandler2 {

    /**
     * Holds the WebView's callback between openFileChooser and onActivityResult; it is cleared
     * before being invoked, so a later result for code 10006 finds nothing to answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>?>? = null
    /**
     * MediaStore row the camera writes into on Android 10+; read back and cleared in
     * onActivityResult.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Set by createImageFile to a "file:"-prefixed absolute path; read only for camera results
     * below Android 10.
     */
    private var cameraImagePath = ""

    // ── WebView callback override ─────────────────────────────────────────────

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>?>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Without a host callback nothing can grant permissions, so the request is answered with
        // null at once.
        val cb = config.hostCallback
        if (cb != null) {
            val permissions = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // openFileChooser runs only inside this lambda, so the chooser opens only when the
            // host invokes it.
            cb.requestPermissions(permissions) {
                openFileChooser(filePathCallback, fileChooserParams)
            }
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        // Returning true tells WebView this client takes charge of the callback, even when it was
        // already answered with null above.
        return true
    }

    // ── Core file-chooser logic ───────────────────────────────────────────────

    private fun openFileChooser(
        callback: ValueCallback<Array<Uri>?>?,
        params: FileChooserParams?,
    ) {
        // With no activity the request is answered with null before the stored callback is
        // replaced, so any earlier callback stays pending.
        val act = config.activity ?: run { callback?.onReceiveValue(null); return }
        // Only the first accept type is examined; a missing or empty array gives "", which selects
        // the generic content picker.
        val acceptType = params?.acceptTypes?.getOrElse(0) { "" } ?: ""

        // An earlier request still waiting is answered with null first; exceptions thrown by it
        // are logged and ignored.
        filePathCallback?.let {
            // Cancel the pending callback before replacing it
            try {
                it.onReceiveValue(null)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        filePathCallback = callback

        // ── Camera capture intent ──────────────────────────
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera target is prepared only when a camera app resolves; otherwise the intent
        // carries no EXTRA_OUTPUT.
        if (takePictureIntent.resolveActivity(act.packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // A failed temp file aborts the whole chooser, not just the camera entry, and the
            // WebView receives null.
            if (photoFile == null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                return
            }
            // Android 10+ gets a new MediaStore row (possibly null), 7.0+ a FileProvider content
            // Uri with a write grant for the camera app, older versions a raw file Uri.
            val photoUri: Uri? = when {
                CompatibleUtils.isQAndUp() -> {
                    insertImageUri(act).also { cameraImageUri = it }
                }

                CompatibleUtils.isNAndUp() -> {
                    val authority = act.getString(StringResIds.fileProviderAuthority)
                    FileProvider.getUriForFile(act, authority, photoFile).also {
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
                }

                else -> Uri.fromFile(photoFile)
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }

        // ── Content chooser intent ─────────────────────────────────────────────
        val intentList = mutableListOf<Intent>()
        val contentChooserIntent: Intent

        if (!isMediaAcceptType(acceptType)) {
            contentChooserIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
            }
        } else {
            contentChooserIntent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            }
            intentList.add(takePictureIntent)
        }

        val chooserIntent = Intent.createChooser(contentChooserIntent, null)
        // EXTRA_INITIAL_INTENTS is always set, as an empty array when no camera entry applies.
        if (intentList.isNotEmpty()) {
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toTypedArray()
            )
        } else {
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                emptyArray<Intent>()
            )
        }

        // 10006 must match the check in onActivityResult, where the result arrives through the
        // host.
        config.host.startActivityForResult(chooserIntent, 10006)
    }

    // ── ActivityResultHandler2 ────────────────────────────────────────────────

    override fun onActivityResult(
        dispatcher: JSBridgeDispatcher,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean {
        // Returns false for other request codes, leaving them unhandled here.
        if (requestCode != 10006) return false

        // Without an activity or a pending callback the result is not consumed, and any stored
        // callback stays in place.
        val act = config.activity ?: return false
        val cb = filePathCallback ?: return false

        var uris: Array<Uri>? = null
        filePathCallback = null

        // Cancelled or failed results skip this block, so the WebView receives null.
        if (resultCode == Activity.RESULT_OK) {
            // A successful result with no data URI is treated as a camera capture.
            if (data == null || data.data == null) {
                // Came from camera capture
                if (CompatibleUtils.isQAndUp()) {
                    // The MediaStore row is mapped to its file path; the row reference is cleared
                    // whether or not that works.
                    uris = resolveFilePath(act, cameraImageUri)?.let { arrayOf(it) }
                    cameraImageUri = null
                } else if (cameraImagePath.isNotEmpty()) {
                    // Below Android 10 the "file:" path saved by createImageFile is reused.
                    Uri.parse(cameraImagePath)?.let { uris = arrayOf(it) }
                }
            } else {
                // For a picker result the returned Uri is mapped to a real file path; if that
                // fails, uris stays null.
                data.dataString?.let { dataStr ->
                    resolveFilePath(act, Uri.parse(dataStr))?.let { uris = arrayOf(it) }
                }
            }
            filePathCallback = null
        }

        try {
            // The callback receives either null or a one-element array, because multiple selection
            // is never requested.
            cb.onReceiveValue(uris)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return true
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun isMediaAcceptType(acceptType: String): Boolean =
        !TextUtils.isEmpty(acceptType) && (acceptType.contains("image/")
                || acceptType.contains("audio/") || acceptType.contains("video/"))

    /**
     * Creates a uniquely named JPEG in the public Pictures directory and records its path in
     * cameraImagePath as a side effect; throws IOException if creation fails.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        @Suppress("DEPRECATION")
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The mkdirs result is ignored; createTempFile throws if the directory is still missing.
        storageDir.mkdirs()
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        cameraImagePath = "file:${image.absolutePath}"
        return image
    }

    /**
     * Inserts an empty image row into external storage when it is mounted, else internal storage;
     * the camera fills it through EXTRA_OUTPUT.
     */
    private fun insertImageUri(context: Context): Uri? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()
            )
        } else {
            context.contentResolver.insert(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues()
            )
        }
    }

    /**
     * Converts a Uri to a file: Uri, returning null when neither the resolver lookup nor the
     * fallback yields a path.
     */
    private fun resolveFilePath(context: Context, uri: Uri?): Uri? {
        if (uri == null) return null
        val filePath: String = try {
            UriUtil.getRealPathFromUri(context.contentResolver, uri) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Fallback: use the uri's own path if filePath is empty and that path contains 'storage'
        val finalPath = if (TextUtils.isEmpty(filePath)) {
            val pathFallback = uri.path
            // Example: the path /storage/emulated/0/a.jpg becomes file:/storage/emulated/0/a.jpg,
            // while a path without "storage" yields null.
            if (pathFallback != null && pathFallback.contains("storage")) {
                pathFallback
            } else ""
        } else {
            filePath
        }
        return if (finalPath.isNotEmpty()) Uri.parse("file:$finalPath") else null
    }
}
