package unnamed

import com.netease.live.im.recall.upload.AwsRecallUpload
import com.netease.live.im.recall.upload.HomeRecallUpload
import com.netease.live.im.recall.upload.RecallUploadConfig

class RecallUploaderFactory {

    companion object {

        /**
         * A null config gives no uploader. Any upload type other than HOME or ABROAD falls back to
         * HomeRecallUpload.
         */
        fun createUploader(config: RecallUploadConfig?): FileLabeler? {
            if (config == null) return null
            return when (config.uploadType) {
                RecallUploadType.HOME -> HomeRecallUpload(config)
                RecallUploadType.ABROAD -> AwsRecallUpload(config)
                else -> {
                    HomeRecallUpload(config)
                }
            }
        }
    }
}
