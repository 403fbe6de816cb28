package unnamed

import android.net.Uri
import unnamed.PublishUploader
import java.io.File

interface UploadService {
    /**
     * Preset configs default to PublishUploader constants; implementations may override each.
     */
    fun getAudioConfig(): PublishUploader.UploadConfig = PublishUploader.AUDIO

    fun getVideoConfig(): PublishUploader.UploadConfig = PublishUploader.VIDEO

    fun getImageConfig(): PublishUploader.UploadConfig = PublishUploader.IMAGE

    fun getCommonConfig(): PublishUploader.UploadConfig = PublishUploader.COMMON_PACKAGE

    /**
     * compressForImg defaults to false and interceptRealUploadStart to null.
     */
    fun uploadFile(
        taskId: String,
        uri: Uri,
        contentType: String,
        uploadConfig: PublishUploader.UploadConfig,
        callBack: DownloadCallback?,
        quitGuard: CancelSignal,
        compressForImg: Boolean? = false,
        interceptRealUploadStart: ((File) -> Unit)? = null
    )
}
