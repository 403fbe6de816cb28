/*
 * Runs the gift panel dialog by binding the panel layout to a PanelViewModel scoped to the owning
 * fragment and reacting to its pack-item and bubble-coin LiveData. The selected id picks the
 * current pack item, and the item's type picks one of three presenters that render the send
 * button. Three lazily built tip plugins show a pets banner, a pack-info tip and a guide bubble.
 * One click listener sends the batch button to a dropdown, the recharge button to a bubble-coin
 * lookup that opens a web page, and any other wired view to dismissing the bubble.
 */
package com.netease.heatup.gift.impl

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.facebook.widget.text.span.BetterImageSpan
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.ui.drawable.RotatingDrawableWrapper
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.attach
import com.netease.heatup.gift.impl.databinding.GiftPanelBinding
import com.netease.heatup.gift.impl.meta.PackInfoProp
import com.netease.heatup.gift.impl.page.BubbleCoinChangeMeta
import com.netease.heatup.gift.impl.page.GiftPageHolder
import com.netease.heatup.gift.impl.page.PanelViewModel
import com.netease.heatup.gift.impl.proxy.BackpackProxy
import com.netease.heatup.gift.impl.proxy.GiftProxy
import com.netease.heatup.gift.impl.ui.GiftPackInfoPlugin
import com.netease.heatup.gift.impl.ui.GuidePopupPlugin
import com.netease.play.gift.meta.BannerInfo
import com.netease.play.gift.meta.BatchInfo
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.Source
import com.squareup.moshi.Types
import kotlin.math.floor
import unnamed.Action
import unnamed.ActionEvent
import unnamed.BILogEvent
import unnamed.BasePackItemPresenter
import unnamed.BatchDropdownPopup
import unnamed.DrawableIds2
import unnamed.DrawableIds3
import unnamed.EventLogger
import unnamed.GiftPackPanel
import unnamed.GiftTopAdapter
import unnamed.ItemClickListener
import unnamed.ObservableViewState3
import unnamed.PetsTipsPlugin
import unnamed.RemoteConfig
import unnamed.Resource
import unnamed.ResourceIds
import unnamed.ServiceLocator
import unnamed.StringResIds2

/**
 * Only a tab value of 0 subscribes to bubble-coin changes, so the guide bubble is never shown on
 * other tabs.
 */
