/*
 * Turns the cottage info published by UserInfoVm into the list of cards shown in a flipper, and
 * hides the plugin when that list is empty. The observer in init expands one meta into one or two
 * typed entries and passes them to showOrHide. onDataLoaded then refills a lazily built adapter
 * and flips only when there is more than one entry. Tapping a card builds an affinity page URL
 * with the target user and the current room number, then routes to it.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.CpCottageBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.info.UserInfoVm
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import unnamed.LayoutIds
import unnamed.ViewHost
import unnamed.showOrHide

class CpCottageCard(host: Fragment, locator: ViewHost) :
    PluginBase<CpCottageBinding, ArrayList<CpCottageInfoMeta>>(locator, host) {

    val host = host

    /**
     * Built on first use in onDataLoaded; requireContext throws if the host fragment is not
     * attached at that moment.
     */
    private val adapter: CpCottageFlipperAdapter by lazy { createAdapter() }

    private val model: UserInfoVm by lazy {
        ViewModelProvider(host).get(UserInfoVm::class.java)
    }
    private val detailVm: RoomDetailViewModel by lazy { RoomDetailViewModel.instance() }

    /**
     * A missing target user is sent as 0; the room number comes from the shared
     * RoomDetailViewModel at click time, not at bind time.
     */
    private val clickHandler: (View, CpCottageInfoMeta) -> Unit = { view, it ->
        val url =
            Uri.parse(WebUrlResolver.resolveMappedUrl("st_cphouse_affinity"))
                .buildUpon()
                .appendQueryParameter("targetUserId", (it.targetUserInfo?.userId ?: 0).toString())
                .appendQueryParameter("liveRoomNo", detailVm.currentLiveRoomNo.toString())
                .build().toString()
        KRouter.route(UriRequest(view.context, url))
    }

    init {
        // Observation follows the host's lifecycle; a null value yields an empty list, which hides
        // the card.
        model.cpCottageInfo.observe(host) { it ->

            val metas = makeCpCottageInfoMeta(it)
            showOrHide(!metas.isNullOrEmpty(), metas)

        }
    }

    /**
     * The type is set on each clone() result, never on meta itself. For example, userInfo female
     * and target male gives two entries, cp_pair then all_info; the same gender, or either user
     * missing, gives only all_info.
     */
    private fun makeCpCottageInfoMeta(meta: CpCottageInfoMeta?): ArrayList<CpCottageInfoMeta> {
        val collection = ArrayList<CpCottageInfoMeta>()
        if (meta == null) {
            return collection
        }
        if (meta.userInfo != null && meta.targetUserInfo != null && meta.userInfo?.isFemale != meta.targetUserInfo?.isFemale) {
            collection.add(meta.clone().also {
                it.type = "type_cp_pair"
            })
            collection.add(meta.clone().also {
                it.type = "type_all_info"
            })
        } else {
            collection.add(meta.clone().also {
                it.type = "type_all_info"
            })
        }
        return collection
    }


    override fun onUnbind(binding: CpCottageBinding) {
        super.onUnbind(binding)
        // Stops the flipper so it does not keep cycling after the binding is released.
        binding.flipper.stopFlipping()
    }

    override fun onDataLoaded(hasData: Boolean, data: ArrayList<CpCottageInfoMeta>?) {
        super.onDataLoaded(hasData, data)
        if (hasData && data != null) {
            val binding = getBinding() ?: return
            // Clearing first makes each update replace the previous entries instead of adding to
            // them.
            adapter.clear()
            adapter.addAll(data)
            binding.flipper.adapter = adapter
            // A single entry stays static; two or more rotate.
            if (data.size > 1) {
                binding.flipper.startFlipping()
            }
        }
    }


    private fun createAdapter(): CpCottageFlipperAdapter {
        return CpCottageFlipperAdapter(host.requireContext(), getLayoutId(), clickHandler)
    }

    override fun onBind(binding: CpCottageBinding) {
        super.onBind(binding)
        binding.backgroundImage.setImageURI("https://cdn.example/obj/cp_cottage/background.png")
    }


    override fun getLayoutId(): Int {
        return LayoutIds.biz_party_layout_user_info_cp_cottage
    }
}
