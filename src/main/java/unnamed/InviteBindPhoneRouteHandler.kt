/*
 * Routes every request to the bind-phone invite dialog. It stops when the invite is closed for
 * this version or the context is not a FragmentActivity. Otherwise it takes the dialog data from a
 * serialized meta in the intent extras, or builds it from query parameters when that is missing.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.invitebindphone.InviteBindPhoneDialogMeta
import com.netease.bae.user.invitebindphone.InviteBindPhoneDialog
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

/**
 * 绑定手机号弹窗路由，支持两种参数来源：
 * - Bundle：解析 param_invite_bind_phone_meta
 * - URI query：解析 title/subTitle/subTitleJumpUrl/cancelConfirmText/successJumpUrl/source
 */
class InviteBindPhoneRouteHandler : UriHandler() {

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        if (isInviteClosedByVersion()) return
        val activity = request.context as? FragmentActivity ?: return

        val bundle = request.getField(Bundle::class.java, "com.sankuai.waimai.router.activity.intent_extra", null)
        // A bundle whose meta is missing or of another type also falls back to the URI; each
        // absent query parameter becomes an empty string.
        val meta = (bundle?.getSerializable("param_invite_bind_phone_meta")
            as? InviteBindPhoneDialogMeta)
            ?: InviteBindPhoneDialogMeta(
                title = request.uri.getQueryParameter("title") ?: "",
                subTitle = request.uri.getQueryParameter("subTitle") ?: "",
                subTitleJumpUrl = request.uri.getQueryParameter("subTitleJumpUrl") ?: "",
                cancelConfirmText = request.uri.getQueryParameter("cancelConfirmText") ?: "",
                successJumpUrl = request.uri.getQueryParameter("successJumpUrl") ?: "",
                source = request.uri.getQueryParameter("source") ?: ""
            )

        InviteBindPhoneDialog.launch(activity, meta)
    }

    /**
     * Accepting every request leaves all filtering to the checks at the start of handleInternal.
     */
    override fun shouldHandle(request: UriRequest): Boolean = true
}
