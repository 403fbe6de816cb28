/*
 * Turns a TextInputState into a ShareVideoContent that points at a local video file. A non-empty
 * videoUrl is downloaded and the resulting path is shared, and a failed download reaches
 * handleShare as code 2.
 */
package com.netease.cloudmusic.live.overseas.fb.handler

import android.net.Uri
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.netease.cloudmusic.live.overseas.ShareFileDownloader
import unnamed.FacebookCodedException
import unnamed.MediaType2
import unnamed.ShareHandler
import unnamed.TextInputState

class VideoShareHandler : ShareHandler() {


    private fun shareLocalVideo(
        uri: String,
        handleShare: (ShareContent<*, *>?, FacebookCodedException?) -> Unit
    ) {
        val video = ShareVideo.Builder().setLocalUrl(Uri.parse("file://" + uri)).build()
        val result = ShareVideoContent.Builder().setVideo(video).build()
        handleShare(result, null)
    }


    override fun handle(
        content: TextInputState,
        handleShare: (ShareContent<*, *>?, FacebookCodedException?) -> Unit
    ) {
        val videoUrl = content.videoUrl
        if (!videoUrl.isNullOrEmpty()) {
            ShareFileDownloader.download(videoUrl,
                MediaType2.VIDEO,
                {
                    shareLocalVideo(it, handleShare)
                }, {
                    handleShare(
                        null, FacebookCodedException(
                            2,
                            "图片保存失败"
                        )
                    )
                })
            // Returns here so the video is not shared a second time below.
            return
        }

        val videoPath = content.videoUrl
        if (videoPath.isNullOrEmpty()) {
            return
        }

        shareLocalVideo(videoPath, handleShare)

    }
}
