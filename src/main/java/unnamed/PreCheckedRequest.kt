/*
 * Picks the video or audio unlock info from the pre-check result by request kind.
 */
package unnamed

import meta.PreCheckInfo
import meta.Request
import meta.UnlockInfo

class PreCheckedRequest(val request: Request) {
    lateinit var preCheckInfo: PreCheckInfo
    /**
     * Throws if read before preCheckInfo is assigned.
     */
    val unlockInfo: UnlockInfo?
    get() = if (request.isVideo()) {
        preCheckInfo.videoCheckInfo
    } else {
        preCheckInfo.audioCheckInfo
    }

}
