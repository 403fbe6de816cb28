/*
 * Click handlers for the home screen entries, all run against one host Fragment. Most handlers
 * report a click event with an `mspm` code and then either route to a mapped web page or start the
 * pre-match checks. The handlers share two lazily created view models: `HomeEntryViewModel`, which
 * belongs to the fragment, and `HomeViewModel`, which belongs to its activity. Per-user preference
 * keys hold the time a guide or tip was last shown, and `TimeUtils.isToday` limits each one to a
 * single showing per day. Most handlers call `requireContext` or `requireActivity`, so the host
 * must be attached when they run.
 */
package com.netease.bae.home.impl.plugins

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.HomeEntryViewModel
import com.netease.bae.home.impl.match.pre.MatchPreChecker
import com.netease.bae.home.impl.match.privacy.PrivacyMatchActivity
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.home.impl.vm.AudioMatchParamsViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.TimeUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.Pair2
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.AppStringResIds
import unnamed.RoomType
import unnamed.HeatUpVariant
import unnamed.JoinMode
import unnamed.MatchFloatingHost
import unnamed.StreamState
import unnamed.PreferenceProvider
import unnamed.RouterConst
import unnamed.ServiceLocator
import unnamed.StyledTextItem
import unnamed.TitleItem

class HomeActionPlugin(val host: Fragment) {
    /**
     * Created on first use; both match handlers route their non-guide path through this one
     * instance.
     */
    private val preMatchHelper by lazy { MatchPreChecker() }

    /**
     * Scoped to the fragment, so it holds entry status, the selected index and the suggest-room
     * flags for this screen only.
     */
    private val homeViewModel by lazy { ViewModelProvider(host)[HomeEntryViewModel::class.java] }
    /**
     * Scoped to the activity, so `bannerVisible` and `refreshSignal` are shared with everything
     * else in that activity.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(
            host.requireActivity()
        ).get(HomeViewModel::class.java)
    }

    /**
     * Opens the guide page at most once per calendar day per user. A missing key reads as 0L,
     * which is not today, so the first click shows the guide. The guide is skipped when `limited`
     * is true or the profile's `middleEastCountry` is true. If the guide opens, the pre-match
     * checks do not start on that click.
     */
    private fun checkFirstTimeAudioGuide(limited: Boolean) {
        val userId = Session.getUserId()
        val key = "firstTime_audio$userId"
        val preferences = PreferenceProvider.store
        if (!TimeUtils.isToday(preferences.getValue(key, 0L)) && !limited
            && Session.getProfile()?.userInfo?.middleEastCountry != true
        ) {
            KRouter.routeInternal(
                host.requireContext(),
                WebUrlResolver.instance.resolveMappedUrl("rn_pornoEdu")
            )
            // Saved after routing, so any later click on the same day goes to the checks.
            preferences.putValue(key, System.currentTimeMillis())
        } else {
            preMatchHelper.startChecks(host, StreamState(1001))
        }
    }

    /** 跳转跳舞派对 */
    private fun openDanceParty() {
        val userId = Session.getUserId()
        val url = WebUrlResolver.instance.resolveMappedUrl("h5_danceparty")
        // The user id is appended as a query parameter on top of the mapped URL.
        val danceUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("page", "main")
            .appendQueryParameter("userId", userId)
            .build()
        // A detached fragment has no context, so nothing happens here instead of an exception
        // being thrown.
        host.context?.let { KRouter.routeInternal(it, danceUrl) }
    }

