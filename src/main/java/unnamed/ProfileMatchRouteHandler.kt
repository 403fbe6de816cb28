/*
 * Turns a routed URI into a match request. It reads the query parameters type and beInvitedUserId
 * plus the request fields source, from, isMaskMatch and two avatar flags, builds a Request, and
 * hands it to a fresh AltPreDispatcher. The handler claims every URI, but does nothing when the
 * request's context is not a FragmentActivity.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.impl.vchat.dispatcher.AltPreDispatcher
import com.netease.bae.user.i.meta.Profile
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler
import meta.Request

class ProfileMatchRouteHandler : UriHandler() {
    override fun handleInternal(uriRequest: UriRequest, callback: ProgressCallback) {
        val context = uriRequest.context
        if (context is FragmentActivity) {
            var type = 0
            // A missing or non-numeric type makes parseInt throw; the exception is swallowed, so
            // type stays 0.
            try {
                type = Integer.parseInt(
                    uriRequest.uri.getQueryParameter("type")
                )
            } catch (e: Exception) {
            }

            val beInvitedUserId = uriRequest.uri.getQueryParameter(
                "beInvitedUserId"
            )

            val source = uriRequest.getIntField(
                "source",
                0
            )

            // from defaults to 7, and source to 0, when the request carries no such field.
            val from = uriRequest.getIntField(
                "from",
                7
            )

            val fromMatchMask = uriRequest.getBooleanField(
                "isMaskMatch",
                false
            )

            // The avatar flags become 1 or 0 because Request takes them as ints; for example,
            // selfShowPartyAvatar true gives showSelfMask 1.
            val selfShowPartyAvatar =
                if (uriRequest.getBooleanField(
                        "selfShowPartyAvatar",
                        false
                    )
                )
                    1 else 0

            val friendShowPartyAvatar =
                if (uriRequest.getBooleanField(
                        "friendShowPartyAvatar",
                        false
                    )
                )
                    1 else 0

            val dispatcher = AltPreDispatcher()
            // A missing beInvitedUserId reaches Profile.ofUid as an empty string rather than null.
            val request =
                Request(
                    type,
                    Profile.ofUid(beInvitedUserId ?: ""),
                    from,
                    source
                )
            request.fromMaskMatch = fromMatchMask
            request.showSelfMask = selfShowPartyAvatar
            request.showTargetMask = friendShowPartyAvatar
            dispatcher.start(context, request)
        }
    }

    override fun shouldHandle(uriRequest: UriRequest): Boolean {
        return true
    }
}
