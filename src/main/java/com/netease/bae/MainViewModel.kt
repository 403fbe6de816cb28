/*
 * Runs the main screen's startup checks: a privacy-match prompt and a campaign redirect driven by
 * stored attribution values, a union invite popup check, and IP region recording. Each request is
 * a lazily built data source tied to viewModelScope, or for matching a lazily built API.
 * checkAndFetchCompaign fires the privacy match request right away when GlobalFlag is enabled. It
 * then goes to the IO dispatcher to decide whether to fetch a campaign path, and routes to that
 * path on the main dispatcher. A persisted "is_show_campaign_dialog" flag stops the campaign step
 * once one pass has completed.
 */
package com.netease.bae

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.period.IpRegion
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.match.privacy.PrivacyMatchActivity
import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchMeta
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.bae.user.profilecommon.CompaignRedirectApi
import com.netease.bae.user.profilecommon.UnionInviteAnchorApi
import com.netease.bae.user.profilecommon.UserApi
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.sp.get
import com.netease.cloudmusic.utils.sp.put
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionEvent
import unnamed.GlobalFlag
import unnamed.GuildInviteHandler
import unnamed.IoDispatcher
import unnamed.PreferenceProvider
import unnamed.RegionUtils
import unnamed.ResultObserver2

class MainViewModel : ViewModel() {

