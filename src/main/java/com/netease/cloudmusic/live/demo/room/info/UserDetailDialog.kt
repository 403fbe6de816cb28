/*
 * Shows a bottom dialog card for one user in a live room: profile, a gift wall summary, an
 * optional pet animation, a cp cottage card and a row of action buttons. The target uid and scene
 * arrive as fragment arguments; createContentView inflates the binding, then sets up the action
 * list, observers, clicks and the cottage card, in that order. Room-wide state from MicViewModel
 * and RoomDetailViewModel is copied into the dialog's own UserInfoVm, which fetches the user
 * detail and publishes the profile and action items that the observers render. Button and menu
 * clicks either route to other screens, call remote services, or run room operators through
 * RoomOperatorViewModel's dispatcher. Admin changes are shown by editing the cached user detail in
 * place and re-posting it, not by refetching.
 */
package com.netease.cloudmusic.live.demo.room.info

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.facebook.imagepipeline.image.ImageInfo
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.appcommon.ui.popup.CommonListPopWindow
import com.netease.appcommon.ui.popup.PopupWindowListItem
import com.netease.appcommon.webview.H5Config
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.alphavideo.AlphaVideoTextureView
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.UserDetailDialogBinding
import com.netease.cloudmusic.live.demo.databinding.UserHeaderBinding
import com.netease.cloudmusic.live.demo.follow.LiveRoomBizInfo
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.privacy.PrivacyRoomManager
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageCard
import com.netease.cloudmusic.live.demo.room.onlineList.FamilyMemberDTO
import com.netease.cloudmusic.live.demo.room.operator.op.ChangeAdminOperator
import com.netease.cloudmusic.live.demo.room.operator.op.BlacklistOperator
import com.netease.cloudmusic.live.demo.room.operator.op.InviteJoinOperator
import com.netease.cloudmusic.live.demo.room.operator.op.KickOutOperator
import com.netease.cloudmusic.live.demo.room.operator.op.ManagerUserOperator
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.marginTop
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.play.gift.send.GiftResult
import com.sankuai.waimai.router.core.UriRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BILog
import unnamed.BottomDialogConfig
import unnamed.FamilyAdminViewModel
import unnamed.GiftComboState
import unnamed.GiftSendResultHandler
import unnamed.ProfileRelationService
import unnamed.BaseControllerListener
import unnamed.XhwEntryPoint
import unnamed.R
import unnamed.RemoteConfig
import unnamed.Resource
import unnamed.ImageRequest2
import unnamed.RouteRequest
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.BaseDataObserver
import unnamed.UserProfileNavigator
import unnamed.UserOperateMeta
import unnamed.ReportRouter
import unnamed.ViewGroupHolder
import unnamed.WeakContextTarget
import unnamed.bold
import unnamed.gone
import unnamed.openGiftPanel
import unnamed.normal
import unnamed.showDialog
import unnamed.spanKxt
import unnamed.visible

/**
 * Every view reference and observer is created inside createContentView, and observers use the
 * fragment itself as lifecycle owner, so they live until the fragment is destroyed, not only the
 * view.
 */
class UserDetailDialog : CommonDialogFragment() {

    companion object {
        private val BACKGROUND_COLORS = arrayOf(15989247, 16380415, 16773630)

        /**
         * Passes uid and scene through the argument bundle, which createContentView reads back.
         * The cast assumes showDialog returns the instance it created for the given class.
         */
        fun show(activity: FragmentActivity, uid: String, scene: String = "party"): UserDetailDialog {
            return activity.showDialog(
                UserDetailDialog::class.java,
                bundleOf("uid" to uid, "scene" to scene)
            ) as UserDetailDialog
        }
    }

    /**
     * Scoped to this fragment, so each dialog instance gets its own UserInfoVm and its own fetched
     * detail.
     */
    private val userDetailVm: UserInfoVm by lazy {
        ViewModelProvider(this).get(
            UserInfoVm::class.java
        )
    }

