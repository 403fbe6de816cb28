/*
 * Shares media to an Instagram story by building an ADD_TO_STORY intent in a MediaShareHandler
 * subclass, and reports only failures back through notificationShareComponent. A new handler is
 * created for each share, with a MIME type picked from the share type. It fills the intent with
 * the inherited path as the interactive asset, may attach a background image taken from
 * webpageUrl, and grants Instagram read access to each URI it adds.
 */
package com.netease.cloudmusic.live.overseas.platforms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.netease.cloudmusic.R
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.FileUtils
import com.netease.cloudmusic.live.overseas.sharesheet.MediaShareHandler
import java.io.File
import unnamed.BaseShareChannel
import unnamed.notificationShareComponent
import unnamed.ShareParams
import unnamed.StringConfig

class InstagramStoryPlatform(config: StringConfig) : BaseShareChannel(config) {
    override fun doShare(activity: Activity?, params: ShareParams?) {
        if (activity != null && params != null) {
            InstagramStoryIntentBuilder(activity, params.type).shareContent(activity, params) { error ->
                error?.let {
                    this@InstagramStoryPlatform.notificationShareComponent(activity,
                            1,
                            it.code,
                            it.message)
                }
            }
        }
    }

    override fun isSupported(context: Context) = true

    override fun isAvailable(context: Context) = isInstalled(context, "com.instagram.android")
    override fun getTitle(context: Context) = "instagram"

    class InstagramStoryIntentBuilder(private val activity: Activity, type: Int) : MediaShareHandler(
        "com.instagram.android",
        if (type == 2) "image/*" else "video/*") {

        override fun prepareIntent(intent: Intent, content: ShareParams) {
            intent.action = "com.instagram.share.ADD_TO_STORY"
            val application = ApplicationWrapper.getInstance()
            intent.putExtra("source_application", application.packageName)
            intent.type = contentType
            intent.putExtra("interactive_asset_uri", path)
            // webpageUrl is reused here as the background image location; when it is null, no
            // background is attached.
            val bgPath = content.webpageUrl
            bgPath?.let {
                try {
                    val bgUri = Uri.parse(it)
                    val bgContentUri: Uri = if (bgUri.scheme == "content") {
                        bgUri
                    } else {
                        // 如果是assets路径，先复制到缓存目录再通过FileProvider共享
                        if (bgUri.scheme == "android.resource") {
                            val resName = it.split(File.separator).last()
                            val cacheBgFile = File(activity.cacheDir, resName)
                            FileUtils.saveFile(activity.assets.open(resName), cacheBgFile.path)
                            FileProvider.getUriForFile(activity,
                                    activity.getString(R.string.fileProviderAuthority),
                                    cacheBgFile)
                        } else {
                            // Any other string is treated as a file path and exposed through the
                            // app's FileProvider authority, which must cover that location or
                            // getUriForFile throws.
                            FileProvider.getUriForFile(activity,
                                    activity.getString(R.string.fileProviderAuthority),
                                    File(it))
                        }
                    }
                    intent.setDataAndType(bgContentUri, "image/*")
                    activity.grantUriPermission("com.instagram.android",
                            bgContentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The asset URI is granted even when the background step failed.
            activity.grantUriPermission("com.instagram.android",
                    path,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
