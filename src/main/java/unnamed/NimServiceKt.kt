/*
 * INimService extensions that catch any Throwable from a call. The callback variant then reports
 * the failure as a NimTransObj with requestCode 3 and the message under "errorMessage".
 */
package unnamed

import com.netease.cloudmusic.inim.INimService
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.NimTransObj

fun INimService.runWithCallback(obj: NimTransObj?, callback: INimCallback?) {
    try {
        run(obj, callback)
    } catch (e: Throwable) {
        e.printStackTrace()
        val transObj = NimTransObj().apply {
            requestCode = 3
            putExtra("errorMessage", e.message)
        }
        callback?.onReceive(transObj)
    }
}

fun INimService.runTwoWayQuietly(obj: NimTransObj?) {
    try {
        runTwoWay(obj)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