    private val micVm: MicViewModel by lazy { MicViewModel.obtain() }

    private val roomDetailVm: RoomDetailViewModel by lazy { RoomDetailViewModel.instance() }

    /**
     * These view models come from the host activity, so the first access must happen after the
     * fragment is attached, or requireActivity throws.
     */
    private val roomOperatorVm: RoomOperatorViewModel by lazy { RoomOperatorViewModel.obtain(requireActivity()) }

    private val chatVm: ChatViewModel by lazy { ChatViewModel.get(requireActivity()) }

    private val familyAdminVm: FamilyAdminViewModel by lazy { FamilyAdminViewModel.obtain(requireActivity()) }

    private val adapter = UserOperateAdapter()

    /**
     * Result handler for the cp gift sent from action id 10. A successful send closes the dialog.
     */
    private val operateCallback = object : GiftSendResultHandler() {

        override fun onSuccess(resource: Resource<GiftComboState, GiftResult>?) {
            super.onSuccess(resource)
            dialog?.dismiss()
        }

        // Returns false in every case. Any code other than 554 closes the dialog, and 602 also
        // opens the coins-not-enough route first. For example, code 602 shows that route and then
        // dismisses, while code 554 leaves the dialog open.
        override fun shouldHandleError(
            code: Int,
            sender: GiftComboState,
            msg: String?,
        ): Boolean {
            if (code != 554) {
                if (code == 602) {
                    showCoinsNotEnough()
                }
                dialog?.dismiss()
            }
            return false
        }
    }

    private fun showCoinsNotEnough() {
        // Does nothing if the fragment is no longer attached to a context.
        val context = context ?: return
        val request = UriRequest(context, RouteParamUtils.buildPathUri(listOf("dialog/coins/not/enough")))
        request.putExtra("source", "3")
        request.putExtra("sence", "sendGift")
        KRouter.route(request)
    }

    /**
     * Filled from arguments in createContentView only while still empty, so a value already
     * present in the field is kept.
     */
    private var uid = ""

    private var scene = ""

    /**
     * Kept so onDestroy can release the video view after the binding is out of scope.
     */
    private var videoView: AlphaVideoTextureView? = null

    /**
     * Created lazily on the first report and then reused.
     */
    private var reportRouter: ReportRouter? = null

    private var cpCottageCard: CpCottageCard? = null

    /**
     * Picks one of three backgrounds, with five levels per band, using integer division. Level
     * 1..5 gives 0, level 6..10 gives 1, and 11 or higher goes to the else branch. Level 0 also
     * gives 0, because Kotlin truncates -1/5 toward zero. Level -4 gives -1 and so falls to the
     * else branch.
     */
    private fun setGiftWallBackground(
        header: UserHeaderBinding,
        level: Int,
    ) {
        header.rootLayout.setBackgroundResource(
            when ((level - 1) / 5) {
                0 -> R.drawable.background_dialog_gift_wall_1
                1 -> R.drawable.background_dialog_gift_wall_2
                else -> R.drawable.background_dialog_gift_wall_3
            }
        )
    }

    /**
     * Despite the name, this sets up the action-button list. Each UserOperateMeta binds to
     * UserOperateHolder, and a click goes to handleOperateClick. It must run before bindObservers,
     * so the adapter is registered before any items are posted.
     */
    private fun initGiftWallList(binding: UserDetailDialogBinding) {
        adapter.register(UserOperateMeta::class.java) { UserOperateHolder::class.java }
        adapter.setItemClickListener(UserOperateHolder::class.java) { _, _, item ->
            handleOperateClick(item)
        }
        binding.recyclerView.adapter = adapter
        // One non-wrapping row with SPACE_BETWEEN, so however many buttons there are, they spread
        // evenly across the width.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.NOWRAP).apply {
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
    }

