/*
 * Builds the settings list page. It binds a paged list from MineAppSettingViewModel, kept under
 * the "main" key, to the fragment_app_setting layout, and each row's view holder is chosen through
 * AppSettingLayoutResolver. Ordinary row taps go to onItemClick, which opens the screen or web
 * page matched to the row's type. The logout button goes through observeAccountBind instead, which
 * reads the view model's pushBindResult and may show an account-binding dialog before the logout
 * confirmation. Confirming the logout ends the session and opens the login screen.
 */
package com.netease.bae.profile.setting

import android.content.Intent
import android.view.View
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.appservice.rpc.ILoginService
import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.bae.profile.profileindex.vm.MineAppSettingViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.RealPeopleStatus
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.core.framework.observeDefault
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.HeatUpVariant
import unnamed.LayoutRes5
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.RoomType
import unnamed.StringResourceIds3
import unnamed.StyledTextItem
import unnamed.ViewIdConstants
import unnamed.ServiceLocator

class AppSettingHelper : PagedListBindingHelper<AppSettingUiMeta>("main", MineAppSettingViewModel::class.java, LayoutRes5.fragment_app_setting) {

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val adapter = AppSettingAdapter()
        // Taps on the btnLogout view inside AppSettingLogoutViewHolder rows are routed to
        // observeAccountBind, not to the type switch in onItemClick.
        adapter.getClickListenerGroup(AppSettingLogoutViewHolder::class.java).register(ViewIdConstants.btnLogout) {
                view, i, meta ->
            observeAccountBind(this, adapter, view, i, meta)
        }
        // The resolver is consulted for each item, so a row's holder depends only on its type.
        adapter.registerTypeSelector(AppSettingUiMeta::class.java, AppSettingLayoutResolver)
        adapter.setItemClickListener { view, i, meta ->
            onItemClick(this, view, i, meta)
        }
        return adapter
    }

    /**
     * This override does not call super, so the helper adds no RecyclerView setup of its own.
     */
    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {

    }

    companion object {
        /**
         * Dispatches a row tap by meta.type. Types without a branch, Logout among them, do nothing
         * here.
         */
        private fun onItemClick(helper: AppSettingHelper, view: View, i: Int, meta: AppSettingUiMeta) {
            when (meta.type) {
                AppSettingUiMeta.AppSettingType.About -> {
                    KRouter.route(RouteRequest(helper.fragment.requireContext(), RouteParamUtils.buildPathUri(listOf("local/about"))))
                }
                AppSettingUiMeta.AppSettingType.New_Message_Notification -> {
                    helper.fragment.startActivity(Intent(helper.fragment.context, MineAppSettingNotificationVibrationActivity::class.java))
                }
                AppSettingUiMeta.AppSettingType.Realman -> {
                    val profile = Session.instance.getProfile()
                    val isRealman = profile?.userBase?.realMan == RealPeopleStatus.Success.value
                    // Only users whose realMan status is not Success are sent to person/auth. A
                    // null profile or userBase also fails the equality check and is routed there.
                    // Users who are already verified get no action.
                    if (!isRealman) {
                        KRouter.route(RouteRequest(helper.fragment.requireContext(), RouteParamUtils.buildPathUri(mutableListOf("person/auth"))))
                    }
                }
                AppSettingUiMeta.AppSettingType.Language -> {
                    KRouter.route(RouteRequest(helper.fragment.requireContext(), RouteParamUtils.buildPathUri(listOf("profile/language"))))
                }
                AppSettingUiMeta.AppSettingType.Policy -> {
                    // The privacy page key depends on the variant: VEST resolves
                    // st_similar_privacy and every other variant resolves st_privacy.
                    KRouter.routeInternal(helper.fragment.requireContext(),
                            when(HeatUpVariant.variant) {
                                RoomType.VEST -> {
                                    WebUrlResolver.instance.resolveMappedUrl("st_similar_privacy")
                                }
                                else -> {
                                    WebUrlResolver.instance.resolveMappedUrl("st_privacy")
                                }
                            }
                    )
                }
                AppSettingUiMeta.AppSettingType.Account_Security -> {
                    KRouter.route(UriRequest(helper.fragment.requireContext(), RouteParamUtils.buildPathUri(listOf("accountSecurity"))))
                }
                AppSettingUiMeta.AppSettingType.Black_List -> {
                    KRouter.route(UriRequest(helper.fragment.requireContext(), WebUrlResolver.instance.resolveMappedUrl("rn_blacklist")))
                }
                AppSettingUiMeta.AppSettingType.Debug -> {
                    KRouter.route(RouteRequest(helper.fragment.requireActivity(), RouteParamUtils.buildPathUri(listOf("local/dev"))))
                }
                else -> {
                }
            }
        }

        // Asks to bind the account first when required, then shows the logout dialog
        private fun observeAccountBind(helper: AppSettingHelper, adapter: AppSettingAdapter, view: View, i: Int, meta: AppSettingUiMeta) {
            // The view model comes from the helper, so it is the same "main" instance that
            // MineAppSettingFragment submits its request to.
            val viewModel = helper.getViewModel3<MineAppSettingViewModel>()
            val data = viewModel.pushBindResult
            val fragment = helper.fragment
            val owner = fragment.viewLifecycleOwner
            data.observeDefault(owner, false, false, {
                val bindMeta = it?.data
                // showBind needs a non-null result, non-null data and show set to true. If any of
                // these is missing, the tap goes straight to the logout dialog.
                val showBind = it != null && bindMeta != null && bindMeta.show
                if (showBind) {
                    // If the fragment is no longer attached to an activity, the observer returns
                    // and shows neither dialog.
                    val activity = fragment.activity ?: return@observeDefault
                    // Missing content becomes an empty string, and a missing title falls back to
                    // the account_importantTips string. The last lambda passed here is the only
                    // path from the bind dialog on to the logout dialog.
                    ServiceLocator.instance.getService(IUserBizService::class.java).launchAccountBindDialog(activity, bindMeta?.content ?: "", false, bindMeta?.title
                            ?: ApplicationWrapper.getInstance().getString(StringResourceIds3.account_importantTips), 1, {
                        helper.showLogoutDialog()
                    })
                } else {
                    helper.showLogoutDialog()
                }
            }, {
                // The second lambda given to observeDefault also leads to the logout dialog, so
                // this path still ends in the logout prompt.
                helper.showLogoutDialog()
            })
        }
    }

    /**
     * Returns without showing anything if the fragment has no activity. Confirm calls
     * Session.logout2 first and then asks ILoginService to open the login screen from the same
     * activity. Cancel has no action attached.
     */
    private fun showLogoutDialog() {
        val activity = fragment.activity ?: return
        DialogHelper.show(AlertDialogBuilder(activity)
                .setContent(StyledTextItem(activity.getString(StringResourceIds3.mineProfile_logoutTip)))
                .setPositiveButton(ActionTextItem(activity.getString(StringResourceIds3.common_confirm), onClick = {
                    Session.instance.logout2()
                    val service = ServiceLocator.instance.getService(ILoginService::class.java)
                    service.openLoginProactive(activity)
                }))
                .setNegativeButton(ActionTextItem(activity.getString(StringResourceIds3.common_cancel)))
        )
    }
}
