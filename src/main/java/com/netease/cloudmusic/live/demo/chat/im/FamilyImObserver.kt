/*
 * While a user is logged in, this object listens to one IM notification stream and handles family
 * "memberApply" pop-ups. If a party screen is on top, it opens a mapped web page for the family.
 * Otherwise it saves the pop-up as JSON in preferences under a per-user key. Login and logout
 * events from the event center call startObserving and stopObserving. The observing flag turns
 * repeated starts into no-ops.
 */
package com.netease.cloudmusic.live.demo.chat.im

import android.net.Uri
import androidx.lifecycle.Observer
import com.netease.appcommon.topactivity.ITopActivityManager
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.event.LoginInfo
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.message.FamilyNotifyDialogMessage
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.sp.put
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import kotlinx.coroutines.launch
import unnamed.ActivityProvider
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.PreferenceProvider
import unnamed.ServiceLocator
import unnamed.UserEventObservers

object FamilyImObserver {
    /**
     * Set by startObserving and cleared by stopObserving, so a second start does not register
     * ntfObserver again while it is already attached.
     */
    private var observing = false
    /**
     * An object's init runs on its first access, so the login and logout subscriptions exist only
     * after something touches FamilyImObserver, for example startObserving.
     */
    init {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java).logout().observeNoStickyForever(::onLogout)
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java).login().observeNoStickyForever(::onLogin)
    }
    /**
     * Other NtfMessage subtypes on the stream are ignored.
     */
    private val ntfObserver = Observer<NtfMessage> {
        if (it is FamilyNotifyDialogMessage) {
            onFamilyNotify(it)
        }
    }

    private fun onFamilyNotify(familyNotifyDialogMessage: FamilyNotifyDialogMessage) {
        // Only "memberApply" is handled; any other popUpType does nothing.
        when (familyNotifyDialogMessage.popUpType) {
            "memberApply" -> {
                val topActivityManager = ServiceLocator.instance
                // The checks run in order, party activity first. A missing ITopActivityManager
                // makes a check false, and an empty page sends the message to the caching branch.
                val page = when {
                    topActivityManager.getService(ITopActivityManager::class.java)?.isPartyActivity() == true -> {
                        "chattingRoom"
                    }
                    topActivityManager.getService(ITopActivityManager::class.java)?.isMainPageAndPartyTab() == true -> {
                        "chatting"
                    }
                    else -> ""
                }

                when {
                    page.isNotEmpty() -> {
                        // For example, the resolved base URL gets liveRoomNo=<familyId>,
                        // identity=<identity> and page=chattingRoom appended as query parameters.
                        val uri = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_family_apply")).run {
                            buildUpon().appendQueryParameter(
                                "liveRoomNo",
                                familyNotifyDialogMessage.familyId.toString()
                            ).appendQueryParameter(
                                "identity",
                                familyNotifyDialogMessage.identity.toString()
                            ).appendQueryParameter("page", page).build()
                        }
                        // If there is no active activity, the page is neither opened nor cached.
                        topActivityManager.getService(ActivityProvider::class.java)
                            .nowActiveActivity?.let {
                                KRouter.routeInternal(it, uri)
                            }
                    }
                    else -> {
                        // Off the party screens, the pop-up is persisted with the flag true
                        // instead of being shown now.
                        FamilyNotifyCache(
                            true,
                            familyNotifyDialogMessage.familyId,
                            familyNotifyDialogMessage.identity
                        ).let {
                            // Moshi serialization and the preference write run on an IO coroutine
                            // in the global scope, which is not tied to any screen lifecycle;
                            // commit writes synchronously inside that coroutine.
                            GlobalCoroutineScope.instance.launch(IoDispatcher.get()) {
                                val familyNotify = topActivityManager.getService(INetworkService::class.java).moshi
                                    .adapter(FamilyNotifyCache::class.java).toJson(it)
                                PreferenceProvider.instance.getPreferences("").put(
                                    "need_show_family_notify_dialog${Session.instance.getUserId()}",
                                    familyNotify
                                ).commit()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun stopObserving() {
        // Uses the same stream and the same observer instance as startObserving, so removeObserver
        // detaches exactly what was added.
        ServiceLocator.instance.getService(ISessionService::class.java).getNtf().observeMessage(91003)
            .removeObserver(ntfObserver)
        observing = false
    }

    fun startObserving() {
        if (observing) {
            return
        }
        ServiceLocator.instance.getService(ISessionService::class.java).getNtf().observeMessage(91003)
            .observeForever(ntfObserver)
        observing = true
    }

    /**
     * The logout id is not used; any logout stops observation.
     */
    private fun onLogout(id: String) {
        stopObserving()
    }

    /**
     * Any login starts observation; because of the observing flag, repeated logins register only
     * once.
     */
    private fun onLogin(info: LoginInfo) {
        startObserving()
    }
}
