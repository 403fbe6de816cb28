/*
 * Adds the notice entry and the room entry to the top right of the family list. On bindMeta it
 * reads the current family notify from the activity-scoped FamilyListVM and binds it into the
 * layout. It then wires both entries' clicks, and each click logs an event and then routes.
 */
package com.netease.cloudmusic.live.demo.family.plugins

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.FamilyTopRightBinding
import com.netease.cloudmusic.live.demo.family.vm.FamilyListVM
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ActionEvent
import unnamed.LayoutIds5
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ViewHost

class FamilyTopRightPlugin(
    val host: Fragment,
    locator: ViewHost
) : PluginBase<FamilyTopRightBinding, Any>(locator, host, merge = true) {

    /**
     * Scoped to the activity, so this plugin shares its FamilyListVM with other users of that
     * activity. Being lazy, the host must be attached on first use.
     */
    private val viewModel:FamilyListVM by lazy {
        val activity = host.requireActivity()
        ViewModelProvider(activity)[FamilyListVM::class.java]
    }

    override fun getLayoutId() = LayoutIds5.familylist_top_right_plugin

    override fun bindMeta(meta: Any, refresh: Boolean) {
        super.bindMeta(meta, refresh)
        // This is a one-time snapshot: later changes to the notify value are not seen here until
        // bindMeta runs again.
        val familyNotifyItem = viewModel.getFamilyNotify().value
        getBinding()?.setFamilyNotify(familyNotifyItem)
        getBinding()?.noticeEntry?.setOnDebounceClickListener {
            ActionEvent.instance().report(dd = FamilySquareLogAction)
            viewModel.resetFamilyNotify()
            // The type parameter is read from the binding at click time. When no notify is bound,
            // calling toString on null yields the text "null".
            KRouter.route(
                RouteRequest(
                    it.context, RouteParamUtils.buildPathUri(
                        listOf(
                            "f/family/notice",
                        )
                    ).buildUpon().appendQueryParameter("type", getBinding()?.familyNotify?.notifyType.toString()).build()
                )
            )
        }
        getBinding()?.roomEntry?.setOnDebounceClickListener {
            ActionEvent.instance().report(dd = RoomEntryLogAction)
            // The room link uses the familyId from the snapshot taken at bind time, or an empty
            // value when there was no item.
            val uri = Uri.parse(
                WebUrlResolver.instance.resolveMappedUrl(
                    "h5_roomInfo",
                )
            ).buildUpon()
                .appendQueryParameter("liveRoomNo", familyNotifyItem?.familyId?.toString() ?: "")
                .appendQueryParameter("source", "family_square_right").build()
            KRouter.routeInternal(it.context, uri)
        }
    }

}
