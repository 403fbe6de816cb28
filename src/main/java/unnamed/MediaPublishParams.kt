/*
 * Supplies upload configurations for audio, image and video publishing. Each builds a
 * NosUploader.UploadConfig from the matching NosUploader preset, labelled with its media type. It
 * passes the preset's bucket twice, its domain twice, and null as the last argument.
 */
package unnamed

import com.netease.cloudmusic.core.publish.abroad.BasePublishParams
import com.netease.cloudmusic.core.publish.base.nos.NosUploader

class MediaPublishParams(private val configProvider: PublishProvider) :
    BasePublishParams(configProvider) {
    override fun createAudioParams(): NosUploader.UploadConfig = NosUploader.AUDIO.run {
        NosUploader.UploadConfig(
            "audio", bucket, bucket, domain, domain, null
        )
    }

    override fun createImageParams(): NosUploader.UploadConfig = NosUploader.IMAGE.run {
        NosUploader.UploadConfig(
            "image", bucket, bucket, domain, domain, null
        )
    }

    override fun createVideoParams(): NosUploader.UploadConfig = NosUploader.VIDEO.run {
        NosUploader.UploadConfig(
            "video", bucket, bucket, domain, domain, null
        )
    }

}