    /**
     * Dispatches on the action item's id. Ids without a branch (such as 3) do nothing. Most
     * branches need currentProfile to be loaded and silently skip when it is still null.
     */
    private fun handleOperateClick(item: UserOperateMeta) {
        when (item.id) {
            1 -> {
                // Id 1 mentions the user in chat, using the loaded profile.
                userDetailVm.currentProfile.value?.let {
                    chatVm.atUser(it)
                }
            }
            2 -> {
                BILog.click().doLog {
                    setMspm("26.P57.S000.M24.K199.13614")
                    addResource(id = roomDetailVm.currentLiveRoomNo.toString(), type = "liveroomno")
                    addResource(id = getUserId(), type = "user")
                }
                val roomId = roomDetailVm.currentLiveRoomNo
                val bizInfo =
                    LiveRoomBizInfo(roomId)
                // The room number is sent to the follow call as JSON built with the shared Moshi
                // instance.
                val bizInfoStr =
                    NetworkRetrofitHolder.provideMoshi().adapter(LiveRoomBizInfo::class.java).toJson(bizInfo)
                ServiceFacade.get(ProfileRelationService::class.java)
                    .follow(
                        userDetailVm.viewModelScope, this, uid, object : BaseDataObserver<String, Any>(requireContext()) {
                            override fun onSuccess(resource: Resource<String, Any>?) {
                                super.onSuccess(resource)
                                // Changes the cached profile's follow flag in place before
                                // refresh, so the state is correct even before the refreshed data
                                // arrives.
                                userDetailVm.currentProfile.value?.userState?.followTa = true
                                userDetailVm.refresh()
                                ToastHelper.showToast(R.string.common_followed)
                            }
                        }, bizInfoStr
                    )
            }
            4 -> {
                BILog.click().doLog {
                    setMspm("26.P57.S000.M24.K198.13616")
                    addResource(id = roomDetailVm.currentLiveRoomNo.toString(), type = "liveroomno")
                    addResource(id = getUserId(), type = "user")
                }
                // The gift panel's source is derived from scene: "family" gives FAMILY_GROUP_CHAT,
                // and any other value, including the default "party", gives VOICE_ROOM. The dialog
                // is then closed so the panel is not hidden behind it.
                openGiftPanel(
                    activity,
                    userDetailVm.currentProfile.value,
                    source = if (scene == "family") "FAMILY_GROUP_CHAT" else "VOICE_ROOM"
                )
                dismiss()
            }
            5 -> {
                BILog.click().doLog {
                    setMspm("26.P57.S000.M24.K200.13612")
                    addResource(id = roomDetailVm.currentLiveRoomNo.toString(), type = "liveroomno")
                    addResource(id = getUserId(), type = "user")
                }
                // Id 5 opens a private message screen keyed by the user's accId, passing userBase
                // along.
                userDetailVm.currentProfile.value?.let { user ->
                    val request = UriRequest(requireContext(), RouteParamUtils.buildPathUri(listOf("message/detail")))
                    request.putExtra("sessionId", user.accId)
                    request.putExtra("user_base", user.userBase)
                    KRouter.route(request)
                }
            }
            6 -> {
                // Id 6 invites the user through the operator dispatcher and shows a toast once it
                // completes.
                roomOperatorVm.dispatcher.runBatch(
                    InviteJoinOperator(requireActivity(), roomDetailVm.currentLiveRoomNo, uid, -1), {
                    ToastHelper.showToast(R.string.chatRoom_inviteSuccess)
                })
            }
            // Ids 7, 8 and 9 use the same ManagerUserOperator and differ only in the action code
            // (73, 72, 71) and in the success toast. The mic position comes from the clicked item.
            7 -> {
                roomOperatorVm.dispatcher.runBatch(
                    ManagerUserOperator(
                        requireActivity(), roomDetailVm.currentLiveRoomNo, uid,
                        73, item.micPosition
                    ), {
                    ToastHelper.showToast(R.string.chatRoom_noticeDownSuccess)
                })
            }
            8 -> {
                roomOperatorVm.dispatcher.runBatch(
                    ManagerUserOperator(
                        requireActivity(), roomDetailVm.currentLiveRoomNo, uid,
                        72, item.micPosition
                    ), {
                    ToastHelper.showToast(R.string.chatRoom_noticeOpenMicSuccess)
                })
            }
            9 -> {
                roomOperatorVm.dispatcher.runBatch(
                    ManagerUserOperator(
                        requireActivity(), roomDetailVm.currentLiveRoomNo, uid,
                        71, item.micPosition
                    ), {
                    ToastHelper.showToast(R.string.chatRoom_noticeCloseMicSuccess)
                })
            }
            10 -> {
                // Id 10 sends the cp gift configured for the room. Nothing happens when cpInfo or
                // its gift is missing. The outcome is handled by operateCallback.
                roomDetailVm.cpInfo.value?.gift?.let {
                    ServiceFacade.get(IGiftRemoteService::class.java)
                        .sendGift(it, uid, roomDetailVm.currentLiveRoomNo.toString(), operateCallback)
                }
            }
            11 -> {
                // Id 11 needs a fetched userId. The log carries the privacy room number, or an
                // empty string when there is no relation.
                userDetailVm.userDetail.value?.profile?.userId?.let { userId ->
                    val liveRoomNo = userDetailVm.privacyRoomRelation?.liveRoomNo
                    BILog.click().doLog {
                        setMspm("26.P57.S000.M24.K762.24063")
                        putExtra("liveRoomNo", liveRoomNo ?: "")
                    }
                    PrivacyRoomManager.getInstance().inviteCp(activity, userId, XhwEntryPoint.User_Card)
                }
            }
            else -> {
            }
        }
    }

