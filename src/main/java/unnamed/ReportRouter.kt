/*
 * Opens report pages by resolving a mapped URL key for each report kind and appending the target
 * identifiers as query parameters. The result is routed through KRouter with the caller's context.
 * Each call builds a fresh request and returns nothing.
 */
package unnamed

import android.content.Context
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriRequest

class ReportRouter {

    fun reportChat(context: Context, userId: String, mAccId: String) {
        // Parameters are joined with a leading '&' directly onto whatever resolveMappedUrl
        // returns, and ids are inserted verbatim without encoding.
        KRouter.route(
            UriRequest(
                context,
                WebUrlResolver.instance.resolveMappedUrl("rn_reportChat") +
                    "&beReportedUserId=$userId&imAccId=$mAccId"
            )
        )
    }

    fun reportEvent(context: Context, eventId: String, tipsOff: Boolean = false) {
        // With tipsOff set, the same report URL gets an extra tipsOff query parameter; otherwise
        // only eventId is appended.
        if (tipsOff) {
            KRouter.route(
                UriRequest(
                    context,
                    WebUrlResolver.instance.resolveMappedUrl("rn_reportEvent") +
                        "&eventId=$eventId&tipsOff=fake"

                )
            )
        } else {
            KRouter.route(
                UriRequest(
                    context,
                    WebUrlResolver.instance.resolveMappedUrl("rn_reportEvent") +
                        "&eventId=$eventId"
                )
            )
        }
    }

    fun reportUser(context: Context, userId: String, tipsOff: Boolean = false) {
        // Same tipsOff branching as reportEvent, keyed on beReportedUserId instead of eventId.
        if (tipsOff) {
            KRouter.route(
                UriRequest(
                    context,
                    WebUrlResolver.instance.resolveMappedUrl("rn_reportUser") +
                        "&beReportedUserId=$userId&tipsOff=fake"
                )
            )
        } else {
            KRouter.route(
                UriRequest(
                    context,
                    WebUrlResolver.instance.resolveMappedUrl("rn_reportUser") +
                        "&beReportedUserId=$userId"
                )
            )
        }
    }

    /**
     * Sends only beReportedUserId, as reportVideo does.
     */
    fun reportAudio(context: Context, userId: String) {
        KRouter.route(
            UriRequest(
                context,
                WebUrlResolver.instance.resolveMappedUrl("rn_reportAudio") +
                    "&beReportedUserId=$userId"
            )
        )
    }

    /**
     * Needs both ids, so the comment is identified together with its event.
     */
    fun reportComment(context: Context, eventId: String, commentId: String) {
        KRouter.route(
            UriRequest(
                context,
                WebUrlResolver.instance.resolveMappedUrl("rn_reportComment") +
                    "&eventId=$eventId&commentId=$commentId"
            )
        )
    }

    /**
     * Same parameters as reportChat, but resolved from the user-info report key.
     */
    fun reportUserInfo(context: Context, userId: String, mAccId: String) {
        KRouter.route(
            UriRequest(
                context,
                WebUrlResolver.instance.resolveMappedUrl("rn_reportUserinfo") +
                    "&beReportedUserId=$userId&imAccId=$mAccId"
            )
        )
    }

    fun reportVideo(context: Context, userId: String) {
        KRouter.route(
            UriRequest(
                context,
                WebUrlResolver.instance.resolveMappedUrl("rn_reportVideo") +
                    "&beReportedUserId=$userId"
            )
        )
    }
}
