/*
 * Shows a bottom dialog listing users waiting in the mic queue, where the viewer can accept,
 * reject or cancel an application. The fragment loads the queue through the queue view model's
 * pager. It observes the wait list, queue type and load status, and feeds rows to a nested diff
 * adapter whose status view covers loading, empty and error. Row clicks and the accept-all action
 * become operators run by the room operator dispatcher. A shared canApplyFlag is recomputed from
 * both the seat map and the wait list, and it gates accept-all.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import com.netease.cloudmusic.adapter.DiffListAdapter
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.live.demo.databinding.FragmentPartyApplyBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.live.demo.room.operator.op.ApplyMicOperator
import com.netease.cloudmusic.live.demo.room.operator.op.QueueAcceptOperator
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.ActionEvent
import unnamed.AppColors
import unnamed.AppStrings
import unnamed.BottomDialogConfig
import unnamed.CornerRadius
import unnamed.DownMicOperation
import unnamed.GradientBuilder
import unnamed.InviteSource
import unnamed.ItemClickListener
import unnamed.ResourceStatus
import unnamed.TransparentBackground
import unnamed.UserHolder
import unnamed.UserSeatState
import unnamed.ViewIds
import unnamed.getAppColor

class PartyApplyFragment : CommonDialogFragment() {

    private lateinit var binding: FragmentPartyApplyBinding

    private val adapter: ApplyListAdapter by lazy {
        ApplyListAdapter(this)
    }
    private val applyViewModel: PartyMicQueueViewModel by lazy {
        PartyMicQueueViewModel.getInstanceFor(this)
    }

    private val roomDetailViewModel: RoomDetailViewModel by lazy {
        RoomDetailViewModel.of(this)
    }

    private val operatorRepo: RoomOperatorViewModel by lazy {
        RoomOperatorViewModel.obtain(this)
    }

    private val micViewModel: MicViewModel by lazy {
        MicViewModel.obtain()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartyApplyBinding.inflate(inflater, container, false)
        initView()
        // Both sources write canApplyFlag, so whichever of seat map or wait list changed last
        // decides its value.
        applyViewModel.canApplyFlag.addSource(micViewModel.seatMapLive) {
            onMicMapChanged(it)
        }
        applyViewModel.canApplyFlag.addSource(applyViewModel.waitQueueList) {
            onWaitListAllSelected(it)
        }
        binding.confirmButton.setOnClickListener {
            onCloseClick(it)
        }
        // Tapping the title runs accept-all, while the confirm button leaves the mic and closes
        // the dialog.
        binding.titleText.setOnClickListener {
            onAcceptAllClick(it)
        }
        return binding.root
    }

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(requireContext()).apply {
            // The width is fixed at 462dp, and the background matches the one initView puts on
            // rootLayout.
            setWidth(dp(462))
            setCancelable(true)
            setBackground(
                GradientBuilder.solid(getAppColor(AppColors.white))
                    .withCorner(
                        CornerRadius.Corners.of(16.0f, 16.0f, 0.0f, 0.0f)
                    )
                    .build()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here matters because createContentView adds the same sources again each time
        // the view is rebuilt.
        applyViewModel.canApplyFlag.removeSource(micViewModel.seatMapLive)
        applyViewModel.canApplyFlag.removeSource(applyViewModel.waitQueueList)
    }

    private fun initView() {
        binding.lifecycleOwner = this
        binding.applyInfo = applyViewModel
        binding.rootLayout.background = GradientBuilder.solid(getAppColor(AppColors.white))
            .withCorner(
                CornerRadius.Corners.of(16.0f, 16.0f, 0.0f, 0.0f)
            )
            .build()
        binding.applyList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.applyList.adapter = adapter
        // Listeners are registered per child view id for rows of PartyApplyViewHolder, and each
        // gets the clicked view, adapter position and item.
        val group = adapter.getClickListenerGroup(
            PartyApplyViewHolder::class.java
        )
        group.register(ViewIds.avatar, ItemClickListener { v, _, item ->
            val activity = activity ?: return@ItemClickListener
            // A user without an id opens the detail dialog with an empty id.
            UserDetailDialog.show(activity, item.user?.userId ?: "")
        })
        group.register(ViewIds.cancelApply, ItemClickListener { v, position, item ->
            onCancelApplyClick(v, position, item)
        })
        group.register(ViewIds.reject, ItemClickListener { v, position, item ->
            onRejectClick(v, position, item)
        })
        group.register(ViewIds.accept, ItemClickListener { v, position, item ->
            onAcceptClick(v, position, item)
        })
        applyViewModel.waitQueueList.observe(this) {
            onWaitListChanged(it)
        }
        applyViewModel.queueType.observe(this) {
            onCountChanged(it)
        }
        applyViewModel.roomEvents.observe(this) {
            onLoadingStatusChanged(it)
        }
        // This is the initial load, and its result arrives through waitQueueList and roomEvents.
        applyViewModel.getPager().load()
    }

    /**
     * Sends a leave-queue request with joinMic false and the row position; the item itself is not
     * read.
     */
    private fun onCancelApplyClick(view: View, position: Int, item: MicWaitInQueue) {
        operatorRepo.dispatcher.runBatch(
            ApplyMicOperator(
                requireActivity(),
                roomDetailViewModel.currentLiveRoomNo,
                joinMic = false,
                position = position,
                source = InviteSource.DO_NOT_HANDLE
            )
        )
    }

    /**
     * Uses the same operator as onAcceptClick, with false instead of true; a null user id is sent
     * as an empty string.
     */
    private fun onRejectClick(view: View, position: Int, item: MicWaitInQueue) {
        operatorRepo.dispatcher.runBatch(
            QueueAcceptOperator(
                requireActivity(),
                roomDetailViewModel.currentLiveRoomNo,
                item.user?.userId ?: "",
                false
            )
        )
    }

    private fun onAcceptClick(view: View, position: Int, item: MicWaitInQueue) {
        operatorRepo.dispatcher.runBatch(
            QueueAcceptOperator(
                requireActivity(),
                roomDetailViewModel.currentLiveRoomNo,
                item.user?.userId ?: "",
                true
            )
        )
    }

    /**
     * Each item's normal flag is rewritten in place from the current queue type (true only when it
     * equals 2) before submitting. For an empty list, the empty state is shown only after the
     * adapter commits it.
     */
    private fun onWaitListChanged(users: List<UserHolder<MicWaitInQueue>>) {
        val list = users.map {
            val info = it.user
            info.normal = applyViewModel.queueType.value == 2
            info
        }
        binding.applyList.hideLoading()
        if (list.isNullOrEmpty()) {
            adapter.submitList(list) { binding.applyList.showEmpty() }
        } else {
            adapter.submitList(list)
        }
    }

    /**
     * The count argument is unused, and the list is rebuilt from waitQueueList with fresh normal
     * flags.
     */
    private fun onCountChanged(count: Int?) {
        val list = applyViewModel.waitQueueList.value?.map {
            val info = it.user
            info.normal = applyViewModel.queueType.value == 2
            info
        }
        if (list?.isEmpty() == true) {
            adapter.submitList(list) { binding.applyList.showEmpty() }
        } else {
            // The old and new lists hold the same mutated objects, so a full rebind after commit
            // refreshes rows whose flag changed. A null wait list submits null.
            adapter.submitList(list) { adapter.notifyDataSetChanged() }
        }
    }

    private fun onLoadingStatusChanged(status: ResourceStatus?) {
        // Statuses other than SUCCESS and ERROR are left alone here.
        when (status) {
            ResourceStatus.SUCCESS -> {
                binding.applyList.hideLoading()
                if (applyViewModel.waitQueueList.value?.isEmpty() == true) {
                    binding.applyList.showEmpty()
                }
            }
            ResourceStatus.ERROR -> {
                binding.applyList.hideLoading()
                // The list is cleared first, and the error view appears once the empty list is
                // committed.
                adapter.submitList(emptyList()) { binding.applyList.showError() }
            }
            else -> Unit
        }
    }

    private fun onMicMapChanged(map: Map<Int, UserSeatState<MicMeta>>) {
        // The flag is true when every seat has count 3 or the wait list is known to be empty. For
        // example, 8 seats with 6 at count 3 and 2 waiting users gives false. An empty seat map
        // gives 0 == 0, which is true, and a null wait list counts as not empty.
        val canApply = map.values
            .filter { it.count == 3 }.size == map.values.size ||
            applyViewModel.waitQueueList.value.let {
                it?.isEmpty() == true
            }
        applyViewModel.canApplyFlag.value = canApply
    }

    /**
     * Applies the same rule from the wait-list side. With a null seat map both counts are null and
     * compare equal, so the flag becomes true.
     */
    private fun onWaitListAllSelected(users: List<UserHolder<MicWaitInQueue>>) {
        val map = micViewModel.seatMapLive.value
        val micCount = map?.values?.count {
            it.count == 3
        }
        val totalCount = map?.values?.size
        applyViewModel.canApplyFlag.value = users.isNullOrEmpty() || micCount == totalCount
    }

    /**
     * Reports the click with a fixed tracking string, queues the down-mic operation and dismisses
     * without waiting for its result.
     */
    private fun onCloseClick(view: View) {
        ActionEvent.get().report {
            setMspm("26.P57.S000.M96.K456.23349")
        }
        operatorRepo.dispatcher.runBatch(
            DownMicOperation(
                requireActivity(),
                roomDetailViewModel.currentLiveRoomNo,
            )
        )
        dismiss()
    }

    private fun onAcceptAllClick(view: View) {
        // Accept-all is ignored whenever canApplyFlag is true, which also covers an empty wait
        // list.
        if (applyViewModel.canApplyFlag.value == true) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            acceptAll()
        }
    }

    /**
     * Wraps the callback-based dispatcher in a suspend call, where the first callback resumes with
     * true and the second with false. If neither fires, the caller stays suspended, and a second
     * resume would throw IllegalStateException.
     */
    suspend fun acceptUser(userId: String): Boolean {
        return suspendCoroutine {
            operatorRepo.dispatcher.runBatch(
                QueueAcceptOperator(
                    requireActivity(),
                    roomDetailViewModel.currentLiveRoomNo,
                    userId,
                    true
                ),
                {
                    it.resume(true)
                },
                {
                    it.resume(false)
                }
            )
        }
    }

    /**
     * Accepts users one at a time, in list order, from a snapshot of the current wait list, and
     * skips null ids. The first failure shows a network-error toast and stops: with ids a, b, c
     * where b fails, a stays accepted and c is never tried.
     */
    suspend fun acceptAll() {
        applyViewModel.waitQueueList.value?.map {
            it.user.user?.userId
        }?.filterNotNull().orEmpty().forEach {
            val result = acceptUser(it)
            if (!result) {
                ToastHelper.showToast(AppStrings.netError)
                return
            }
        }
    }

    /**
     * Holds the fragment to build its status view and to reload from the retry action.
     */
    private class ApplyListAdapter(private val fragment: PartyApplyFragment) :
        DiffListAdapter<MicWaitInQueue>() {

        override fun provideStatusViewHolder(context: Context): StatusViewHolder {
            // The passed context is ignored in favour of the fragment's. The empty state gets a
            // 41dp top margin and its own text, and error gets only the margin.
            return BaeStatusViewHolder(fragment.requireContext(), ::onRetryClick).apply {
                styleMap[ResourceStatus.EMPTY]?.apply {
                    this.marginTop = dp(41)
                    this.textRes = AppStrings.chatRoom_applyListEmpty
                }
                styleMap[ResourceStatus.ERROR]?.apply {
                    this.marginTop = dp(41)
                }
            }
        }

        /**
         * The status row shows only for LOADING, EMPTY or ERROR, compared by identity.
         */
        override fun statusShouldShow(loadingStatus: ResourceStatus?): Boolean {
            return loadingStatus === ResourceStatus.LOADING
                    || loadingStatus === ResourceStatus.EMPTY
                    || loadingStatus === ResourceStatus.ERROR
        }

        /**
         * Retry restarts the same pager load that initView starts.
         */
        private fun onRetryClick(view: View) {
            fragment.applyViewModel.getPager().load()
        }
    }
}
