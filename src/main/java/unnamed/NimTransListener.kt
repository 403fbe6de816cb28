/*
 * Receives send and enter events, each with a possibly null NimTransObj.
 */
package unnamed

import com.netease.play.nim.aidl.NimTransObj

interface NimTransListener {
    fun onSendEvent(transObj: NimTransObj?)

    fun onEnterEvent(transObj: NimTransObj?)
}
