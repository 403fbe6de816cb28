package unnamed

import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

interface NimTransListener3 {
    /**
     * The callback is nullable (a two-way request has none), so implementations must handle a
     * missing callback.
     */
    fun dispatch(transObj: NimTransObj, cb: NimTransCallback?)
}
