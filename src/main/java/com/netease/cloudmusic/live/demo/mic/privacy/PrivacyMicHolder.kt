/*
 * Drives the privacy-room mic seat ground: it binds the privacy option layout, registers mic
 * behaviors and a click handler with the locator, and builds a PrivacyMicItemPlugin for each seat
 * slot. Mic user updates from MicViewModel are matched to the seat children to pass on offsets.
 * Each bind creates a PrivacyEntryController that feeds flipper data into the left layout, and
 * unbind clears it. The recharge and question buttons open web pages or the recharge flow,
 * depending on the session profile.
 */
package com.netease.cloudmusic.live.demo.mic.privacy

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.databinding.ItemActionBinding
import com.netease.cloudmusic.live.demo.databinding.PrivacyOptionBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.bvehavior.ActiveMicBehavior
import com.netease.cloudmusic.live.demo.mic.bvehavior.SecondMicBehavior
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.live.ground.app.ground.holder.GroundUserHolderBase
import unnamed.ActionEvent
import unnamed.BaseGroundUserPlugin
import unnamed.ItemClickListener
import unnamed.LayoutIds
import unnamed.MicItemClickHandler
import unnamed.SessionStatus
import unnamed.UserSeatState
import unnamed.ViewHost
import unnamed.ViewIds

class PrivacyMicHolder(
    self: LiveData<UserSeatState<MicMeta>>,
    locator: ViewHost,
    private val fragment: Fragment
) : GroundUserHolderBase<PrivacyOptionBinding, MicMeta>(self, locator, fragment) {

    private val viewModel by lazy { MicViewModel.obtain() }

    private var controller : PrivacyEntryController? = null

    /**
     * Marks the holder started and adds the behaviors before observing, so they are in the locator
     * when the first mic update arrives.
     */
    init {
        setStarted(true)
        getLocator().add(ActiveMicBehavior(fragment))
        getLocator().add(SecondMicBehavior(fragment))
        getLocator().add(MicItemClickHandler(fragment))
        viewModel.micUsersLive.observe(lifecycleOwner()) { allResult ->

            val onlineIds = viewModel.userIdList.value
            onlineIds?.isEmpty()
            allResult.forEach { result ->
                children.forEach { user ->
                    // Matches the seat's user, or the owner seat when the update carries user number 0.
                    if (user.user2.user.user?.userNo?.toLong() == result.userNo
                        || (user.user2.isOwner && result.userNo == 0L)
                    ) {
                        // Only children whose user2.count is 3 get the offset; a matching child
                        // with any other count ignores the update.
                        if (user.user2.count == 3)
                            user.onOffsetChanged(result.offset)
                    }
                }
            }
        }
    }

    /**
     * Maps slot 1 to firstItem and 2 to secondItem, and any other position, such as 0 or 3, to
     * thirdItem; it returns null while no binding is attached.
     */
    private fun getSlotBinding(position: Int): ItemActionBinding? {
        return when (position) {
            1 -> getBinding()?.firstItem
            2 -> getBinding()?.secondItem
            else -> getBinding()?.thirdItem
        }
    }

    /**
     * Dispatches on the clicked view's id; clicks from any other view do nothing.
     */
    private fun onClickButton(view: View) {
        if (ViewIds.btnRecharge == view.id) {
            // A female profile opens the mapped profit page, and any other profile, including a
            // null one, gets the recharge flow; both branches log the current live room number.
            if(Session.instance.profile?.isFemale == true){
                view.context.openWebUrl(WebUrlResolver.instance.resolveMappedUrl("st_private_profit"))
                ActionEvent.instance.doLog {
                    setMspm("26.P57.S000.M000.K760.24067")
                    putExtra("liveroomno", RoomDetailViewModel.instance().currentLiveRoomNo.toString())
                }
            }else{
                RoomPrivacyViewModel.get().showRecharge(SessionStatus.Active)
                ActionEvent.instance.doLog {
                    setMspm("26.P57.S000.M000.K759.24069")
                    putExtra("liveroomno", RoomDetailViewModel.instance().currentLiveRoomNo.toString())
                }
            }
        } else if (ViewIds.btnQuestion == view.id){
            // If resolving or parsing the mapped rules URL throws, the result is null and no page
            // opens.
            runCatching {
                Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_private_rules"))
            }.getOrNull()?.let {
                // Adds gender 2 for a female profile and 1 otherwise.
                view.context.openWebUrl(it.buildUpon().appendQueryParameter("gender" , if(Session.instance.profile?.isFemale == true) "2" else "1").build().toString())
            }
        }
    }

    override fun onBind(binding: PrivacyOptionBinding) {
        super.onBind(binding)
        binding.lifecycleOwner = lifecycleOwner()
        binding.setPrivacyViewModel(RoomPrivacyViewModel.get())
        binding.setClickListener(View.OnClickListener { onClickButton(it) })

        // A new controller is made on each bind; it starts observing slot1Flippers with the
        // fragment's lifecycle right away.
        controller = PrivacyEntryController(fragment, binding, getLayoutId())
    }

    override fun onUnbind(binding: PrivacyOptionBinding) {
        // Exceptions from either call are caught and dropped; clear() runs only after
        // super.onUnbind returns normally.
        runCatching {
            super.onUnbind(binding)
            controller?.clear()
        }
    }

    override fun createItem(
        position: Int,
        meta: UserSeatState<MicMeta>,
        itemClickListener: ItemClickListener<UserSeatState<MicMeta>>
    ): BaseGroundUserPlugin<*, MicMeta, *> {
        // Requires the binding to be attached, since the !! throws when getSlotBinding returns
        // null.
        return PrivacyMicItemPlugin(
            position,
            meta,
            itemClickListener,
            fragment,
            getSlotBinding(position)!!
        )
    }

    override fun getLayoutId(): Int = LayoutIds.layout_party_mic_ground_privacy

}
