package unnamed

import com.netease.play.nim.aidl.NimTransObj

/**
 * Reads the outcome the NIM service reports for SDK events (init complete, database open): the
 * "value" extra.
 */
object NimResultChecker {
    fun isResultOk(obj: NimTransObj?): Boolean {
        return obj?.extras?.get("value") == true
    }
}
