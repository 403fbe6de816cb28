package unnamed

import com.netease.bae.message.impl.input.AudioMsgData

/**
 * Takes a recorded voice message once it is made, so that its audio can be uploaded.
 */
interface AudioMsgCallback {
    fun onAudioMsg(audioMsgData: AudioMsgData)
}
