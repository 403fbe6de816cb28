/*
 * Uploads a file from a Uri under a task id with a chosen NosUploader config and reports through a
 * DownloadCallback. Four getters let callers pick audio, video, image or general presets.
 */
package unnamed

import android.net.Uri
import com.netease.cloudmusic.core.publish.base.nos.NosUploader
import java.io.File

interface UploadService {
    /**
     * Preset configs default to NosUploader constants; implementations may override each.
     */
    fun getAudioConfig(): NosUploader.UploadConfig = NosUploader.AUDIO

    fun getVideoConfig(): NosUploader.UploadConfig = NosUploader.VIDEO

    fun getImageConfig(): NosUploader.UploadConfig = NosUploader.IMAGE

    fun getCommonConfig(): NosUploader.UploadConfig = NosUploader.PACKAGE

    /**
     * compressForImg defaults to false and interceptRealUploadStart to null, so callers may leave
     * both out; quitGuard has no default and may be null.
     */
    fun uploadFile(
        taskId: String,
        uri: Uri,
        contentType: String,
        uploadConfig: NosUploader.UploadConfig,
        callBack: DownloadCallback,
        quitGuard: CancelSignal?,
        compressForImg: Boolean? = false,
        interceptRealUploadStart: ((File) -> Unit)? = null
    )
}
