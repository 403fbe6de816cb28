/*
 * Turns a TextInputState into a SharePhotoContent that holds one decoded bitmap, with the
 * description as its caption. If imageUrl is non-empty and the activity is a FragmentActivity, the
 * file is downloaded first and the downloaded path is decoded; otherwise the local imagePath is
 * decoded directly. A failed download or decode reaches handleShare as code 2.
 */
package com.netease.cloudmusic.live.overseas.fb.handler

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.facebook.share.model.ShareContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.netease.cloudmusic.live.overseas.ShareFileDownloader
import unnamed.FacebookCodedException
import unnamed.MediaType2
import unnamed.ShareHandler
import unnamed.TextInputState

class ImageShareHandler(private val activity: Activity) : ShareHandler() {

    /**
     * Content URIs are decoded through the ContentResolver, using ImageDecoder on API 28 (P) and
     * above and the MediaStore call below that; any other path is read as a file. runCatching
     * turns a thrown exception into null, so a throw and a null decode both end in code 2.
     */
    private fun decodeAndShare(
        context: Context,
        path: String,
        content: TextInputState,
        handleShare: (ShareContent<*, *>?, FacebookCodedException?) -> Unit) {
        val photoBuilder = SharePhoto.Builder()
            .setCaption(content.desc)
            .setUserGenerated(true)

        val parse = Uri.parse(path)

        val bitmap = runCatching { if (parse.scheme == ContentResolver.SCHEME_CONTENT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, parse)
                ImageDecoder.decodeBitmap(source)
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(context.contentResolver, parse)
            }
        } else {
            BitmapFactory.decodeFile(path)
        } }.getOrNull()
        if (bitmap == null) {
            handleShare(null, FacebookCodedException(2, "图片保存失败"))
            return
        }

        photoBuilder.setBitmap(bitmap)
        val photo = photoBuilder.build()

        // The built content holds exactly one photo.
        val result = SharePhotoContent.Builder()
            .addPhoto(photo)
            .build()

        handleShare(result, null)
        bitmap.recycle()
    }


    override fun handle(
        content: TextInputState,
        handleShare: (ShareContent<*, *>?, FacebookCodedException?) -> Unit
    ) {
        val imageUrl = content.imageUrl
        // The URL takes priority over imagePath; if the activity is not a FragmentActivity,
        // control falls through to imagePath even when a URL is set.
        if (!imageUrl.isNullOrEmpty()) {
            if (activity is FragmentActivity) {
                ShareFileDownloader.download(imageUrl,
                    MediaType2.IMAGE,
                    {
                        decodeAndShare(activity, it, content, handleShare)
                    }, {
                        handleShare(
                            null, FacebookCodedException(
                                2,
                                "图片保存失败"
                            )
                        )
                    })
                // Returns here so the local imagePath is not also decoded after the download has
                // started.
                return
            }
        }

        val imagePath = content.imagePath
        // If neither source is usable, it returns without calling handleShare.
        if (imagePath.isNullOrEmpty()) {
            return
        }

        decodeAndShare(activity, imagePath, content, handleShare)

    }
}
