package unnamed

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Carries the message whose upload or send failed, so that it can be stored as failed.
 */
data class ChatEventData(val msg: IMMessage) : INoProguard