    fun onAudioMatchClick(view: View) {
        homeViewModel.selectedIndex = 1
        ActionEvent.createClick().report(view) {
            mspm = (if (HeatUpVariant.variant == RoomType.VEST) {
                "26.P13.S000.M106.K488.23418"
            } else {
                "26.P13.S000.M000.K27.4286"
            })
        }

        val audioMatchParamsViewModel = ViewModelProvider(host)[AudioMatchParamsViewModel::class.java]
        val list = homeViewModel.getStatus().value
        val audio = list?.firstOrNull { it.entryType == 1 }
        // A missing status list, or no entry with `entryType` 1, counts as limited.
        val limited = audio?.limited ?: true

        // 语音匹配图标点击
        if (limited) {
            // With `limited` true the guide branch in `checkFirstTimeAudioGuide` can never run, so
            // this always leads straight to the pre-match checks.
            checkFirstTimeAudioGuide(limited)
        } else {
            val key = "firstTime_audio_cost_tip${Session.getUserId()}"
            val preferences = PreferenceProvider.store
            // The cost tip is shown only for the HEATUP variant, and only once per day.
            if (HeatUpVariant.variant == RoomType.HEATUP && !TimeUtils.isToday(
                    preferences.getValue(key, 0L)
                )
            ) {
                // Stored before the dialog appears, so today counts as shown even if the positive
                // button is never tapped.
                preferences.putValue(key, System.currentTimeMillis())
                val type = audioMatchParamsViewModel.state.param?.type
                // Type 1 fills in free minutes and coin. Type 2 fills in free count plus credit
                // for female profiles, or free count plus coin otherwise. Any other type,
                // including null, uses the generic voice-chat text.
                val tips = when (type) {
                    1 -> String.format(
                        host.getString(AppStringResIds.vchat_freeTimesAndCostForBoth),
                        audioMatchParamsViewModel.state.param?.freeMinutes?.toString(),
                        audioMatchParamsViewModel.state.param?.coin.toString()
                    )
                    2 -> {
                        val isFemale = Session.getProfile()?.isFemale == true
                        if (isFemale) {
                            String.format(
                                host.getString(AppStringResIds.vchat_freeTimesAndCostForRTCMatchForFemale2),
                                audioMatchParamsViewModel.state.param?.freeCount?.toString(),
                                audioMatchParamsViewModel.state.param?.credit.toString()
                            )
                        } else {
                            String.format(
                                host.getString(AppStringResIds.vchat_freeTimesAndCostForRTCMatchForMale2),
                                audioMatchParamsViewModel.state.param?.freeCount?.toString(),
                                audioMatchParamsViewModel.state.param?.coin.toString()
                            )
                        }
                    }
                    else -> host.getString(AppStringResIds.common_voiceChatAtTime)
                }
                // Only the positive button goes on to the usual guide-or-checks step.
                AlertDialogBuilder(host.requireActivity()).let {
                    it.setTitle(
                        TitleItem(
                            textRes = AppStringResIds.match_voiceMatch,
                        )
                    ).setContent(StyledTextItem(text = tips))
                }.setPositiveButton(
                    ActionTextItem(
                        stringRes = AppStringResIds.common_iKnow,
                        onClick = {
                            checkFirstTimeAudioGuide(limited)
                        },
                    )
                ).show()
            } else {
                // A non-HEATUP variant, or a tip already shown today, skips the dialog.
                checkFirstTimeAudioGuide(limited)
            }
        }
    }

    /**
     * Routes through a `UriRequest` built from the router path, and reports no click event.
     */
    fun onHeartbeatClick(view: View) {
        KRouter.route(
            UriRequest(
                view.context,
                RouterConst.getUri(listOf("home/heartbeat/signal"))
            )
        )
    }

    fun onMatchClick(view: View) {
        ActionEvent.createClick().report {
            mspm = "31.P1.S000.M000.K1.23074"
        }

        activityViewModel.bannerVisible.value = true
        val serviceLocator = ServiceLocator.instance
        val matchFloatingHost = serviceLocator.getService(MatchFloatingHost::class.java)
        // An existing floating mask match blocks a new one; the user gets a toast and nothing else
        // happens.
        if (matchFloatingHost.checkShowMaskMatchFloating()) {
            ToastHelper.showToast(AppStringResIds.message_cannotStartNewP2PMatchTip)
            return
        }

        // If the media mutex refuses to start, the handler stops without any message.
        if (!serviceLocator.getService(IMediaMutex::class.java).canStart(
                matchFloatingHost.genMastMatchWorkMeta(),
                false
            )
        ) {
            return
        }

        // Missing info becomes (0, 0). A zero free count then leads on to the balance check.
        val maskMatchInfo = matchFloatingHost.maskMatchInfo ?: Pair2(0, 0)
        val freeCount = maskMatchInfo.first
        val cost = maskMatchInfo.second
        // Free uses left skip the balance check entirely.
        if (freeCount > 0) {
            openDanceParty()
            return
        }
        val balanceService = serviceLocator.getService(IBalanceService::class.java)
        // Registered before `query()` so it receives the value that query produces. It handles one
        // non-null value and then removes itself. For example, with cost 10, a balance of 5 opens
        // the recharge dialog and a balance of 10 opens the dance party. A balance of 0 always
        // opens the recharge dialog, even when the cost is 0.
        balanceService.balance.observeOnce {
            if (it <= 0 || it < cost) {
                // The recharge dialog is skipped when the context is not a FragmentActivity.
                val fragmentActivity = host.context as? FragmentActivity
                if (fragmentActivity != null) {
                    matchFloatingHost.showMaskMatchRechargeDialog(fragmentActivity)
                }
            } else {
                openDanceParty()
            }
        }
        balanceService.query()
    }

