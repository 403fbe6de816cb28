/*
 * Sends URI requests to the party message detail screen for the UserBase stored under the
 * request's "user" field. It reports progress 200 when it opens the screen and 400 when that field
 * is missing.
 */
package unnamed

import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.live.demo.room.message.PartyMessageDetailActivity
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class PartyMessageHandler : UriHandler() {
    /**
     * Accepts every request, so a missing user is reported through the callback instead of by
     * declining the request.
     */
    override fun shouldHandle(request: UriRequest) = true

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val user = request.getField(UserBase::class.java, "user")
        if (user != null) {
            PartyMessageDetailActivity.start(
                request.context,
                user.imAccId ?: "",
                user,
                false,
                false,
                0,
                false
            )
            callback.onProgress(
                200
            )
        } else {
            callback.onProgress(
                400
            )
        }
    }
}
