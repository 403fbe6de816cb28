package unnamed

import com.netease.bae.message.impl.team.vm.ImageChooseData
import com.netease.bae.message.impl.team.vm.ImageMsgSendData

/**
 * Turns chosen image data into send data, and takes a listener for send events.
 */
interface ImageMessageSender {
    fun buildSendData(data: ImageChooseData): ImageMsgSendData

    fun setSendListener(listener: ImageSendListener)
}
