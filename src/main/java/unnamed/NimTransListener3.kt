package unnamed

import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

interface NimTransListener3 {
    /**
     * Both arguments are nullable, so implementations must handle a missing object or callback.
     */
    fun dispatch(transObj: NimTransObj?, cb: NimTransCallback?)
}
