/*
 * Decides, before MineProfileFragment in MainActivity is shown, whether to route the user to an
 * invite guide page instead. prepare runs first. It checks a persisted flag and a remotely
 * configured version cutoff. It may then fetch invite data through SignViewModel and store the
 * resulting URL in inviteUrl. On every path it signals handler.onPrepared exactly once.
 * checkPermission then reads inviteUrl. An empty URL lets the flow pass; otherwise it routes to
 * the guide page. Once the server reports the campaign ended, the flag is persisted false and
 * later prepares skip the fetch.
 */
package com.netease.bae.main.invite

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.main.sign.SignViewModel
import com.netease.bae.profile.profileindex.page.MineProfileFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppVersionUtils
import unnamed.FragmentGuard
import unnamed.PreferenceProvider
import unnamed.ServiceLocator
import unnamed.SimilarConfigs

class InviteGuidePlugin : FragmentGuard() {

    /**
     * Persisted boolean under "NEED_INVITE_GUIDE", true until a response says the campaign ended.
     */
    private val needGuideStore =
        PreferenceProvider.PreferenceProperty("NEED_INVITE_GUIDE", true)
    private var needGuide by needGuideStore

    /**
     * Empty means no guide; written by prepare and read by checkPermission.
     */
    private var inviteUrl = ""

    override fun prepare(activity: FragmentActivity, handler: FragmentGuard.PreparedListener) {
        AppVersionUtils.getAppVersionCode(ApplicationWrapper.getInstance()).let { versionCode ->
            val guideVersionCode = SimilarConfigs
                .getSimilarValue("global#inviteCloseVersionCode", versionCode + 1)
            if (needGuide && versionCode < guideVersionCode) {
                val viewModel = ViewModelProvider(activity)[SignViewModel::class.java]
                // once = true so the observer reacts to a single result.
                viewModel.inviteDataSource.get("")
                    .observeDefault(activity, once = true, reportError = false, onSuccess = { el ->
                        inviteUrl = ""
                        el.data?.let { inviteInfo ->
                            if (inviteInfo.pop && inviteInfo.guideInfo != null) {
                                // The guide info is sent as JSON in the "param" query parameter of
                                // the mapped page URL.
                                inviteUrl = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_invitepacket"))
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "param", ServiceLocator.getService(INetworkService::class.java)
                                            .moshi.adapter(GuideInfo::class.java).toJson(inviteInfo.guideInfo)
                                    ).build().toString()
                            }
                            // Clears the persisted flag when end is true, so the version check
                            // branch is never entered again.
                            needGuide = !inviteInfo.end
                        }
                        handler.onPrepared()
                    }, onError = {
                        inviteUrl = ""
                        handler.onPrepared()
                    })
                // Returns so onPrepared is not also called synchronously; the async callbacks call
                // it instead.
                return
            }
        }
        handler.onPrepared()
    }

    override fun checkPermission(activity: FragmentActivity, handler: FragmentGuard.ResultCallback) {
        // With a guide URL, it routes and reports no result here.
        if (inviteUrl.isEmpty()) {
            handler.onResult(true)
        } else {
            KRouter.routeInternal(activity, inviteUrl)
        }
    }

    override fun cancel() {
    }

    override fun dispose() {
    }

    override fun getActivityClass(): Class<out FragmentActivity> {
        return MainActivity::class.java
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return MineProfileFragment::class.java
    }
}
