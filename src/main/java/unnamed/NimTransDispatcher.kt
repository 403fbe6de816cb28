package unnamed

import com.netease.play.nim.aidl.NimTransObj

/**
 * Hands a session's enter and send events on to the listeners added to it.
 */
interface NimTransDispatcher {

    fun onEnterEvent(msg: NimTransObj)

    fun onSendEvent(msg: NimTransObj)

    fun add(delegate: NimTransListener, onlyConsume: Boolean)
}
