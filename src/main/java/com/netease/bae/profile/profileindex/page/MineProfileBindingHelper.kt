/*
 * Builds the "mine" profile page as a list of typed rows, picks a view holder for each row, and
 * routes row taps to in-app pages. bindViews wires the observers. A discount result removes the
 * invitation row. Sign-in changes and two broadcasts trigger a refresh. The end of the view
 * lifecycle detaches the visible holders. observeViewModel submits a request with an empty param,
 * and the matching result signal calls refreshProfiles; the profile data that arrives is then
 * assembled into rows and pushed into currentSource. The bind helpers change row items in place
 * before those rows are added, so they must run before setItems.
 */
package com.netease.bae.profile.profileindex.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.BidiFormatter
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.utils.registerReceiverForFragment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.period.PeriodManager
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.meta.DailyEarn
import com.netease.bae.profile.profileindex.meta.MineProfileItem
import com.netease.bae.profile.profileindex.meta.MineProfileItemType
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.profile.profileindex.meta.MineProfileViewType
import com.netease.bae.profile.profileindex.meta.VDrawInfo
import com.netease.bae.profile.profileindex.meta.VipCoin
import com.netease.bae.profile.profileindex.vh.MineBannerViewHolder
import com.netease.bae.profile.profileindex.vh.MineProfileHeaderViewHolder
import com.netease.bae.profile.profileindex.vh.MineProfileItemViewHolder
import com.netease.bae.profile.profileindex.vh.MineRewardViewHolder
import com.netease.bae.profile.profileindex.vh.MineVipItemViewHolder
import com.netease.bae.profile.profileindex.vm.MineProfileViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.noble.INobleManger
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.utils.attach
import unnamed.ActionEvent
import unnamed.BannerPayload
import unnamed.DataEventType
import unnamed.DrawableResources2
import unnamed.EventLogger
import unnamed.HeatUpVariant
import unnamed.ItemClickListener
import unnamed.LayoutRes5
import unnamed.Resource2
import unnamed.ResultObserver2
import unnamed.RoomType
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StringResourceIds3
import unnamed.isInviteClosedByVersion

/**
 * Configured through PagedListBindingHelper with the key "main", the MineProfileViewModel class
 * and the page layout; viewModel, adapter, fragment and recyclerView used below are inherited from
 * that base and are cast to the concrete types where needed.
 */
