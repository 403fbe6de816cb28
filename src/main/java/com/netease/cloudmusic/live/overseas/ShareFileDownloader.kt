/*
 * Makes a media file available to share as a path. URLs whose scheme does not start with http are
 * passed straight to onSuccess, while http and https URLs are downloaded into the directory that
 * ShareManager's config gives for the media type. When the config is a ButtonActionConfig, its
 * actions bracket the download: positive before it starts, neutral on success and negative on
 * failure.
 */
package com.netease.cloudmusic.live.overseas

import android.net.Uri
import com.netease.cloudmusic.network.model.DownloadEntity
import com.netease.cloudmusic.network.model.DownloadResult
import com.netease.cloudmusic.utils.AppUtils
import java.io.File
import okhttp3.Call
import okhttp3.Response
import unnamed.AbstractDownloadTask
import unnamed.AppRuntimeException2
import unnamed.ButtonActionConfig
import unnamed.MediaType2
import unnamed.RequestFactory
import unnamed.ShareManager

object ShareFileDownloader {

    @JvmStatic
    fun download(url: String, type: MediaType2, onSuccess: ((String) -> Unit)?, onError: (() -> Unit)?) {
        // Only IMAGE and VIDEO are supported; any other type throws before anything else happens.
        var postFix = when (type) {
            MediaType2.IMAGE -> "png"
            MediaType2.VIDEO -> "mp4"
            else -> throw AppRuntimeException2()
        }
        val fileType = when (type) {
            MediaType2.IMAGE -> "Image"
            else -> "Video"
        }
        val destFileDir = ShareManager.instance.config.getValue(fileType)
        // A missing directory throws in debug builds, but in release builds returns without
        // calling either callback.
        if (destFileDir == null || destFileDir.isEmpty()) {
            if (AppUtils.isAppDebug()) {
                throw RuntimeException("must config image and video file location dir")
            } else {
                return
            }
        }
        try {
            // An extension in the URL overrides the default only when the path has exactly one
            // dot: /a/b.jpg splits into two parts and gives jpg, while /a/b.min.jpg gives three
            // parts and keeps the default.
            Uri.parse(url).path
                ?.split(".")
                ?.takeIf { it.size == 2 }
                ?.let { postFix = it[1] }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val scheme = Uri.parse(url).scheme
        // A missing scheme, or one not starting with http, skips the download and hands the URL
        // itself to onSuccess.
        if (scheme == null || !scheme.startsWith("http")) {
            onSuccess?.invoke(url)
            return
        }
        // One timestamp names both the temp file and the final file.
        val stamp = System.currentTimeMillis()
        val tempName = "share_${stamp}.temp"
        val destName = "share_${stamp}.${postFix}"
        val tempPath: String = destFileDir + File.separator + tempName

        val entity = DownloadEntity.builder()
            .setTempFile(File(tempPath))
            .setDestFileDir(destFileDir)
            .setDestFileName(destName)
            .setUrl(url)
            .build()
        ((ShareManager.instance.config as? ButtonActionConfig)?.getPositiveAction())?.invoke()
        RequestFactory.createTask(entity, object : AbstractDownloadTask() {
            override fun onResult(result: DownloadResult?, call: Call, response: Response) {
                // A null result is handled like a failure.
                if (result != null) {
                    val file = result.file
                    ((ShareManager.instance.config as? ButtonActionConfig)?.getNeutralAction())?.invoke()
                    onSuccess?.invoke(file.path)
                } else {
                    ((ShareManager.instance.config as? ButtonActionConfig)?.getNegativeAction())?.invoke()
                    onError?.invoke()
                }
            }

            override fun onFailure(call: Call, response: Response?, exception: Exception) {
                ((ShareManager.instance.config as? ButtonActionConfig)?.getNegativeAction())?.invoke()
                onError?.invoke()
            }

        }).attachCallback()

    }
}