    private fun bindClicks(binding: UserDetailDialogBinding) {
        // The avatar and the fans text both open the same profile detail route with the same
        // extras. Only their log keys differ.
        binding.avatar.setOnClickListener {
            BILog.click().doLog {
                setMspm("26.P57.S000.M24.K211.14072")
                addResource(id = roomDetailVm.currentLiveRoomNo.toString(), type = "liveroomno")
                addResource(id = getUserId(), type = "user")
            }
            val request = RouteRequest(requireActivity(), RouteParamUtils.buildPathUri(listOf("profile/detail")))
            request.putExtra("userId", uid)
            request.putExtra("profile", userDetailVm.currentProfile.value?.userBase)
            KRouter.route(request)
        }
        binding.dividerView.setOnClickListener {
            showMicMenu(binding.dividerView)
        }
        binding.descText.setOnClickListener {
            reportAndRefresh()
        }
        binding.fansText.setOnClickListener {
            BILog.click().doLog {
                setMspm("26.P57.S000.M24.K212.14070")
                addResource(id = roomDetailVm.currentLiveRoomNo.toString(), type = "liveroomno")
                addResource(id = getUserId(), type = "user")
            }
            val request = RouteRequest(requireActivity(), RouteParamUtils.buildPathUri(listOf("profile/detail")))
            request.putExtra("userId", uid)
            request.putExtra("profile", userDetailVm.currentProfile.value?.userBase)
            KRouter.route(request)
        }
        binding.familyTag.setOnClickListener {
            // Uses the family id as the room number on the H5 page. If the profile or family is
            // missing, an empty string is passed.
            val familyRoomNo = userDetailVm.currentProfile.value?.family?.familyId?.toString() ?: ""
            val url = Uri.parse(H5Config["h5_roomInfo"])
                .buildUpon()
                .appendQueryParameter("liveRoomNo", familyRoomNo)
                .appendQueryParameter("source", "room_half_info")
                .build()
            KRouter.routeInternal(requireActivity(), url)
        }
        binding.userLevel.setOnClickListener {
            UserProfileNavigator.open(requireContext(), userDetailVm.currentProfile.value)
        }

        // 礼物墙
        binding.header.rootLayout.setOnClickListener {
            BILog.click().doLog {
                setMspm("26.P57.S000.M24.K474.23428")
            }
            val url = Uri.parse(H5Config["h5_giftWall"]).buildUpon()
                .appendQueryParameter("targetUserId", uid)
                .appendQueryParameter("sessionId", userDetailVm.currentProfile.value?.accId)
                .appendQueryParameter("status", if (uid == Session.userId) "self" else "other")
                .build().toString()
            KRouter.routeInternal(requireActivity(), url)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindObservers(binding: UserDetailDialogBinding) {
        // Mirrors room and mic LiveData into UserInfoVm, so that view model can work only from its
        // own fields while this dialog is alive.
        micVm.seatMapLive.observe(this) {
            userDetailVm.micSeats.value = it
        }
        roomDetailVm.isManager.observe(this) {
            userDetailVm.isAdmin.value = it
        }
        roomDetailVm.cpInfo.observe(this) {
            userDetailVm.cpInfo.value = it
        }
        roomDetailVm.isFamilyRoom.observe(this) {
            userDetailVm.isFamilyRoom.value = it
        }
        roomDetailVm.roomInfoDisplayLive.observe(this) {
            userDetailVm.roomEntryState.value = it
        }
        micVm.groundChangeOut.observe(this) {
            userDetailVm.groundChange.value = it
        }
        userDetailVm.manageEnabled.observe(this) {
            if (it == true) {
                binding.nameText.visible()
            } else {
                binding.nameText.gone()
            }
        }
        // A creator is labelled family owner in family rooms and host elsewhere. The label reads
        // isFamilyRoom at the moment isCreator changes, so a later change of isFamilyRoom alone
        // does not relabel it.
        userDetailVm.isCreator.observe(this) {
            if (it == true) {
                binding.nameText.text = requireContext().getString(
                    if (userDetailVm.isFamilyRoom.value == true)
                        R.string.chatRoom_familyOwner
                    else R.string.chatRoom_host
                )
            } else {
                binding.nameText.text = requireContext().getString(R.string.chatRoom_admin)
            }
        }
        // With an empty uid nothing is fetched and no profile or action observers are attached, so
        // the card stays unfilled.
        if (uid.isNotEmpty()) {
            userDetailVm.fetchUserDetail(
                this,
                roomDetailVm.currentLiveRoomNo,
                uid,
                roomDetailVm.isFamilyRoom.value ?: false
            )
            userDetailVm.currentProfile.observe(this) { profile ->
                binding.setProfile(profile)
                // The counts are shown as active/all with the active part in bold. For example, 3
                // and 10 render as "3/10".
                val activeCount = profile.giftWallInfo?.activeCount.toString()
                val allCount = profile.giftWallInfo?.allCount.toString()
                binding.header.giftCount.text = spanKxt {
                    activeCount.bold()
                        .append("/")
                        .append(allCount.normal())
                }
                profile.giftWallInfo?.run {
                    levelInfo?.let {
                        ServiceFacade.get(IImage::class.java).loadImage(binding.header.levelIcon, it.iconUrl)
                        binding.header.levelCredit.text =
                            String.format(requireContext().getString(R.string.common_theAmountOfExt), it.credit.toString())
                        binding.header.levelText.text = "lv.${it.level}"
                        setGiftWallBackground(binding.header, it.level)
                    }
                }
                val views = arrayOf(binding.header.giftFirst, binding.header.giftSecond, binding.header.giftThird)
                val gifts = mutableListOf<Pair<String, Long>>()
                // Takes at most the first three non-null entries, matching the three image slots
                // by index. Entries without a url get an empty string, which getGiftIconUrl passes
                // through unchanged.
                profile.giftWallInfo?.giftWallDetailInfoList?.let { details ->
                    details.asSequence().filterNotNull().take(3).forEach {
                        gifts.add(Pair(it.url ?: "", it.count))
                    }
                }
                gifts.forEachIndexed { index, it ->
                    ServiceFacade.get(IImage::class.java).loadImage(views[index], getGiftIconUrl(it.first))
                    // A gift with a count of zero or less is shown in grey by setting the
                    // saturation to 0.
                    if (it.second <= 0L) {
                        views[index].colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                            setSaturation(0f)
                        })
                    }
                }

                // A pet image in benefitInfos pushes the decoration down by 80dp to make room for
                // it. A non-empty card background lifts the avatar to 40dp from 115dp.
                if (profile.benefitInfos?.get("image") != null) {
                    petsShow(binding, profile)
                    binding.decoration.marginTop = 80.dp
                } else {
                    binding.decoration.marginTop = 0.dp
                }

                if (profile.profileCardBg.isNotEmpty()) {
                    binding.avatar.marginTop = 40.dp
                } else {
                    binding.avatar.marginTop = 115.dp
                }
            }
            userDetailVm.operateItems.observe(this) {
                it?.run {
                    // The diff is computed against the adapter's current items before they are
                    // replaced; the list is swapped and then the updates are dispatched. Doing
                    // these in a different order would compare the new list with itself.
                    DiffUtil.calculateDiff(UserOperateDiffCallback(adapter.getItems(), it)).run {
                        adapter.setItems(it.toList())
                        dispatchUpdatesTo(adapter)
                    }
                }
            }
        }
    }