class MineProfileBindingHelper :
    PagedListBindingHelper<Profile>(
        "main",
        MineProfileViewModel::class.java,
        LayoutRes5.fragment_mine_profile
    ) {


    /**
     * One listener instance is shared by every row through the adapter, and it forwards each tap
     * together with its row data to handleItemClick.
     */
    private val itemClickListener: ItemClickListener<MineProfileUiMeta> =
        ItemClickListener { v, position, data ->
            handleItemClick(v, position, data)
        }

    /**
     * Initialised from PeriodManager.isOpened when the helper is built, so onSigninChanged can
     * compare later values against it and refresh only on a real change.
     */
    private var isSignedIn: Boolean = PeriodManager.isOpened

    /**
     * Listens for the sign-in broadcast registered in bindViews, and only reloads the profile.
     */
    private val signinReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcastReceived()
        }
    }

    /**
     * Listens for the profile-update broadcast registered in bindViews, and, like signinReceiver,
     * only reloads the profile.
     */
    private val profileUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcastReceived()
        }
    }

    /**
     * Must run after the base has created the view model and adapter, because every observer below
     * casts viewModel and reads adapter.
     */
    override fun bindViews(view: View, binding: ViewDataBinding) {
        super.bindViews(view, binding)
        val tViewModel = viewModel as MineProfileViewModel
        // On each discount result, the param is sent to the ad logger first, and then the
        // invitation-code row is dropped from the list.
        tViewModel.discountDataSource.observe2(
            fragment,
            object : ResultObserver2<String, Any>() {
                override fun onData(param: String, data: Any) {
                    super.onData(param, data)
                    ServiceLocator.getService(IAdLogger::class.java).invite(param)


                    // If the adapter has no list yet, the logging above has still happened but no
                    // row is removed.
                    val list: List<*> =
                        adapter.currentList ?: return

                    // indexOfFirst gives -1 when no Invitation_Code row is present, for example
                    // when inviteCodeShow was false, and nothing is removed in that case.
                    val index: Int = list.indexOfFirst {
                        (it as? MineProfileUiMeta)?.item?.type == MineProfileItemType.Invitation_Code
                    }

                    if (index > -1) {
                        // The position comes from the adapter's list but is removed from
                        // currentSource, so this relies on both holding the rows in the same
                        // order.
                        tViewModel.currentSource.remove(index)
                    }
                }
            })
        // Every emitted value goes through onSigninChanged, which ignores values equal to the
        // stored state.
        PeriodManager.opened.observe(fragment) { isSignedIn: Boolean ->
            onSigninChanged(isSignedIn)
        }
        observeViewModel()

        // Both registrations are tied to the fragment, so the receivers are not kept by this
        // helper beyond it.
        signinReceiver.registerReceiverForFragment(
            fragment,
            IntentFilter("nmy_rn_event_signin_signedIn")
        )
        profileUpdateReceiver.registerReceiverForFragment(
            fragment,
            IntentFilter("nmy_rn_event_profile_update")
        )
        // getViewLifecycleOwner throws when the fragment has no view; runCatching swallows that,
        // and then no detach hook is installed.
        kotlin.runCatching {
            fragment.viewLifecycleOwner.attach {
                // detach every visible holder when the view lifecycle ends
                for (ii in 0 until adapter.itemCount) {
                    val vh: RecyclerView.ViewHolder? =
                        recyclerView.findViewHolderForAdapterPosition(ii)
                    // Positions that are not laid out have no holder and are skipped, so only
                    // on-screen rows receive onViewDetachedFromWindow.
                    if (vh != null) {
                        adapter.onViewDetachedFromWindow(vh)
                    }
                }
            }
        }
    }

    /**
     * The type selector maps each MineProfileViewType to a holder class; the when has no else
     * branch, so a new view type must be added here too.
     */
    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val adapter = MineProfileAdapter()

        adapter.registerTypeSelector(MineProfileUiMeta::class.java) { data ->
            return@registerTypeSelector when (data.viewType) {
                MineProfileViewType.ProfileInfo -> MineProfileHeaderViewHolder::class.java
                MineProfileViewType.Rewards -> MineRewardViewHolder::class.java
                MineProfileViewType.Banner -> MineBannerViewHolder::class.java
                MineProfileViewType.Item -> MineProfileItemViewHolder::class.java
                MineProfileViewType.VipInfo -> MineVipItemViewHolder::class.java
            }
        }
        adapter.setItemClickListener(itemClickListener)
        return adapter
    }

    /**
     * Turns the reload timer off, the same effect an error result has in observeViewModel.
     */
    fun resetRefreshTimer() {
        (viewModel as MineProfileViewModel).refreshTimer.setEnabled(false)
    }

    /** The page came into view: reloads the profile unless the last load is recent. */
    fun onVisible() {
        (viewModel as MineProfileViewModel).refreshTimer.maybeReload()
    }

    /**
     * Without an item animator, setItems and notifyItemChanged redraw rows without change
     * animations.
     */
    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.itemAnimator = null
    }

    private fun observeViewModel() {
        val tViewModel = viewModel as MineProfileViewModel
        // The empty param matters: onRefreshSignal reacts only to signals whose param is "", so
        // this request is what starts the first profile load.
        tViewModel.submitRequest("")

        tViewModel.result.observe(fragment) { signal ->
            onRefreshSignal(signal)
        }
        // Row order is fixed: header, VIP info, optional rewards, optional banner, the rows from
        // buildProfileList, and an optional invitation row last. Data without profileInfo leaves
        // the current list unchanged.
        tViewModel.profileDataSource.observe2(fragment){ it ->
            if (it.isSuccess) {
                val data = it.data ?: return@observe2
                val profileInfo = data.profileInfo ?: return@observe2

                // constructs the list.
                val list = mutableListOf<MineProfileUiMeta>()
                list.add(MineProfileUiMeta(MineProfileViewType.ProfileInfo, profileInfo))
                list.add(MineProfileUiMeta(MineProfileViewType.VipInfo, profileInfo))

                // Rewards are shown only when reward.show is true and dailyRewards is neither null
                // nor empty.
                if (data.reward?.show == true) {
                    val signinList = data.reward.dailyRewards
                    if (!signinList.isNullOrEmpty()) {
                        list.add(
                            MineProfileUiMeta(
                                MineProfileViewType.Rewards,
                                profileInfo, data.reward
                            )
                        )
                    }
                }

                val mineBannerMeta = data.mineBannerMeta
                // A banner is added only when mineBannerMeta exists and has at least one item.
                if (mineBannerMeta != null && !mineBannerMeta.item.isNullOrEmpty()) {
                    list.add(
                        MineProfileUiMeta(
                            MineProfileViewType.Banner,
                            mineBannerMeta = mineBannerMeta
                        )
                    )
                }

                // The three bind calls change the items of originalList in place, which is why
                // they run before addAll copies the rows into list.
                val originalList = tViewModel.buildProfileList(profileInfo, data)
                bindDailyEarn(data, originalList)
                bindVipCoin(data, originalList)
                bindTaxDiscount(data, originalList)
                list.addAll(originalList)

                // The invitation row is built locally and not by buildProfileList, and it is the
                // row the discount observer in bindViews later removes.
                if (data.inviteCodeShow?.show == true) {
                    list.add(
                        MineProfileUiMeta(
                            MineProfileViewType.Item,
                            item = MineProfileItem(
                                type = MineProfileItemType.Invitation_Code,
                                title = ApplicationWrapper.getInstance().getString(StringResourceIds3.common_inviteCode),
                                icon = DrawableResources2.profile_invitation_code,
                            )
                        )
                    )
                }

                // When currentSource is null the rows are dropped, but the timer is still enabled.
                tViewModel.currentSource?.setItems(list)
                tViewModel.refreshTimer.setEnabled(true)

            } else if (it.isError) {
                (viewModel as MineProfileViewModel).refreshTimer.setEnabled(false)
            }
        }
    }

    private fun onRefreshSignal(signal: Resource2<*>) {
        // Signals carrying any other param are ignored, so only the request from observeViewModel
        // leads to refreshProfiles.
        if (signal.param == "") {
            refreshData()
        }
    }

    private fun refreshData() {
        (viewModel as MineProfileViewModel).refreshProfiles()
    }


    /**
     * Does nothing when the fragment has no activity. Only Rewards rows and Item rows react to
     * taps; all other view types and item types fall to empty branches.
     */
    private fun handleItemClick(view: View?, position: Int, data: MineProfileUiMeta) {
        val activity = fragment.activity ?: return
        when (data.viewType) {
            MineProfileViewType.Rewards -> KRouter.routeInternal(
                activity, WebUrlResolver.resolveMappedUrl("rn_signin")
            )
            MineProfileViewType.Item -> {
                val item: MineProfileItem = data.item ?: return
                when (item.type) {

                    MineProfileItemType.Invitation_Code -> {
                        fragment.activity?.let {
                            val inviteView = ServiceLocator.getService(IUserBizService::class.java)
                            // The dialog callback ignores a null or empty code, and only a
                            // non-empty code is passed to submitCode.
                            inviteView.showInviteCodeDialog(it, "",true) {
                                val code = it?.takeIf { it.isNotEmpty() }
                                code?.let {
                                    (viewModel as MineProfileViewModel).submitCode(it)
                                }
                            }
                        }
                    }
                    MineProfileItemType.Top_up -> {
                        // The recharge URL gets source=mine_top_up, and the same label is logged
                        // right after routing.
                        val url = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_recharge"))
                            .buildUpon()
                            .appendQueryParameter("source", "mine_top_up")
                            .build()
                        KRouter.routeInternal(activity, url)

                        // 充值点击埋点
                        EventLogger.logEvent("mine_top_up", "click", "mine_top_up")
                    }

                    MineProfileItemType.Setting -> {
                        KRouter.route(
                            RouteRequest(
                                activity, RouteParamUtils.buildPathUri(
                                    listOf("local/settings")
                                )
                            )
                        )
                    }
                    MineProfileItemType.VIP -> {
                        ActionEvent.get().doLog {
                            this.mspm = "26.P24.S000.M000.K357.21463"
                        }
                        KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl("h5_vipCoins"))
                    }
                    MineProfileItemType.Family -> {
                        // When roomInfo or its liveRoomNo is missing, the query parameter is sent
                        // as "0".
                        val path = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_roomInfo")).buildUpon()
                            .appendQueryParameter("liveRoomNo", "${data.roomInfo?.liveRoomNo ?: 0L}")
                            .build()
                        KRouter.routeInternal(activity, path)
                    }
                    MineProfileItemType.FeedBack -> {
                        KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl("rn_feedback"))
                    }
                    // Opens the nobility centre, marks the entry read through INobleManger, then
                    // redraws the Noble row below.
                    MineProfileItemType.Noble -> {
                        KRouter.routeInternal(
                            activity,
                            WebUrlResolver.resolveMappedUrl(
                                "st_nobilitycenter",
                            )
                        )

                        //读状态点掉

                        ServiceLocator.getService(INobleManger::class.java)?.entryRead()
                        val tViewModel = viewModel as MineProfileViewModel
                        // Rebinds the Noble row after entryRead so its read state is redrawn.
                        // index is null when currentSource or its items are null, and -1 when no
                        // Noble row exists.
                        val index = tViewModel.currentSource?.getItems()?.indexOfFirst {
                            it.item?.type == MineProfileItemType.Noble
                        }
                        // A null or negative index skips the notify, so a missing row or source
                        // causes no error here.
                        if (index != null && index >= 0) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                    MineProfileItemType.Old_Invite -> {
                        openInvite(activity, data)
                    }
                    MineProfileItemType.Invite_Friends_And_Earn -> {
                        KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl("st_invite"))
                    }
                    MineProfileItemType.VoiceBonus -> KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl(
                        "st_voice_match"))
                    MineProfileItemType.UnionPresentFlag -> KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl("st_union_manage"))
                    MineProfileItemType.Earn_Coins -> {
                        ActionEvent.get().doLog {
                            this.mspm = "26.P24.S000.M000.K59.4310"
                        }
                        KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl("rn_task"))
                    }
                    // Income and PointsExchange open the same page.
                    MineProfileItemType.Income, MineProfileItemType.PointsExchange -> {
                        KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl("rn_pointsExchange"))
                    }
                    MineProfileItemType.RANK -> {
                        // The anchor branch applies only to female profiles that are anchors, or
                        // whose invite is not closed by version. For example, a female non-anchor
                        // with the invite open gets the anchor task page with tab=level, and any
                        // male user gets the user-level page.
                        val isAnchor = Session.instance.run {
                            profile?.isFemale == true && (isAnchor() || isInviteClosedByVersion().not())
                        }

                        if (isAnchor) {
                            val url = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_anchorTask")).buildUpon()
                                .appendQueryParameter("tab", "level")
                            KRouter.routeInternal(fragment.requireContext(), url.build().toString())
                        } else {
                            KRouter.routeInternal(
                                fragment.requireActivity(),
                                WebUrlResolver.resolveMappedUrl("rn_userlevel"),
                            )
                        }
                        // RANK埋点
                        ActionEvent.get().doLog {
                            this.mspm = "26.P24.S000.M000.K91.5364"
                        }
                    }
                    MineProfileItemType.Outfit -> {
                        val url = WebUrlResolver.resolveMappedUrl("h5_outfit")

                        KRouter.routeInternal(activity, url)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    private fun onSigninChanged(signedIn: Boolean) {
        // The refresh runs before the stored state is updated, and repeated values such as the
        // first emission equal to isOpened cause no reload.
        if (signedIn != isSignedIn) {
            refreshData()
            isSignedIn = signedIn
        }
    }

    private fun onBroadcastReceived() {
        // Both broadcast receivers share this path, so each broadcast causes one refreshProfiles
        // call.
        refreshData()
    }

    private fun openInvite(activity: FragmentActivity, data: MineProfileUiMeta) {
        // useFemaleInvite decides the mapping key, and a missing invite counts as false, which
        // gives "rn_invitation".
        val isShare = data.invite?.useFemaleInvite ?: false
        val mappingKey = if (isShare) "h5_shareEarn" else "rn_invitation"
        when (HeatUpVariant.variant) {
            // In the VEST variant the URL gets schema=similar, and any exception while building or
            // routing it is swallowed. The event log below still runs in every variant.
            RoomType.VEST -> {
                kotlin.runCatching {
                    val url =
                        Uri.parse(WebUrlResolver.resolveMappedUrl(mappingKey))
                            .buildUpon()
                            .appendQueryParameter("schema", "similar")
                            .build()
                    KRouter.routeInternal(activity, url)
                }
            }
            else -> {
                KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl(mappingKey))
            }
        }

        ActionEvent.get().doLog {
            this.mspm = "26.P24.S000.M000.K142.10321"
        }
    }

    /**
     * Fills the dailyEarn text of the first Earn_Coins row. A null DailyEarn, a null number, or
     * exactly 0.0 leaves the row unchanged.
     */
    private fun bindDailyEarn(data: MineProfileUiMeta, originalList: List<MineProfileUiMeta>) {
        val dailyEarn: DailyEarn = data.dailyEarn ?: return
        val number = dailyEarn.number ?: return
        if (number == 0.0) return
        val index = originalList.indexOfFirst {
            it.viewType == MineProfileViewType.Item
                    && it.item?.type == MineProfileItemType.Earn_Coins
        }

        if (index <= -1) return
        val item = originalList[index].item ?: return
        // The format receives the number and the currency, with a null currency passed as an empty
        // string.
        item.dailyEarn = String.format(
            fragment.getString(StringResourceIds3.mineProfile_dailyEarn),
            dailyEarn.number ?: "",
            dailyEarn.currency ?: ""
        )
    }

    /**
     * Applies only when taxDiscount is present and firstWithdraw is true, and only to the first
     * Income or PointsExchange row.
     */
    private fun bindTaxDiscount(data: MineProfileUiMeta, originalList: List<MineProfileUiMeta>) {
        val vDrawInfo: VDrawInfo = data.vDrawInfo ?: return
        val taxDiscount: String = vDrawInfo.taxDiscount ?: return
        if (!vDrawInfo.firstWithdraw) return
        val index = originalList.indexOfFirst {
            it.viewType == MineProfileViewType.Item
                    && (it.item?.type == MineProfileItemType.Income
                    || it.item?.type == MineProfileItemType.PointsExchange)
        }

        if (index <= -1) return

        val item = originalList[index].item ?: return

        // "0" gives the free-withdrawal text and "100" gives an empty text. Any other value is
        // shown as its complement, so "20" becomes "80%".
        val discountText = when (taxDiscount) {
            "0" -> {
                fragment.getString(StringResourceIds3.mineProfile_withdrawFree)
            }

            "100" -> {
                ""
            }
            else -> {
                String.format(
                    fragment.getString(StringResourceIds3.mineProfile_theDiscountOfWithdraw),
                    BidiFormatter.getInstance().unicodeWrap(
                        "${100 - taxDiscount.toInt()}%"
                    )
                )
            }
        }

        item.taxDiscount = discountText
    }

    /**
     * Fills the vipCoin text of the first VIP row, and only when todayReceiveCoins is above zero;
     * 30 coins are passed to the format as "30".
     */
    private fun bindVipCoin(data: MineProfileUiMeta, originalList: List<MineProfileUiMeta>) {
        val vipCoin: VipCoin = data.vipCoin ?: return
        if (vipCoin.todayReceiveCoins <= 0) return

        val index = originalList.indexOfFirst {
            it.viewType == MineProfileViewType.Item
                    && it.item?.type == MineProfileItemType.VIP
        }

        if (index <= -1) return

        val item = originalList[index].item ?: return
        item.vipCoin = String.format(
            fragment.getString(StringResourceIds3.mineProfile_vipCoin),
            vipCoin.todayReceiveCoins.toString()
        )
    }

    /**
     * Renders only MineProfileUiMeta rows, and statusShouldShow returns false for every status, so
     * no status row is shown, including the empty state.
     */
    private class MineProfileAdapter : MultiTypeAdapter<MineProfileUiMeta>() {
        override fun statusShouldShow(loadingStatus: DataEventType?): Boolean {
            //不显示空
            return false
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
            // Only the first payload is read. A BannerPayload on a banner holder starts or stops
            // it, any other payload causes no rebind, and a full bind happens only when there are
            // no payloads.
            if (payloads.isNotEmpty()) {
                val payload = payloads[0]
                if (payload is BannerPayload && holder is MineBannerViewHolder) {
                    if (payload.isPlaying()) {
                        holder.start()
                    } else {
                        holder.stop()
                    }
                }
            } else {
                super.onBindViewHolder(holder, i, payloads)
            }
        }
    }
}
