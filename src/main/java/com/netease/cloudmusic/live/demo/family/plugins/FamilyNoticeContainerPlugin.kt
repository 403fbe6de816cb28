/*
 * Shows a family's notices in a flipper view and routes taps on them. bindMeta turns a
 * FamilyNotify into items, widens the flipper to fit the first type-2 title, and hands the items
 * to FamilyNoticeAdapter. The adapter drives the rotation: it asks for the next flip after a
 * delay, which is posted on a main-thread Handler and later calls showNext on the flipper.
 * onUnbind cancels any pending flip. Taps come back through onNoticeItemClick, which picks a route
 * by the item's type.
 */
package com.netease.cloudmusic.live.demo.family.plugins

import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.FamilyNotifyContainerBinding
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotifyItem
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.sp
import unnamed.ActionEvent
import unnamed.LayoutIds5
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ViewHost

class FamilyNoticeContainerPlugin(private val hostFragment: Fragment, markHost: ViewHost) :
    PluginBase<FamilyNotifyContainerBinding, FamilyNotify>(markHost, hostFragment) {

    /**
     * Bound to the main looper so flips run on the UI thread, where the flipper may be touched;
     * removeCallbacks only cancels runnables posted to this same instance.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val familyViewModel by lazy {
        FamilyViewModel.get()
    }

    private val flipRunnable = Runnable {
        showNextNotice()
    }

    private val roomDetailViewModel by lazy {
        RoomDetailViewModel.instance()
    }

    /**
     * The delay callback removes any queued flip before posting a new one, so repeated requests
     * from the adapter never stack more than one pending flip.
     */
    private val noticeAdapter by lazy {
        FamilyNoticeAdapter(
            { flipDelay ->
                handler.removeCallbacks(flipRunnable)
                handler.postDelayed(flipRunnable, flipDelay)
            },
            this@FamilyNoticeContainerPlugin::onNoticeItemClick
        )
    }

    override fun getLayoutId(): Int
        = LayoutIds5.layout_family_notify_container

    override fun onBindingCreated(binding: FamilyNotifyContainerBinding) {
        super.onBindingCreated(binding)
        binding.flipper.adapter = noticeAdapter
    }

    override fun onUnbind(binding: FamilyNotifyContainerBinding) {
        super.onUnbind(binding)
        // Drops the pending flip so rotation stops once the view is unbound.
        handler.removeCallbacks(flipRunnable)
    }

    override fun bindMeta(data: FamilyNotify, payloads: Boolean) {
        super.bindMeta(data, payloads)
        // When the fragment has no context, nothing is rebuilt or resized and the adapter keeps
        // its old items.
        hostFragment.context?.let { context ->
            val isCurrentFamily = roomDetailViewModel.currentLiveRoomNo == data.familyId
            val items = data.toList(context, isCurrentFamily)

            // Size the flipper to fit the title of the first type-2 notice
            val mainNotice = items.firstOrNull { it.type == 2 }
            mainNotice?.title?.let {
                val paint = Paint()
                paint.textSize = 12.sp().toFloat()
                // Title width in pixels at 12sp; e.g. a title measuring 120px on a density-3
                // screen gives 120 + (90 + 0.5).toInt() = 210px once the 30dp padding below is
                // added.
                val flipWidth = paint.measureText(it, 0, it.length).toInt()

                val lp: ViewGroup.LayoutParams? = binding?.flipper?.layoutParams
                if (lp != null) {
                    val dp2px =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, appDisplayMetrics)
                    // Adding 0.5 before toInt rounds the dp value to the nearest pixel instead of
                    // truncating it.
                    val realWidth = flipWidth + (dp2px + 0.5f).toInt()
                    lp.width = realWidth
                    // Setting layoutParams again makes the view request a layout, so the new width
                    // takes effect.
                    binding?.flipper?.layoutParams = lp
                }

            }
            // Items are set even when there is no type-2 notice, and in that case the flipper
            // keeps its previous width.
            noticeAdapter.setItems(items)
        }
    }

    private fun showNextNotice() {
        binding?.flipper?.showNext()
    }

    private fun onNoticeItemClick(v: View, notice: FamilyNotifyItem) {
        when (notice.type) {
            // Type 0 opens the family notice page with FamilyViewModel's current notifyType and
            // then dismisses the notification; both steps run only when the root view has a
            // context.
            0 -> {
                ActionEvent.instance().doLog {
                    setMspm("26.P84.S000.M000.K353.21450")
                    appendBIResource(resourceType = "familyroom", resourceId = "loc")
                }
                binding?.root?.context?.let { context ->
                    KRouter.route(
                        RouteRequest(
                            context,
                            RouteParamUtils
                                .buildPathUri(listOf("f/family/notice"))
                                .buildUpon()
                                .appendQueryParameter(
                                    "type",
                                    FamilyViewModel.get().notifyLive.value?.notifyType?.toString()
                                )
                                .build()
                        )
                    )
                    familyViewModel.dismissNotify()
                }
            }

            else -> {
                // Any exception from resolving or routing to the room-info page is swallowed, so a
                // failed lookup makes the tap do nothing.
                runCatching {
                    binding?.root?.context?.let { context ->
                        val liveRoomNo = roomDetailViewModel.currentLiveRoomNo
                        val url = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_roomInfo"))
                            .buildUpon()
                            .appendQueryParameter("liveRoomNo", liveRoomNo.toString())
                            .build()
                        KRouter.routeInternal(context, url)
                    }
                }
            }
        }
    }
}
