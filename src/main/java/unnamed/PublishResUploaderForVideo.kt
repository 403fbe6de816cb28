package unnamed

import android.net.Uri
import android.text.TextUtils
import com.netease.cloudmusic.core.publish.base.upload.PublishResBaseUploader
import java.io.File

/**
 * Uploads a draft's video through the business's UploadService with its video config, the way the
 * audio uploader does for voice.
 */
class PublishResUploaderForVideo(provider: PublishProvider) : PublishResBaseUploader(provider) {

    private val uploader: UploadService by lazy { provider.uploader }
    private val mimeType = "video/mp4"

    override fun startUpload(taskId: String, uri: Uri) {
        uploader.uploadFile(taskId, uri, mimeType, uploader.getVideoConfig(), object : DownloadCallback {
            override fun onProgress(progress: Float, total: Float) {
                handleUploadProgress(progress, total)
            }

            override fun onComplete(file: File, paramHolder: ParamHolder?) {
                handleUploadSuccess(paramHolder)
            }

            override fun onError(status: Int, throwable: Throwable?) {
                handleUploadFailure(status, "uploadResult.first:" + throwable?.message)
            }
        }, cancelCheck) {
            // A copy made for the upload is a temporary file of the task.
            if (!TextUtils.equals(it.path, uri.path)) handleTempFile(it.absolutePath)
        }
    }
}