    /**
     * Places the cottage card between the gift wall and the action list. Its width of 0 means
     * match constraints. The bottom margin is 16dp on the viewer's own card and 9dp otherwise.
     */
    private fun setupCpCottage(binding: UserDetailDialogBinding) {
        cpCottageCard = CpCottageCard(this, object : ViewGroupHolder<ConstraintLayout>(binding.container) {
            override fun attachView(view: View) {
                val layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToBottom = R.id.giftWall
                layoutParams.bottomToTop = R.id.recyclerView
                layoutParams.bottomMargin = if (uid == Session.userId) {
                    dp(16)
                } else {
                    dp(9)
                }
                // The id has to be set before the neighbours below refer to it.
                view.id = R.id.user_detail_cp_cottage
                container.addView(view, layoutParams)
                (binding.header.rootLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.bottomToTop = view.id
                    binding.header.rootLayout.layoutParams = it
                }
                (binding.recyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topToBottom = view.id
                    binding.recyclerView.layoutParams = it
                }
            }
        })
    }

    private fun petsShow(binding: UserDetailDialogBinding, profile: Profile) {
        val info = profile.benefitInfos?.get("image")
        // Without a static image url, nothing is loaded and no click listener is set on the frame.
        info?.staticImageUrl?.let { url ->
            ServiceFacade.get(IImage::class.java).loadImage(binding.frame, url, object : BaseControllerListener() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?,
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)

                    // Runs on the fragment's lifecycleScope, so the one-second wait and the
                    // dynamic load are cancelled if the fragment is destroyed. The dynamic
                    // resource is fetched with caching off, played from its local path on success,
                    // and hidden on failure.
                    this@UserDetailDialog.lifecycleScope.launch {
                        delay(1000)
                        info.dynamicImageUrl?.let { url ->
                            DittoManager.getInstance().load(ImageRequest2.create(6).url(url).cache(false)
                                .target(object : WeakContextTarget(binding.videoView.context) {
                                    override fun onLoaded(request: ImageRequest2?, resource: Drawable?) {
                                        binding.videoView.visibility = View.VISIBLE
                                        binding.videoView.play(request?.localPath)
                                    }

                                    override fun onLoadFailed(request: ImageRequest2?, errorException: Throwable?) {
                                        binding.videoView.visibility = View.GONE
                                    }
                                })
                            )
                        }
                    }
                }
            })
            binding.frame.setOnClickListener {
                BILog.click().doLog {
                    setMspm("26.P57.S000.M24.K424.23162")
                }
                // jumpUrl is used as an H5Config key, not as a URL. When the profile is not the
                // viewer's own, the target user id is added. runCatching discards any exception
                // from parsing or opening the URL.
                info.jumpUrl?.let { jumpUrl ->
                    runCatching {
                        var uri = Uri.parse(H5Config[jumpUrl])
                        if (!profile.isMe) {
                            uri = uri.buildUpon().appendQueryParameter("petTargetUserId", profile.userId).build()
                        }
                        activity?.let { activity -> activity.openWebUrl(uri.toString()) }
                    }
                }
            }
        }
    }

    /**
     * Reporting needs a loaded profile and a uid; otherwise the user is asked to retry. If the
     * profile is loaded but accId is null or empty, nothing happens and no toast is shown.
     */
    private fun reportAndRefresh() {
        if (userDetailVm.currentProfile.value != null && uid.isNotEmpty()) {
            if (reportRouter == null) {
                reportRouter = ReportRouter()
            }
            userDetailVm.currentProfile.value?.accId?.let {
                if (it.isNotEmpty()) {
                    reportRouter?.reportUserInfo(requireContext(), uid, it)
                }
            }
        } else {
            ToastHelper.showToast(R.string.common_retryLater)
        }
    }

    /**
     * Builds the menu based on room state. Set or cancel admin (codes 1 and 2) appears only when
     * roomType is 20 and the viewer is the room creator, chosen by inAdminList. Report (3) and
     * kick (4) are always present. Blacklist (5) appears only for roomType 20.
     */
    private fun showMicMenu(view: View) {
        val list = mutableListOf<PopupWindowListItem>()
        roomDetailVm.roomDetail?.roomInfo?.takeIf {
            it.roomType == 20
        }?.let {
            roomDetailVm.roomDetail?.creator?.takeIf {
                it.isMe
            }?.let {
                if (userDetailVm.inAdminList.value == true) {
                    list.add(PopupWindowListItem(requireContext().getString(R.string.chatRoom_cancelAdmin), 2))
                } else {
                    list.add(PopupWindowListItem(requireContext().getString(R.string.chatRoom_setAdmin), 1))
                }
            }
        }
        list.add(PopupWindowListItem(requireContext().getString(R.string.common_report), 3))
        list.add(PopupWindowListItem(requireContext().getString(R.string.chatRoom_kickOut), 4))
        roomDetailVm.roomDetail?.roomInfo?.takeIf {
            it.roomType == 20
        }?.let {
            list.add(PopupWindowListItem(requireContext().getString(R.string.chatRoom_blacklisted), 5))
        }
        CommonListPopWindow(
            requireContext(),
            list
        ).run {
            itemClickListener = object : CommonListPopWindow.OnItemClickListener {
                override fun onItemSelected(item: PopupWindowListItem) {
                    when (item?.code) {
                        // The last ChangeAdminOperator argument is false when adding and true when
                        // removing. On completion, the cached detail is updated locally.
                        1 -> {
                            // 加为管理
                            roomOperatorVm.dispatcher.runBatch(
                                ChangeAdminOperator(requireActivity(), roomDetailVm.currentLiveRoomNo, getUserId(), false), {
                                addAdminAction()
                            })
                        }
                        2 -> {
                            // 移除管理
                            roomOperatorVm.dispatcher.runBatch(
                                ChangeAdminOperator(requireActivity(), roomDetailVm.currentLiveRoomNo, getUserId(), true), {
                                removeAdminAction()
                            })
                        }
                        3 -> {
                            // 举报
                            reportAndRefresh()
                        }
                        // Kicking closes the dialog even if the activity is gone and no operator
                        // ran. Blacklisting, below, leaves the dialog open.
                        4 -> {
                            // 踢出房间
                            activity?.let {
                                roomOperatorVm.dispatcher.runBatch(
                                    KickOutOperator(
                                        it,
                                        roomDetailVm.currentLiveRoomNo,
                                        getUserId(),
                                    )
                                )
                            }
                            dismiss()
                        }
                        5 -> {
                            // 加入黑名单
                            activity?.let {
                                roomOperatorVm.dispatcher.runBatch(
                                    BlacklistOperator(
                                        it,
                                        roomDetailVm.currentLiveRoomNo,
                                        getUserId(),
                                    )
                                )
                            }
                        }
                    }
                }
            }
            showAt(view, 5)
        }
    }

    /**
     * Removes the first admin record whose userId matches this uid from the cached list. Posting a
     * copy gives observers a new object, although the records list itself is the same one that was
     * just edited. Nothing happens if no record matches.
     */
    private fun removeAdminAction() {
        userDetailVm.userDetail.value?.let { detail ->
            detail.admin?.records?.firstOrNull {
                it.userId == getUserId()
            }?.let { admin ->
                detail.admin?.records?.remove(admin)
                userDetailVm.userDetail.setValueOrPost(detail.copy())
            }
        }
    }

    /**
     * Appends an admin record for this uid, stamped with the current time and room number. Nothing
     * is added if the detail or its admin section is null.
     */
    private fun addAdminAction() {
        userDetailVm.userDetail.value?.let { detail ->
            detail.admin?.let {
                it.records?.add(FamilyMemberDTO(
                   getUserId(),
                   1,
                   System.currentTimeMillis(),
                   roomDetailVm.currentLiveRoomNo
                ))
                userDetailVm.userDetail.setValueOrPost(detail.copy())
            }
        }
    }

    /**
     * Asks for a 56dp square version of the image. An empty input, or a null result from
     * ImageUrlUtils, gives an empty string.
     */
    private fun getGiftIconUrl(url: String): String {
        if (url.isEmpty()) {
            return ""
        }
        return ImageUrlUtils.getSpecifiedSizeUrl(url, dp(56f), dp(56f)) ?: ""
    }

    /**
     * A wrap-content dialog with a transparent window background and a 0.6 dim, which a touch
     * outside closes.
     */
    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            dimEnabled = true
            dimAmount = 0.6f
            cancelOnTouchOutside = true
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?,
    ): View {
        // Injection runs before the argument fallback, so values it sets into the fields are kept.
        KRouter.inject(this)
        if (uid.isEmpty()) {
            uid = arguments?.getString("uid", "") ?: ""
        }
        if (scene.isEmpty()) {
            scene = arguments?.getString("scene", "") ?: ""
        }
        // The scene is handed to the view model before any fetch starts in bindObservers.
        userDetailVm.source = scene
        val binding = UserDetailDialogBinding.inflate(
            inflater, container, false
        ).apply {
            setRoomDetail(roomDetailVm)
            setRoomInfo(userDetailVm)
        }
        videoView = binding.videoView
        // The header can also be visible from the layout alone. The impression log below checks
        // the final visibility, not the config flag.
        if (RemoteConfig.get("global#userGiftWallEntrance", false)) {
            binding.header.rootLayout.visibility = View.VISIBLE
            binding.header.giftWallTitle.apply {
                text = context?.resources?.getString(R.string.chatRoom_giftWall)
                textSize = 14f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
        if (binding.header.rootLayout.visibility == View.VISIBLE) {
            BILog.impress().doLog { setMspm("26.P57.S000.M24.K474.23379") }
        }
        BILog.impress().doLog { setMspm("26.P57.S000.M24.K0000.24133") }
        // The order matters: the adapter must exist before observers post items, and
        // setupCpCottage depends on binding views that are already laid out with their ids.
        initGiftWallList(binding)
        bindObservers(binding)
        bindClicks(binding)
        setupCpCottage(binding)
        return binding.root
    }

    override fun onDestroy() {
        // The video view is released before the superclass teardown.
        videoView?.release()
        super.onDestroy()
    }

    /**
     * Used by log blocks and room operators as the target user's id. It returns an empty string
     * until createContentView has read the arguments.
     */
    fun getUserId(): String {
        return uid
    }
}
