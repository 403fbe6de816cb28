/*
 * Routes dispatch to sendTransObj, which requires a non-null callback.
 */
package unnamed

import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

interface NimTransListener5 : NimTransListener3 {
    fun sendTransObj(obj: NimTransObj, callback: NimTransCallback)

    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        // A null callback throws NullPointerException here, before sendTransObj is reached.
        sendTransObj(obj, callback!!)
    }
}
