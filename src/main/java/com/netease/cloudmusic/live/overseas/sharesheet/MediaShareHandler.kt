/*
 * Shares an image or video with a target package by first downloading the media, then turning the
 * local result into a content Uri, and only then handing off to the base share flow. In
 * shareContent, the download success callback stores the Uri through setPath before it calls
 * super.shareContent. prepareIntent adds type, stream and caption only once that Uri exists, so an
 * intent prepared before a successful download carries no stream.
 */
package com.netease.cloudmusic.live.overseas.sharesheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.R
import com.netease.cloudmusic.live.overseas.ShareFileDownloader
import java.io.File
import unnamed.ErrorCodeException
import unnamed.MediaType2
import unnamed.ShareContent2
import unnamed.ShareTarget

open class MediaShareHandler(packageName: String, val contentType: String) : ShareTarget(packageName) {

    /**
     * Stays null until setPath runs, and setPath is only called after a successful download.
     */
    var path: Uri? = null
        private set

    override fun prepareIntent(intent: Intent, content: ShareContent2) {
        if (path != null) {
            intent.type = contentType
            intent.putExtra(Intent.EXTRA_STREAM, path)
            intent.putExtra(Intent.EXTRA_TEXT, content.desc)
        }
    }

    override fun shareContent(activity: Activity?, content: ShareContent2, errorCallback: ((ErrorCodeException) -> Unit)?) {
        // A null or non-FragmentActivity caller returns silently, without calling errorCallback.
        if (activity !is FragmentActivity) return
        // content type 2 is an image; anything else shares its video url
        val mediaPath = if (content.type != 2) {
            content.videoUrl
        } else content.imageUrl ?: content.imagePath
        // With no media source nothing happens: no download, no share and no error callback.
        if (mediaPath != null) {
            ShareFileDownloader.download(
                mediaPath,
                MediaType2.IMAGE,
                {
                    setPath(activity, it)
                    super.shareContent(activity, content, errorCallback)
                },
                {
                    errorCallback?.invoke(ErrorCodeException(getMediaType(), getSaveErrorMessage()))
                }
            )
        }
    }

    fun setPath(context: Context, filePath: String) {
        val uri = Uri.parse(filePath)
        // Content Uris are kept as they are; any other string, for example a plain "/sdcard/x.jpg"
        // whose scheme is null, is wrapped through FileProvider with the app's authority.
        if (uri.scheme == "content") {
            path = uri
            return
        }
        path = FileProvider.getUriForFile(context, context.getString(R.string.fileProviderAuthority),
            File(filePath))
    }

    private fun getMediaType(): Int = if (contentType == "image/*") 2 else 4

    private fun getSaveErrorMessage(): String = if (contentType == "image/*") {
        "图片保存失败"
    } else "视频保存失败"

}
