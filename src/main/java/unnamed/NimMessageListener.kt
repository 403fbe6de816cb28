/*
 * Observes AbsMessage and also receives Nim command and notification objects separately.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.Observer
import com.netease.play.nim.aidl.NimTransObj

interface NimMessageListener:Observer<AbsMessage> {

    fun onNimCommand(obj: NimTransObj)

    fun onNimNotification(obj: NimTransObj)
}
