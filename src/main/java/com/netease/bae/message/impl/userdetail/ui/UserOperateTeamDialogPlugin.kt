/*
 * Shows the team-member operation list inside a user detail bottom dialog and sends each item
 * click to a handler: sendAt, the silence toggle, follow, or opening a chat. At construction it
 * asks for the member's silence state and watches the activity's team detail to set roomType. The
 * list, its observers and the view-model observers are wired only when onDataLoaded gets
 * authenticated, non-null data. The operate and detail view models are scoped to the dialog
 * fragment, while the team view model is scoped to its activity. Changes to detailLiveData call
 * refresh again, so the items follow the loaded user.
 */
package com.netease.bae.message.impl.userdetail.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.UserOperateTeamBinding
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.bae.message.impl.userdetail.meta.BanUserRequestMeta
import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta
import com.netease.bae.message.impl.userdetail.meta.UserDialogCommonMeta
import com.netease.bae.message.impl.userdetail.meta.UserOperateTeamMeta
import com.netease.bae.message.impl.userdetail.vm.UserDetailViewModel
import com.netease.bae.message.impl.userdetail.vm.UserOperateTeamViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ItemClickListener
import unnamed.LayoutIds2
import unnamed.ProfileRelationService
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.TeamOperateViewBinder
import unnamed.UserOperateAdapter
import unnamed.ViewHost

/**
 * roomType written when the team detail reports no role, meaning userRole is null or 0.
 */
private const val ROLE_MANAGER = "100"

class UserOperateTeamDialogPlugin(val host: CommonDialogFragment, locator: ViewHost, val commonMeta: UserDialogCommonMeta) :
    PluginBase<UserOperateTeamBinding, TeamUserDetailMeta>(locator, host, lazy = true) {
    companion object {
        /**
         * Wraps the container in a TeamOperateViewBinder so it can serve as the plugin's ViewHost
         * locator.
         */
        fun create(
            host: CommonDialogFragment,
            container: ConstraintLayout,
            commonMeta: UserDialogCommonMeta
        ): UserOperateTeamDialogPlugin =
            UserOperateTeamDialogPlugin(host, TeamOperateViewBinder(container), commonMeta)
    }

    private fun setupList(profile: Profile) {
        // Item id 1 calls sendAt with the profile, ids 5 and 6 share the silence toggle, 2 follows
        // and 4 opens the chat; any other id is ignored.
        val listClick = ItemClickListener<UserOperateTeamMeta> { v, _, item ->
            when (item.id) {
                1 -> {
                    applySilence(profile)
                }
                5, 6 -> {
                    handleSilence(v)
                }
                //关注用户
                2 -> followUser()
                4 -> openMessageDetail(profile)
            }
        }
        itemClickListener = listClick
        adapter = UserOperateAdapter(listClick)
        // A null emission is skipped, so the adapter keeps its previous list.
        operateTeamViewModel.teamMetas.observe(lifecycleOwner()) {
            it?.let { adapter?.submitList(it) }
        }
        binding?.recyclerView?.adapter = adapter
        // NOWRAP keeps every item on one row, and SPACE_BETWEEN spreads the items across the full
        // width.
        binding?.recyclerView?.layoutManager = FlexboxLayoutManager(host.requireContext(), FlexDirection.ROW, FlexWrap.NOWRAP).also {
            it.justifyContent = JustifyContent.SPACE_BETWEEN
        }
    }

    /**
     * ViewModelProvider(host) returns the same instance for anything else that asks the same
     * dialog fragment, so state is shared through it.
     */
    private val operateTeamViewModel by lazy {
        ViewModelProvider(host)[UserOperateTeamViewModel::class.java]
    }

    private val userDetailViewModel by lazy {
        ViewModelProvider(host)[UserDetailViewModel::class.java]
    }

    private val teamViewModel by lazy {
        // This is null when the fragment has no activity; the role observer in init is then never
        // attached.
        host.activity?.let { ViewModelProvider(it)[TeamMessageDetailViewModel::class.java] }
    }
    private var adapter: UserOperateAdapter? = null
    private var itemClickListener: ItemClickListener<UserOperateTeamMeta>? = null

    private fun handleSilence(view: View) {
        // A missing groupId is sent as 0.
        val silenceMeta = BanUserRequestMeta(commonMeta.groupId?:0, commonMeta.meta.userId)
        // Disables the clicked item while the request runs, so it cannot be tapped again before
        // the result arrives.
        val loadingFlagCallback: (Boolean) -> Unit = { isLoading ->
            view.isClickable = !isLoading
            view.isEnabled = !isLoading
        }
        operateTeamViewModel.toggleSilence(lifecycleOwner(), silenceMeta, loadingFlagCallback)
    }

    private fun observeViewModels() {
        operateTeamViewModel.silenceState.observe(lifecycleOwner()) {
            // Copies each silence state into the shared UI state's banState.
            commonMeta.uiState?.banState?.set(it)
        }
        userDetailViewModel.detailLiveData.observe(lifecycleOwner()) {
            // After a failed load, detailLiveData holds null and refresh receives a null userInfo.
            operateTeamViewModel.refresh(it?.userInfo, commonMeta)
        }
    }

    /**
     * Runs during construction, before any data arrives, with the dialog fragment as the lifecycle
     * owner.
     */
    init {
        //请求禁言状态
        operateTeamViewModel.loadSilenceState(
            host,
            BanUserRequestMeta(commonMeta.groupId?:0L, commonMeta.meta.userId)
        )
        teamViewModel?.detailInfoLive?.observe(host){
            // For example, userRole 0 gives "100", and userRole 3 gives "3".
            operateTeamViewModel.roomType = when (val role = it.userRole) {
                null, 0 -> ROLE_MANAGER
                else -> role.toString()
            }
        }
    }

    private fun applySilence(profile: Profile) = operateTeamViewModel.sendAt(profile)

    override fun getLayoutId(): Int = LayoutIds2.biz_message_user_operate_team

    override fun onDataLoaded(authenticated: Boolean, data: TeamUserDetailMeta?) {
        super.onDataLoaded(authenticated, data)
        // Both the list and the observers depend on the loaded profile, so nothing is wired for
        // unauthenticated or empty data.
        if (authenticated && data != null) {
            setupList(data.userInfo)
            observeViewModels()
        }
    }

    private fun openMessageDetail(profile: Profile) {
        // Routes to the "message/detail" path, passing the member's accId as sessionId together
        // with their userBase.
        val request = UriRequest(
            host.requireContext(),
            RouteParamUtils.buildPathUri(listOf("message/detail")))
        request.putExtra("sessionId", profile.accId)
        request.putExtra("user_base", profile.userBase)
        KRouter.route(request)
    }

    private fun followUser() {
        val viewModel = ServiceLocator.getService(ProfileRelationService::class.java)
        // The follow request runs in operateTeamViewModel's scope, so it is cancelled when that
        // view model is cleared.
        viewModel.follow(operateTeamViewModel.viewModelScope,lifecycleOwner(), commonMeta.meta.userId,
            object:ResultObserver2<String, Any>(){
                override fun onSuccess(resource: Resource<String, Any>?) {
                    super.onSuccess(resource)
                    // Marks the cached detail as followed and refreshes, which updates the items
                    // without a reload; if no detail has loaded, only the toast shows.
                    userDetailViewModel.detailLiveData.value?.let {
                        it.userInfo.userState?.followTa = true
                        operateTeamViewModel.refresh(it.userInfo, commonMeta)
                    }
                    ToastHelper.showToast(StringResources3.common_followed)
                }
            }, null)
    }
}
