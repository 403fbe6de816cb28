/*
 * Shows a bottom-center button that either opens the user's own room or starts room creation. The
 * init block observes the room list of the activity-scoped LiveRoomViewModel; when the list has no
 * type-20 room owned by the session user, the data goes to show, and otherwise the plugin is
 * hidden. bindMeta picks the first type-10 room and stores it in currentRoom. It then sets the
 * gradient label, the icon and the click handler. onButtonClick depends on bindMeta having set
 * currentRoom.
 */
package com.netease.cloudmusic.live.demo.liveroom.plugins

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.databinding.ClickableRowBinding
import com.netease.cloudmusic.live.demo.liveroom.CreateRoomDialog
import com.netease.cloudmusic.live.demo.liveroom.meta.MyRoom
import com.netease.cloudmusic.live.demo.liveroom.meta.MyRoomData
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionEvent
import unnamed.ColorResources4
import unnamed.DrawableResources5
import unnamed.GradientSpan
import unnamed.LayoutIds5
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.StringResourceIds4
import unnamed.StringResourceIds5
import unnamed.ViewHost
import unnamed.showDialog

class BottomCenterRoomPlugin(
    val host: Fragment,
    locator: ViewHost
) : PluginBase<ClickableRowBinding, MyRoomData>(locator, host, 0L, false) {

    /**
     * Scoped to the host's activity, so it is the same instance that ExclusiveRoomHelper uses for
     * that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(LiveRoomViewModel::class.java)
    }

    /**
     * Set by bindMeta; onButtonClick unwraps it with !! only when it was non-null at bind time.
     */
    private var currentRoom: MyRoom? = null

    override fun getLayoutId(): Int {
        return LayoutIds5.liveroom_bottom_center_plugin
    }

    /**
     * Runs at construction, so the host fragment's view must already exist, because
     * viewLifecycleOwner is read here.
     */
    init {
        viewModel.myRoomLiveData.observe(host.viewLifecycleOwner) {
            onRoomDataChanged(it)
        }
    }

    /**
     * For example, rooms [type 20 owned by Session.userId] gives has = true and hides the button,
     * while rooms [type 10 only] calls show(data).
     */
    private fun onRoomDataChanged(data: MyRoomData) {
        val has = data.rooms.any {
            it.roomType == 20 && it.userId == Session.userId
        }
        if (!has) {
            show(data)
            return
        }
        hide(null)
    }

    private fun onButtonClick(isMine: Boolean, v: View) {
        if (isMine) {
            val uri = RouteParamUtils.buildPathUri(arrayListOf("party/room")).buildUpon()
                .appendQueryParameter("liveRoomNo", currentRoom!!.liveRoomNo.toString())
                .appendQueryParameter("source", "chatListNormalRoom")
                .build()
                .toString()
            KRouter.routeInternal(host.requireActivity(), uri)
            return
        }
        // Room creation is refused with a toast while the vchat media mutex is busy.
        if (ServiceLocator.getService(IMediaMutex::class.java).isWorking("vchat")) {
            ToastHelper.showToast(StringResourceIds4.chatRoom_vchatToParty)
            return
        }
        // create room
        host.requireActivity().showDialog(CreateRoomDialog::class.java)
        // Logged only on the create path, after the dialog is requested.
        ActionEvent.getInstance().doLog { setMspm("26.P55.S000.M000.K206.13623") }
    }

    override fun bindMeta(meta: MyRoomData, payLoad: Boolean) {
        super.bindMeta(meta, payLoad)
        getBinding()?.also {
            // If several type-10 rooms exist, only the first one is used.
            currentRoom = meta.rooms.firstOrNull {
                it.roomType == 10
            }
            val isMine = currentRoom != null
            it.label.visibility = if (isMine) View.VISIBLE else View.GONE
            it.label.text = if (isMine) {
                SpannableString(host.resources.getString(StringResourceIds5.chatRoom_myRoom)).apply {
                    val content = this@apply.toString()
                    // The plain text is measured with the label's own paint, so the gradient spans
                    // exactly the rendered text width.
                    val paintWidth = it.label.paint.measureText(content)
                    this.setSpan(
                        GradientSpan(
                            host.resources.getColor(ColorResources4.k2_begin),
                            host.resources.getColor(ColorResources4.k2_end),
                            paintWidth
                        ), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                ""
            }
            it.icon.setImageResource(if (isMine) DrawableResources5.ic_liveroom_my else DrawableResources5.ic_liveroom_add)
            // The click handler captures the state from this bind, not any later change to
            // currentRoom.
            val isMineBound = isMine
            it.setClickListener {
                onButtonClick(isMineBound, it)
            }
        }
    }
}
