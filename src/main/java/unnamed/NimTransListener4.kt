/*
 * Receives a transfer result with its chat room session, transfer object and success flag.
 */
package unnamed

import com.netease.cloudmusic.nim.ChatRoomSession
import com.netease.play.nim.aidl.NimTransObj

interface NimTransListener4 {

    fun onTransResult(session: ChatRoomSession, transObj: NimTransObj, result: Boolean);
}
