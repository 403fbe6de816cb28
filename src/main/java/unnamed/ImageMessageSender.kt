package unnamed

import com.netease.bae.message.impl.team.vm.ImageChooseData
import com.netease.bae.message.impl.team.vm.ImageMsgSendData

/**
 * Turns chosen image data into send data, and takes the result of each image upload.
 */
interface ImageMessageSender {
    fun buildSendData(data: ImageChooseData): ImageMsgSendData?

    fun setSendListener(result: ImageUploadResult)
}
