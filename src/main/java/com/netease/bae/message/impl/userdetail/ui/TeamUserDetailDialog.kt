/*
 * Bottom dialog that shows a team member's card. show() puts the request meta into the arguments
 * and opens the dialog through RouterHelper, and onCreate reads that meta back. createContentView
 * then builds the two plugins, binds listeners and asks the view model to load the detail. The
 * observer in subscribeViewModel passes each loaded meta to the shared uiState and to the plugins.
 * Missing arguments or a null loaded meta close the dialog. One uiState instance is shared by the
 * data binding and both plugins through UserDialogCommonMeta.
 */
package com.netease.bae.message.impl.userdetail.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.UserDetailTeamDialogBinding
import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailDialogRequestMeta
import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta
import com.netease.bae.message.impl.userdetail.meta.UserDialogCommonMeta
import com.netease.bae.message.impl.userdetail.meta.UserDialogUiState
import com.netease.bae.message.impl.userdetail.meta.UserInfoRequestMeta
import com.netease.bae.message.impl.userdetail.vm.UserDetailViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.BottomDialogConfig
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.RouterHelper
import unnamed.TeamUserDetailPlugin
import unnamed.ViewIds3

class TeamUserDetailDialog : CommonDialogFragment() {

    companion object {

        private const val REQUEST_ARGUMENT = "team_user_detail_dialog_meta"

        /**
         * The result of RouterHelper is cast directly, so the call throws if that result is not a
         * TeamUserDetailDialog.
         */
        fun show(activity: FragmentActivity, meta: TeamUserDetailDialogRequestMeta): TeamUserDetailDialog {
            val bundle = Bundle()
            bundle.putSerializable(REQUEST_ARGUMENT, meta)
            return RouterHelper.showDialog(
                activity,
                TeamUserDetailDialog::class.java,
                bundle,
                false,
                null
            ) as TeamUserDetailDialog
        }

        /**
         * The avatar and the view-user button lead to the same profile page; clicks on any other
         * id are ignored.
         */
        private fun TeamUserDetailDialog.handleClick(view: View) {
            when (view.id) {
                ViewIds3.avatar -> openUserProfile()
                ViewIds3.detail_view_user -> openUserProfile()
            }
        }

        /**
         * A null meta is treated as a failed load and dismisses the dialog. Plugins that were
         * never created are skipped by the safe calls, and later emissions only refresh uiState
         * for plugins that are already showing.
         */
        private fun TeamUserDetailDialog.onMetaChanged(meta: TeamUserDetailMeta?) {
            if (meta != null) {
                uiState.profile.set(meta)
                // Only plugins that are not showing yet receive the loaded detail.
                if (userCardPlugin?.isShowing() != true) {
                    userCardPlugin?.show(meta)
                }
                if (extraPlugin?.isShowing() != true) {
                    extraPlugin?.show(meta)
                }
            } else {
                dismiss()
            }
        }

    }

    /**
     * This stays null when the arguments lack the meta; in that case plugin creation, the detail
     * load and openUserProfile all do nothing.
     */
    private var requestMeta: TeamUserDetailDialogRequestMeta? = null
    /**
     * This is a single instance handed to both the binding and the plugins, so they all read the
     * same profile.
     */
    private val uiState = UserDialogUiState()
    private val viewModel by lazy {
        ViewModelProvider(this)[UserDetailViewModel::class.java]
    }

    private var binding: UserDetailTeamDialogBinding? = null
    private var userCardPlugin: TeamUserDetailPlugin? = null
    private var extraPlugin: UserOperateTeamDialogPlugin? = null


    /**
     * The sheet is transparent and wrap-content so the layout draws its own background; it is
     * dimmed to 0.6, can be dragged and closes on an outside touch.
     */
    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            cancelOnTouchOutside = true
            dimAmount = 0.6f
            draggable = true
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = UserDetailTeamDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        // Plugins are created before the load starts, so onMetaChanged can find them when the data
        // arrives.
        initPlugins(binding)
        bindListeners(binding)
        requestMeta?.let {
            viewModel.loadUserDetail(
                this,
                UserInfoRequestMeta(it.groupId.toString(), it.userId, it.scene)
            )
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun subscribeViewModel() {
        super.subscribeViewModel()
        viewModel.detailLiveData.observe(this) {
            onMetaChanged(it)
        }
    }

    private fun readArguments() {
        // The meta is read only once. A missing key or a value of another type leaves it null and
        // dismisses the dialog.
        if (requestMeta == null) {
            requestMeta = arguments?.getSerializable(REQUEST_ARGUMENT)
                    as? TeamUserDetailDialogRequestMeta
            if (requestMeta == null) dismiss()
        }
    }

    private fun initPlugins(binding: UserDetailTeamDialogBinding) {

        // Without request meta neither plugin is created, so both plugin fields stay null.
        val requestMeta = this.requestMeta ?: return

        val commonMeta = UserDialogCommonMeta(requestMeta).apply {
            groupId = requestMeta.groupId
            uiState = this@TeamUserDetailDialog.uiState
        }

        val container = binding.container


        userCardPlugin = TeamUserDetailPlugin.createPlugin(this, container, commonMeta)

        extraPlugin = UserOperateTeamDialogPlugin.create(this, container, commonMeta)
    }

    private fun bindListeners(binding: UserDetailTeamDialogBinding) {

        // The binding receives the click listener, the shared ui state and this dialog as
        // lifecycle owner, which ties binding updates to the dialog's lifecycle.
        binding.setClickListener(View.OnClickListener { handleClick(it) })
        binding.setUiState(uiState)
        binding.lifecycleOwner = this
    }


    private fun openUserProfile() {
        requestMeta?.let {
           // Routes to the profile detail path with the requested userId as an extra;
           // requireActivity throws if the dialog is no longer attached.
           KRouter.route(RouteRequest(requireActivity(), RouteParamUtils.buildPathUri(listOf("profile/detail"))).apply { putExtra("userId", it.userId) })
        }
    }
}
