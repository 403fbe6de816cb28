package unnamed

import com.netease.bae.message.impl.team.vm.ImageUploadSuccessData

/**
 * The outcome of one image upload: success is set when the upload gave a url, fail otherwise.
 */
class ImageUploadResult(
    val success: ImageUploadSuccessData?,
    val fail: ImageUploadFailData? = null
)
