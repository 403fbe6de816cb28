package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 判断消息的时间是否大于等于[old].
 */
fun AbsMessage.isNotOlderThan(old: AbsMessage?): Boolean{
    val oldTime = old?.time?:0L
    val newTime = time
    // The same uuid always passes; a null old counts as time 0.
    return old?.uuid==uuid || oldTime <= newTime
}

/**
 * The uuid an IM message has as the app's message: without dashes.
 */
fun uuidForImMessage(message: IMMessage): String = message.uuid?.replace("-", "") ?: ""
