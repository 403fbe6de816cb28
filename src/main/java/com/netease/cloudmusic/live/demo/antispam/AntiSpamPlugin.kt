/*
 * Shows a tappable text view whose content comes from String meta, and a tap routes to the
 * creator's family party room. While the view is shown, the chat list is pushed up by the view's
 * height. Visibility changes add or remove one stored layout-change listener, and each layout pass
 * of the view recomputes the chat list's bottom margin. Hiding the view resets that margin to
 * zero.
 */
package com.netease.cloudmusic.live.demo.antispam

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.ContentTextBinding
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginBottom
import unnamed.LayoutIds
import unnamed.RouterConst
import unnamed.ViewHost

class AntiSpamPlugin(
    private val host: Fragment,
    viewHost: ViewHost,
    private val liveInfoBinding: LiveInfoLayoutBinding
) : PluginBase<ContentTextBinding, Any>(
    viewHost, host, 600000
) {
    private val roomDetailViewModel: RoomDetailViewModel by lazy { RoomDetailViewModel.instance() }

    /**
     * One stored listener instance, so the same object that was added can later be removed.
     */
    private val chatMarginListener = View.OnLayoutChangeListener(::updateChatMargin)

    override fun getLayoutId(): Int {
        return LayoutIds.layout_room_to_family
    }

    override fun onBindingCreated(binding: ContentTextBinding) {
        super.onBindingCreated(binding)

        binding.root.setOnClickListener { onFamilyGuideClick(it) }
    }

    // Opens the room creator's family room, if there is one.
    private fun onFamilyGuideClick(v: View) {
        // A missing detail, creator or room number, or a value of zero or below, ends the click
        // with no navigation.
        val familyRoomNo = roomDetailViewModel.roomDetail?.creator?.familyRoomNo?.toLong()?.takeIf {
            it > 0L
        } ?: return

        val route = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
            .appendQueryParameter("liveRoomNo", familyRoomNo.toString())
            .appendQueryParameter("source", "familyRoomGuide").build().toString()
        // Once the fragment is detached it may have no context, and then nothing is routed.
        val context = host.context ?: return
        KRouter.routeInternal(context, route)
    }

    override fun onMetaChanged(
        meta: Any,
        isIncrement: Boolean
    ) {
        super.onMetaChanged(meta, isIncrement)

        val binding = getBinding() ?: return
        // Meta of any other type leaves the current text unchanged, and a null binding means the
        // view does not exist yet.
        if (meta !is String) {
            return
        }
        binding.setContent(meta)
    }

    // Keeps the chat list above this view while it is shown.
    override fun onVisibilityChanged(
        isShown: Boolean,
        reason: Any?
    ) {
        super.onVisibilityChanged(isShown, reason)

        val binding = getBinding() ?: return
        val root = binding.root ?: return
        if (isShown) {
            // Removing before adding keeps a single registration when shown is reported twice in a
            // row.
            root.removeOnLayoutChangeListener(chatMarginListener)
            root.addOnLayoutChangeListener(chatMarginListener)
        } else {
            root.removeOnLayoutChangeListener(chatMarginListener)
            // Once the listener is gone nothing updates the margin, so it is reset here to hand
            // the space back to the chat list.
            liveInfoBinding.chatRecyclerView.setMarginBottom(0)
        }
    }

    private fun updateChatMargin(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The margin tracks the view's measured height plus 8.dp(), so a view measured at 40 px
        // keeps the chat list 40 px plus that gap above its bottom.
        liveInfoBinding.chatRecyclerView.setMarginBottom(v.measuredHeight + 8.dp())
    }
}
