/*
 * Shows the room share sheet as a bottom dialog. A four-column grid lists six share channels.
 * Tapping a channel first checks that room details are loaded and that the user may share a locked
 * room. It then builds a share web URL from the user, room and language, hands it to the channel,
 * and logs click events. A broadcast receiver registered while the content view is built turns the
 * share-result broadcast into a toast, and logs successful shares. Room data comes from the shared
 * RoomDetailViewModel instance.
 */
package com.netease.cloudmusic.live.demo.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.appcommon.utils.registerReceiverForFragment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.language.Language
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.RoomShareBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp

import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.CopyShareAction
import unnamed.FacebookShareChannel
import unnamed.HeatUpVariant
import unnamed.HeatupShareHandler
import unnamed.ItemClickListener
import unnamed.MessengerShareChannel
import unnamed.RoomType
import unnamed.RtlUtils
import unnamed.ShareActions
import unnamed.ShareItem
import unnamed.ShareItemAdapter2
import unnamed.ShareParams
import unnamed.StringResourceIds5
import unnamed.TransparentBackground
import unnamed.TwitterShareItem
import unnamed.ViewIds3
import unnamed.WhatsAppShareItem

class RoomShareFragment : CommonDialogFragment() {

    /**
     * Inflated from requireContext, so it must first be touched only after attachment;
     * createContentView is the first place it is read.
     */
    private val binding by lazy { RoomShareBinding.inflate(LayoutInflater.from(requireContext())) }
    /**
     * The click handler runs only after createContentView has attached the adapter, so
     * detailViewModel and the context are available by then.
     */
    private val adapter = ShareItemAdapter2(ItemClickListener<ShareItem> { view, pos, item ->
        val detail = detailViewModel.roomDetail
        // When the room details are not loaded, the same limit toast as for a locked room is shown
        // and nothing is shared.
        if (detail == null) {
            ToastHelper.showToast(StringResourceIds5.chatRoom_shareLimitTips)
            return@ItemClickListener
        }
        // A locked room may only be shared by its admins or its owner
        val authority = detail.roomInfo.lockType == 2
        // A null relation counts as neither admin nor owner, so a locked room with no relation
        // data cannot be shared.
        val isAdmin = detail.relation?.admin == true
        val isOwner = detail.relation?.roomUserStatus?.roomOwner == true
        if (authority && !isAdmin && !isOwner) {
            ToastHelper.showToast(StringResourceIds5.chatRoom_shareLimitTips)
            return@ItemClickListener
        }
        val roomNo = detailViewModel.roomDetail?.liveRoomNo?.toString()
        val webUrl = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_chatShare")).buildUpon()
            .appendQueryParameter("userId", Session.userId)
            .appendQueryParameter("liveRoomNo", roomNo)
            .appendQueryParameter("language", Language.front)
            .appendQueryParameter("scheme", when (HeatUpVariant.variant) {
                RoomType.VEST -> "similar"
                else -> ""
            })
            .build().toString()
        ShareParams().also {
            it.desc = view.context.getString(StringResourceIds5.chatRoom_shareRoomDescription)
            it.webpageUrl = webUrl
        }.also {
            item.share(activity, it)
        }
        // This click event is logged for every channel, right after the share call and whatever
        // its result.
        ActionEvent.createClick().doLog {
            setMspm("26.P57.S000.M54.K273.20370")
            appendBIResource(id = roomNo, type = "liveroomno")
            appendBIResource(id = item.getLabel(this@RoomShareFragment.context), type = "type")
        }
        // The Copy channel also logs the K277 event that a successful share broadcast logs in
        // addShareObserve.
        if (item.key == "Copy") {
            ActionEvent.createClick().doLog {
                setMspm("26.P57.S000.M54.K277.20375")
                appendBIResource(id = roomNo, type = "liveroomno")
                appendBIResource(id = item.getLabel(this@RoomShareFragment.context), type = "type")
            }
        }
    })

    override fun createSettings(): BottomDialogConfig = TransparentBackground(context).apply {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Only the close view is handled; clicks from any other id are ignored.
        binding.clickListener = View.OnClickListener {
            when (it.id) {
                ViewIds3.close -> dismiss()
            }
        }
        binding.list.also { list ->
            list.layoutManager = GridLayoutManager(requireContext(), 4)
            list.adapter = adapter
            list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = dp(0)
                    // Spread the four columns over the screen width, mirrored for RTL layouts
                    if (RtlUtils.isRtl()) {
                        // Example: with a 1080-pixel screen where dp(40) is 120 and dp(75) is 225,
                        // the offset is (1080-120)/4-225 = 15. On a narrow screen, a quarter of
                        // the width can fall below dp(75), and the offset then turns negative.
                        val offset = (DimensionUtils.getScreenWidth(context) - dp(40)) / 4 - dp(75)
                        outRect.left = offset
                    } else {
                        val offset = (DimensionUtils.getScreenWidth(context) - dp(40)) / 4 - dp(75)
                        outRect.right = offset
                    }
                    outRect.bottom = dp(28)
                }
            })
        }
        // The six channels fill one full row of the four-column grid and two cells of a second
        // row.
        adapter.addItem(HeatupShareHandler())
        adapter.addItem(WhatsAppShareItem())
        adapter.addItem(FacebookShareChannel())
        adapter.addItem(MessengerShareChannel())
        adapter.addItem(TwitterShareItem())
        adapter.addItem(CopyShareAction())
        // The impression is logged every time the content view is created, using the room number
        // held by the view model.
        ActionEvent.createImpress().doLog {
            setMspm("26.P57.S000.M54.K0000.20368")
            appendBIResource(id = detailViewModel.currentLiveRoomNo.toString(), type = "liveroomno")
        }

        // The receiver is registered through registerReceiverForFragment with this fragment, once
        // per createContentView call.
        addShareObserve()
        return binding.root
    }

    private fun addShareObserve() {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing extra defaults to 2 and a null intent gives null. Both fall through to
                // the cancel toast.
                val result = intent?.getIntExtra("EXTRA_INT_SHARE_RESULT", 2)
                val tips = when (result) {
                    0 -> {
                        // Only a successful share logs this event. If the platform extra is
                        // missing, the type is logged as an empty string.
                        ActionEvent.createClick().doLog {
                            setMspm("26.P57.S000.M54.K277.20375")
                            appendBIResource(id = detailViewModel.currentLiveRoomNo.toString(), type = "liveroomno")
                            appendBIResource(id = intent?.getStringExtra("EXTRA_STRING_TARGET_PLATFORM") ?: "", type = "type")
                        }
                        StringResourceIds5.common_shareSuccess
                    }
                    1 -> StringResourceIds5.common_shareFail
                    else -> StringResourceIds5.common_shareCancel
                }
                ToastHelper.showToast(tips)
            }
        }.registerReceiverForFragment(this, IntentFilter(ShareActions.ACTION_SHARE_RESULT))
    }

    /**
     * Lazy, so the instance is resolved on first use by the click handler or by createContentView.
     */
    private val detailViewModel by lazy { RoomDetailViewModel.instance() }
}
