package unnamed

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Carries only the message whose image upload failed, without file data.
 */
data class ImageUploadFailData(val msg: IMMessage) : INoProguard
