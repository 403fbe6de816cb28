/*
 * Reads and writes entries of an IM message's remote extension map. getPeerInfo returns the other
 * party's nickname and avatar, taking serverExt before clientExt and picking sender or receiver
 * keys by message direction. The utility object wraps that lookup and adds writes that report
 * whether the map actually changed.
 */
package unnamed

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

fun IMMessage.getPeerInfo(): Pair2<String, String> {
    val remoteExtension = remoteExtension ?: return ("" pairOf "")
    if (remoteExtension.isEmpty()) return ("" pairOf "")

    val serverExt = remoteExtension.getMapOrNull("serverExt")
    val clientExt = remoteExtension.getMapOrNull("clientExt")
    // For an incoming message the peer is the sender; for any other direction the receiver keys
    // are read.
    val peerNick = if (direct == MsgDirectionEnum.In) "senderNickName" else "receiverNickName"
    val peerAvatar = if (direct == MsgDirectionEnum.In) "senderAvatarImgUrl" else "receiverAvatarImgUrl"

    // A value that is missing or not a String falls through to the next source and ends at an
    // empty string.
    val name = serverExt?.get(peerNick) as? String ?: clientExt?.get(peerNick) as? String ?: ""
    val avatar = serverExt?.get(peerAvatar) as? String ?: clientExt?.get(peerAvatar) as? String ?: ""
    return (name pairOf avatar)
}

object ImExtensionUtils {

    fun <V> putIfChanged(map: MutableMap<String, in Any>, key: String, input: V?): Boolean {
        // A null input never overwrites, and the result is true only when the map was written.
        if (map[key] == input || input == null) return false
        map[key] = input
        return true
    }

    fun updateExtensionIfChanged(map: MutableMap<String, in Any>, key: String, input: String?): Boolean {
        val curValue = map[key] as? String ?: ""
        if (input == null || input == curValue) {
            return false
        }

        //从首个"/"起相同的url视为未变化
        val newValidIndex = input.indexOf("/")
        // Example: current "ab/c" and input "xy/c" both reduce to "/c", so nothing is written; two
        // values without any "/" both reduce to empty and also count as unchanged.
        val newUrl = if (newValidIndex >= 0) input.subSequence(newValidIndex, input.length) else ""
        val currentValidIndex = curValue.indexOf("/")
        val currentUrl = if (currentValidIndex >= 0) curValue.subSequence(currentValidIndex, curValue.length) else ""
        if (newUrl == currentUrl) return false
        map[key] = input
        return true
    }

    fun readNameAndAvatar(message: IMMessage): Pair2<String, String> = message.getPeerInfo()
}