class GiftPanelController(
    owner: CommonDialogFragment,
    binding: GiftPanelBinding,
    target: Profile,
    targets: List<Profile>?,
    selectedId: Long,
    source: Source,
    tab: Int,
    scene: String
) {
    private val owner: CommonDialogFragment
    private val binding: GiftPanelBinding
    /**
     * Taken from the owner's ViewModelStore, so the presenters, the page holder callback and the
     * binding's pageHandler all share one selection, profile list and pack-item map.
     */
    private val viewModel = ViewModelProvider(owner).get(PanelViewModel::class.java)
    /**
     * Shared by the binding's viewState and all three presenters; onBatchSelected writes the
     * chosen batch size into its counter.
     */
    private val batchNumHolder = ObservableViewState3()
    /**
     * Parsed once, on the first Gift selection, from a remote-config JSON array of ids, e.g.
     * "[101,102]" gives [101, 102]; the "[]" default and a JSON null both give an empty list, so
     * no gift shows the pets tip.
     */
    private val petsGiftIds: List<Long> by lazy {
        val petsGift = RemoteConfig.getString("global#petsGift", "[]")
        ServiceLocator.getService(INetworkService::class.java).moshi.adapter<List<Long>>(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
        ).fromJson(petsGift) ?: emptyList()
    }
    /**
     * bannerTip and giftTip share the tab bar's tipContainer; the banner spans its width while the
     * pack-info tip wraps its content.
     */
    private val bannerTip: PetsTipsPlugin by lazy {
        PetsTipsPlugin(owner, BannerViewAttacher(binding.tabBar.tipContainer))
    }
    private val giftTip: GiftPackInfoPlugin by lazy {
        GiftPackInfoPlugin(owner, TipViewAttacher(binding.tabBar.tipContainer))
    }
    /**
     * ConstraintLayout constraints only resolve between siblings, so the confirm button has to be
     * a direct child of contentLayout for this anchoring to work.
     */
    private val bubbleTip: GuidePopupPlugin by lazy {
        GuidePopupPlugin(owner, BubbleViewAttacher(binding, binding.contentLayout))
    }
    /**
     * Only used for the five-second bubble hide posted in onBubbleCoinChanged.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    private val panelPresenter: GiftPageHolder

    private val arrowDrawable: RotatingDrawableWrapper
    private val clickListener: View.OnClickListener

    /**
     * Keys are pack item types: -1 for no item (GiftPackPanel, which gets no send button), 0 for
     * GiftProxy and 1 for BackpackProxy; any other type finds no presenter and leaves the send
     * button untouched.
     */
    private val sendButtonProxies: SparseArray<BasePackItemPresenter>

    /* -------------- Initialize -------------- */
    init {
        this.owner = owner
        this.binding = binding
        sendButtonProxies = SparseArray<BasePackItemPresenter>().apply {
            put(-1, GiftPackPanel(owner, batchNumHolder, viewModel))
            put(0, GiftProxy(owner, batchNumHolder, viewModel, binding.sendButton))
            put(1, BackpackProxy(owner, batchNumHolder, viewModel, binding.sendButton))
        }
        // The callback stores the new id first, then renders with the presenter stored under that
        // same id as key, so only ids -1, 0 and 1 render here, whereas onPackItemChanged looks
        // presenters up by item type.
        panelPresenter = GiftPageHolder(
            owner,
            binding.tabBar,
            selectedId,
            source,
            tab,
            scene
        ) {
            viewModel.selectedId.value = it
            sendButtonProxies[it]?.renderItem(viewModel.packItems.value?.get(it))
        }
        // The same wrapper is both the count text's end drawable and the arrow given to
        // BatchDropdownPopup.
        arrowDrawable = RotatingDrawableWrapper(
            binding.countText.resources.getDrawable(DrawableIds2.icon_arrow_up_12)
        )
        clickListener = View.OnClickListener { onPanelClick(it) }
        this.viewModel.selectedProfile.value = target
        this.viewModel.source = source
        this.viewModel.updateProfiles(targets)
        this.viewModel.scene = scene
        GiftTopAdapter(owner, binding.bannerContainer).render(
            if ("VOICE_ROOM" == source.source) 1 else 0
        )
        binding.sendButton.clickBiCallback = BiLogClickAction(source, this)
        binding.viewState = batchNumHolder
        binding.setLifecycleOwner(owner)
        binding.pageHandler = viewModel
        binding.clickListener = clickListener
        viewModel.packItems.observe(owner, { onPackItemChanged(it) })
        binding.countText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        if (tab == 0) {
            viewModel.bubbleCoinChange.observe(owner, { onBubbleCoinChanged(it) })
        }
        // Removing with a null token drops every pending callback on this handler, so a bubble
        // hide not yet run cannot touch views after destruction.
        owner.attach(onDestroy = {
            mainHandler.removeCallbacksAndMessages(null)
        })
    }

    /**
     * A change with show false does nothing; with show true the bubble text is built and shown,
     * and five seconds later the bubble and divider are hidden.
     */
    private fun onBubbleCoinChanged(it: BubbleCoinChangeMeta) {
        if (it.show) {
            mainHandler.postDelayed({
                bubbleTip.hide("")
                binding.divider.visibility = View.INVISIBLE
            }, 5000L)
            val builder = SpannableStringBuilder()
            val format = binding.root.context.getString(StringResIds2.gift_freeCoinsCanGet)
            // Coins are floored before formatting, e.g. 12.7 becomes 12; a null amount becomes 0.
            val amount = if (it.exchangeCoinsAmount == null) {
                0
            } else {
                it.exchangeCoinsAmount?.let { coins -> floor(coins).toInt() }
            }
            builder.append(String.format(format, amount))
            // placeholder text replaced by the arrow icon span below
            builder.append("icn")
            val drawable = ContextCompat.getDrawable(owner.requireContext(), DrawableIds3.icon_arrow_right)
            if (drawable != null) {
                val size = DimensionUtils.dpToPx(12f)
                drawable.setBounds(0, 0, size, size)
                // The span covers exactly the last three characters; if the drawable cannot be
                // loaded, the placeholder stays as plain text.
                builder.setSpan(BetterImageSpan(drawable, 2), builder.length - 3, builder.length, 17)
            }
            bubbleTip.show(builder)
            // The divider follows the plugin's reported visibility after show rather than assuming
            // the bubble appeared.
            if (bubbleTip.isShowing()) {
                binding.divider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With no item for the selected id the type falls back to -1, so GiftPackPanel renders a null
     * item; addGift runs only for a real item.
     */
    private fun onPackItemChanged(it: Map<Int, PackItem?>?) {
        val item = it?.get(viewModel.selectedId.value)
        val type = item?.type ?: -1
        val presenter = sendButtonProxies[type]
        if (presenter != null) {
            if (item != null) {
                binding.sendButton.addGift(item)
            }
            presenter.renderItem(item)
            binding.sendButton.setOnButtonEvent(presenter)
        }
        val packable = item?.packable
        if (packable == null) {
            binding.sendBar.setImageUrl("")
        }
        // The pack-info tip is only for type 1 items whose PackInfoProp has a non-empty desc;
        // every other case hides a tip that is still showing.
        if (type == 1) {
            val prop = item?.extra as? PackInfoProp
            if (prop?.desc?.isNotEmpty() == true) {
                giftTip.showOrHide(true, item?.extra as? PackInfoProp)
            } else if (giftTip.isShowing()) {
                giftTip.hide(null)
            }
        } else if (giftTip.isShowing()) {
            giftTip.hide(null)
        }
        // For a Gift the banner is refreshed, and the pets tip and indicator offset follow
        // membership in petsGiftIds; for a non-gift the offset is reset only if the pets tip was
        // visible.
        if (packable is Gift) {
            updateBanner(packable)
            if (petsGiftIds.contains(packable.id)) {
                bannerTip.show(owner.getString(StringResIds2.chatRoom_petsGiftTips))
                panelPresenter.setIndicatorOffset(true)
            } else {
                if (bannerTip.isShowing()) {
                    bannerTip.hide("")
                }
                panelPresenter.setIndicatorOffset(false)
            }
        } else if (bannerTip.isShowing()) {
            bannerTip.hide("")
            panelPresenter.setIndicatorOffset(false)
        }
    }

    private fun onPanelClick(view: View) {
        when (view.id) {
            ResourceIds.batchButton -> {
                val item = viewModel.packItems.value?.get(viewModel.selectedId.value)
                if (item != null) {
                    val batchResource = (item.packable as? Gift)?.batchResource
                    if (batchResource != null) {
                        // The dropdown is as wide as the count text and send button together, e.g.
                        // 60 + 200 = 260 px, and opens only for a selected Gift with a
                        // batchResource.
                        val width = binding.countText.measuredWidth + binding.sendButton.measuredWidth
                        BatchDropdownPopup(
                            view.context,
                            arrowDrawable,
                            view,
                            batchResource,
                            width,
                            ItemClickListener<BatchInfo> { _, _, info -> onBatchSelected(info) }
                        ).show()
                    }
                }
            }
            ResourceIds.rechargeButton -> {
                val activity = owner.activity
                // Nothing happens once the fragment has no activity; otherwise the page to open is
                // decided by the bubble-coin response.
                if (activity != null) {
                    viewModel.sendSource.loadBubbleCoinChanges(2).observe(owner, { onRechargeResult(activity, it) })
                }
            }
            else -> {
                // Any other view using clickListener dismisses the guide bubble and its divider.
                binding.divider.visibility = View.INVISIBLE
                bubbleTip.hide("")
            }
        }
    }

    /**
     * A null selection is ignored; otherwise the counter and the model's batchInfo both take the
     * chosen batch.
     */
    private fun onBatchSelected(info: BatchInfo?) {
        if (info != null) {
            batchNumHolder.getCounter().set(info.num)
            viewModel.batchInfo.value = info
        }
    }

    /**
     * On success with show set, the charge guide page gets gender "male" only for gender 1
     * (anything else is "female") and a count truncated to Int, e.g. 7.9 becomes "7", or "0" when
     * absent; success without show or without data, and error, both open the recharge page and log
     * a click; other states do nothing.
     */
    private fun onRechargeResult(activity: FragmentActivity, result: Resource<*, BubbleCoinChangeMeta>) {
        if (result.isSuccess) {
            val meta = result.data
            if (meta != null && meta.show) {
                val url = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_chargeGuide")).buildUpon()
                    .appendQueryParameter("gender", if (meta.gender == 1) "male" else "female")
                    .appendQueryParameter("count", (meta.exchangeCoinsAmount?.toInt() ?: 0).toString())
                    .build().toString()
                KRouter.routeInternal(activity, url)
            } else {
                val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_recharge")).buildUpon()
                    .appendQueryParameter("source", "party_gift").build()
                KRouter.routeInternal(activity, uri)
                EventLogger.logEvent("party_gift", "click", "party_gift")
            }
        } else if (result.isError) {
            val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_recharge")).buildUpon()
                .appendQueryParameter("source", "party_gift").build()
            KRouter.routeInternal(activity, uri)
            EventLogger.logEvent("party_gift", "click", "party_gift")
        }
    }

    private fun updateBanner(gift: Gift) {
        val bannerInfo = gift.bannerInfo
        val banner = binding.sendBar
        // Only a non-null bannerInfo with display set gets its image and a click listener on the
        // banner image.
        if (bannerInfo != null && bannerInfo.display) {
            banner.setImageUrl(bannerInfo.image)
            banner.image.setOnClickListener { onBannerClick(bannerInfo, gift) }
        } else {
            banner.setImageUrl("")
        }
    }

    private fun onBannerClick(info: BannerInfo, gift: Gift) {
        val userId = viewModel.selectedProfile.value?.userId
        val accId = viewModel.selectedProfile.value?.accId
        var url = info.url
        val scheme = Uri.parse(url).scheme
        // The click does nothing unless the selected profile has a userId and the banner has both
        // an image and a url; the scheme is read from the raw url before any resolution.
        if (!userId.isNullOrEmpty() && info.image.isNotEmpty() && url.isNotEmpty()) {
            // a url without scheme is a key of the web url config
            if (scheme.isNullOrEmpty()) {
                // A schemeless key is swapped for its resolved url only when the resolver returns
                // something non-empty; otherwise the key itself is used before giftId and
                // targetUserId are appended.
                if (WebUrlResolver.resolveMappedUrl(url).isNotEmpty()) {
                    url = WebUrlResolver.resolveMappedUrl(url)
                }
            }
            val processedUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("giftId", gift.id.toString())
                .appendQueryParameter("targetUserId", userId)
                .build().toString()
            KRouter.routeInternal(owner.requireActivity(), processedUrl)
            // Gifts whose giftType is 402 are routed but not logged.
            if (402 != gift.giftType) {
                ActionEvent.instance().doLog {
                    mspm = "26.P17.S000.M20.K175.13110"
                    appendBIResource(id = accId, type = "accid")
                }
            }
        }
    }

    /**
     * 点击发送按钮后埋点。
     */
    private class BiLogClickAction(
        private val source: Source,
        private val controller: GiftPanelController
    ) : Action<Unit> {
        /**
         * The log id depends on the source and on whether the selected id is 0; sources other than
         * VOICE_ROOM and P2P log nothing.
         */
        override fun invoke() {
            val mspm = when {
                "VOICE_ROOM" == source.source -> if (controller.viewModel.selectedId.value == 0) {
                    "26.P57.S000.M35.K229.18049"
                } else {
                    "26.P57.S000.M36.K228.18048"
                }
                "P2P" == source.source -> if (controller.viewModel.selectedId.value == 0) {
                    "26.P17.S000.M41.K230.18050"
                } else {
                    "26.P17.S000.M40.K231.18051"
                }
                else -> ""
            }
            if (mspm.isEmpty()) {
                return
            }
            ActionEvent.instance().doLog(dd = BiLogDetailsWriter(mspm, source, controller))
        }

        class BiLogDetailsWriter(
            private val mspm: String,
            private val source: Source,
            private val controller: GiftPanelController
        ) : (BILogEvent) -> Unit {
            /**
             * Room sources report the room id as liveroomno plus the count of selected targets,
             * "1" when the list is null or empty, e.g. three selected give "3"; every other source
             * reports the selected profile's accid.
             */
            override fun invoke(event: BILogEvent) {
                event.mspm = mspm
                if ("VOICE_ROOM" == source.source || "FAMILY_GROUP_CHAT" == source.source) {
                    event.appendBIResource(id = source.sourceId, type = "liveroomno")
                    val targets = controller.viewModel.getTargets()?.filter { it.selected }
                    event.putExtra("_resource_1_name", if (targets == null || targets.isEmpty()) {
                        "1"
                    } else {
                        targets.size.toString()
                    })
                } else {
                    event.appendBIResource(id = controller.viewModel.selectedProfile.value?.accId, type = "accid")
                }
            }
        }
    }
}
