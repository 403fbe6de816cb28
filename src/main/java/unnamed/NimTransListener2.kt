/*
 * Callback for received trans objects; the object passed in may be null.
 */
package unnamed

import com.netease.play.nim.aidl.NimTransObj

interface NimTransListener2 {

    fun onTransReceived(transObj: NimTransObj?)

}