    fun onAnchorTaskClick(view: View) {
        // When the refresh signal is set, a different event is reported, the signal is reset and
        // `guideType=1` is appended. This means only the first click after each signal gets the
        // guide variant.
        val url = if (activityViewModel.refreshSignal.value == true) {
            ActionEvent.createClick().report {
                mspm = "26.P13.S43.M000.K169.12615"
            }

            activityViewModel.resetRefreshSignal()
            val url = WebUrlResolver.instance.resolveMappedUrl("rn_anchorTask")
            Uri.parse(url).buildUpon()
                .appendQueryParameter("guideType", "1")
                .build().toString()
        } else {
            ActionEvent.createClick().report {
                mspm = "26.P13.S000.M000.K168.12619"
            }

            WebUrlResolver.instance.resolveMappedUrl("rn_anchorTask")
        }
        KRouter.routeInternal(host.requireContext(), url)
    }

    fun onPrivacyMatchClick(view: View) {
        ActionEvent.createClick().report {
            mspm = "26.P13.S000.M000.K782.24148"
        }
        // Tags the delivered data with source 4 before opening the privacy match activity.
        homeViewModel.privacyMatchShowLiveData.observeForeverDefault(true, true) { _, data ->
            host.activity?.let {
                data.source = 4
                PrivacyMatchActivity.start(it, data, "首页loading")
            }
        }
    }

    /**
     * Follows the same daily guide rule as audio match, but without the `middleEastCountry` check,
     * and starts the checks with stream state 2001.
     */
    fun onVideoMatchClick(view: View) {
        homeViewModel.selectedIndex = 2
        ActionEvent.createClick().report(view) {
            mspm = "26.P13.S000.M000.K28.4288"
        }

        val list = homeViewModel.getStatus().value
        // A missing status list, or no entry with `entryType` 2, counts as limited, so the checks
        // run.
        val limited = list?.firstOrNull { it.entryType == 2 }?.limited ?: true
        val key = "firstTime_video${Session.getUserId()}"
        val preferences = PreferenceProvider.store

        // 视频匹配图标点击事件
        if (!TimeUtils.isToday(preferences.getValue(key, 0L)) && !limited) {
            KRouter.routeInternal(
                host.requireContext(),
                WebUrlResolver.instance.resolveMappedUrl("rn_pornoEdu")
            )
            // Saved after routing, so the guide opens only once that day.
            preferences.putValue(key, System.currentTimeMillis())
        } else {
            preMatchHelper.startChecks(host, StreamState(2001))
        }
    }

    fun onRouteTaskClick(view: View) {
        KRouter.routeInternal(
            host.requireContext(),
            WebUrlResolver.instance.resolveMappedUrl("rn_task")
        )
    }

    fun onPointsExchangeClick(view: View) {
        KRouter.routeInternal(
            host.requireContext(),
            WebUrlResolver.instance.resolveMappedUrl("rn_pointsExchange")
        )
    }

    /**
     * Every value emitted while the view lifecycle is active reports an event and may route to a
     * room.
     */
    fun bindSuggestRooms(view: View) {
        homeViewModel.suggestRooms.observeDefault(host.viewLifecycleOwner) { _, suggestRoom ->
            ActionEvent.createClick().report {
                mspm = "26.P13.S000.M000.K263.19920"
                appendBIResource(
                    id = suggestRoom.suggestRoomNo.toString(),
                    type = "liveroomno"
                )
            }

            val suggestRoomNo = suggestRoom.suggestRoomNo
            // A room number of 0 means there is no room to open, so the user sees a toast instead.
            if (suggestRoomNo == 0L) {
                ToastHelper.showToast(AppStringResIds.common_noPartyTips)
                return@observeDefault
            }

            // The first entry goes through the party intro page; after that, the party room route
            // is opened directly.
            val url = if (homeViewModel.hasEnteredSuggestRoom) {
                RouterConst.getUri(listOf("party/room"))
            } else {
                Uri.parse(
                    WebUrlResolver.instance.resolveMappedUrl("rn_partyIntro")
                )
            }.buildUpon().appendQueryParameter(
                "liveRoomNo",
                "$suggestRoomNo"
            ).appendQueryParameter(
                "autoJoinMic",
                "${suggestRoom.actionType == JoinMode.AutoJoinMic.value}"
            ).appendQueryParameter(
                "source",
                "homeTopEntrance"
            ).appendQueryParameter(
                "rcmdType",
                "room"
            ).build()

            KRouter.routeInternal(host.requireContext(), url.toString())
            // Set after routing, so later emissions use the direct room route.
            homeViewModel.setEnteredSuggestRoom(true)
        }
    }
}