    // IP region check source
    private val ipRegionSource by DataSourceFactory.lazyDataSource<Any, IpRegion>(viewModelScope) {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // If getting the quick Retrofit or creating the API through it throws, runCatching falls
        // back to creating the API on the plain app Retrofit. The other API builders below use the
        // same pattern.
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java) }
            .getOrElse { retrofit.create(UserApi::class.java) }
            .ipRegion()
    }

    // Union invite anchor source
    private val unionInviteAnchorSource by DataSourceFactory.lazyDataSource(viewModelScope) { unionId: String ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, UnionInviteAnchorApi::class.java) }
            .getOrElse { retrofit.create(UnionInviteAnchorApi::class.java) }
            .checkNeedShowPopup(mapOf("unionId" to unionId))
    }

    // Campaign redirect source
    private val compaignRedirectSource by DataSourceFactory.lazyDataSource<com.netease.bae.user.meta.CompaignRequestMeta, String>(viewModelScope) { meta ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, CompaignRedirectApi::class.java) }
            .getOrElse { retrofit.create(CompaignRedirectApi::class.java) }
            .getPath(meta.toParamMap())
    }

    // Match API for privacy match
    private val matchApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, MatchApi::class.java) }
            .getOrElse { retrofit.create(MatchApi::class.java) }
    }

    // Privacy match show source
    private val privacyMatchShowSource by DataSourceFactory.lazyDataSource<PrivacyMatchShowRequest, PrivacyRoomMatchMeta>(viewModelScope) { req ->
        matchApi.showSecretRoomMatch(req.source, req.mediaSource, req.campaign)
    }

    // Check and fetch campaign
    fun checkAndFetchCompaign(context: FragmentActivity) {
        // The flag is read once, up front, so the privacy branch and the coroutine act on the same
        // value even though the coroutine later calls GlobalFlag.reset().
        val flagEnabled = GlobalFlag.enabled

        // Privacy match trigger
        if (flagEnabled) {
            // Missing attribution keys default to empty strings, and the privacy request is still
            // sent with them.
            val mediaSource = CommonPreferenceUtils.getPreference("appsflyer").get("media_source", "")
            val campaign = CommonPreferenceUtils.getPreference("appsflyer").get("compaign", "")
            val privacyRequest = PrivacyMatchShowRequest(3, mediaSource, campaign)

            ActionEvent.getInstance().doLog {
                mspm = "xhw_debug"
                putExtra("log", "注册用户，请求/secret/room/match/show")
                putExtra("mediaSource", mediaSource)
                putExtra("campaign", campaign)
            }

            // Only a result with showMatch true opens PrivacyMatchActivity. A false result does
            // nothing, and a failure is only logged.
            privacyMatchShowSource.load(privacyRequest).observeForeverDefault(
                true,
                false,
                onError = {
                    ActionEvent.getInstance().doLog {
                        mspm = "xhw_debug"
                        // The logged code is -1 when the error or its code is null.
                        putExtra("log", "/secret/room/match/show请求失败,code:${it?.code ?: -1}")
                    }
                },
                onData = { _, result ->
                    if (result.showMatch) {
                        ActionEvent.getInstance().doLog {
                            mspm = "xhw_debug"
                            putExtra("log", "/secret/room/match/show请求成功，跳转匹配页")
                        }
                        PrivacyMatchActivity.start(context, result, "强loading")
                    }
                }
            )
        }

        // Campaign redirect and record behavior
        viewModelScope.launch(IoDispatcher.io()) {
            val sp = PreferenceProvider.preferences
            // Once the flag is stored, later calls skip the campaign step entirely.
            if (sp.get("is_show_campaign_dialog", false)) {
                return@launch
            }
            val mediaSource = CommonPreferenceUtils.getPreference("appsflyer").get("media_source", "")
            val compaign = CommonPreferenceUtils.getPreference("appsflyer").get("compaign", "")
            // The flag is reset whenever it was enabled, even if the attribution values turn out
            // to be empty, so the privacy trigger is consumed by this call.
            if (flagEnabled) {
                GlobalFlag.reset()
            }
            if (flagEnabled && mediaSource.isNotEmpty() && compaign.isNotEmpty()) {
                // The flag is stored before the request, so a failed or empty response is never
                // retried on a later call.
                sp.put("is_show_campaign_dialog", true).apply()
                val meta = com.netease.bae.user.meta.CompaignRequestMeta(mediaSource, compaign)
                // The result is observed with the activity as lifecycle owner, and that happens on
                // the main dispatcher rather than on IO.
                withContext(IoDispatcher.main()) {
                    compaignRedirectSource.load(meta).observe(context, object : ResultObserver2<com.netease.bae.user.meta.CompaignRequestMeta, String>() {
                        override fun onData(param: com.netease.bae.user.meta.CompaignRequestMeta, data: String) {
                            // Routing is skipped for an activity that is finishing or destroyed,
                            // and for an empty path.
                            if (!context.isFinishing && !context.isDestroyed && data.isNotEmpty()) {
                                navigateTo(context, data)
                            }
                        }
                    })
                }
            } else {
                // This branch also stores the flag. A first pass with the flag disabled or with
                // missing attribution therefore rules out any later campaign redirect.
                sp.put("is_show_campaign_dialog", true).apply()
            }
        }
    }

    fun checkUnionInviteAnchor(unionId: String) {
        // Only non-empty ASCII alphanumeric ids are sent. For example, "abc123" is checked, while
        // "abc-1" or "" is dropped silently.
        if (unionId.matches(Regex("^[A-Za-z0-9]+$"))) {
            // On success the saved invite is cleared whatever the response holds. On error the
            // message is toasted and the invite is kept.
            unionInviteAnchorSource.load(unionId).observeForeverDefault(
                true,
                false,
                onError = { error ->
                    ToastHelper.showToast(error?.msg)
                },
                onData = { _, _ ->
                    GuildInviteHandler.clearSavedInvite()
                }
            )
        }
    }

    fun recordIpRegion() {
        if (RegionUtils.isChinaChannel()) {
            // The request takes no real input, so an empty string is passed as the load parameter.
            // The returned region records itself.
            ipRegionSource.load("").observeForeverDefault(
                true,
                false,
                onData = { _, meta ->
                    meta.recordRegion()
                }
            )
        } else {
            // Outside the China channel no request is made, and ip_china is stored as false.
            val sp = PreferenceProvider.preferences
            sp.put("ip_china", false).apply()
        }
    }

    // Routes to the mapped URL, or to the original one when no mapping exists
    private fun navigateTo(context: Context, url: String) {
        val mapped = WebUrlResolver.instance.resolveMappedUrl(url)
        val target = if (mapped.isNotEmpty()) mapped else url
        KRouter.routeInternal(context, target)
    }
}
