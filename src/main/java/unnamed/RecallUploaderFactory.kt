/*
 * Picks a recall uploader from the config's uploadType: a null config yields null, ABROAD gives
 * RecallAbroadUpload, and HOME or any other type gives MoyiRecallUpload.
 */
package unnamed

import com.netease.live.im.recall.upload.MoyiRecallUpload
import com.netease.live.im.recall.upload.RecallAbroadUpload
import com.netease.live.im.recall.upload.RecallUploadConfig

class RecallUploaderFactory {

    companion object {

        fun createUploader(config: RecallUploadConfig?): FileLabeler? {
            if (config == null) return null
            return when (config.uploadType) {
                UploadType.HOME -> MoyiRecallUpload(config)
                UploadType.ABROAD -> RecallAbroadUpload(config)
                else -> {
                    MoyiRecallUpload(config)
                }
            }
        }
    }
}
