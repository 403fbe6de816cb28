/*
 * Dialog that offers the user an automatic mic invite and closes itself after 10 seconds if
 * nothing is chosen. Creating the content view starts that timeout, binds the room detail and a
 * click handler, and logs an impression. Refuse and accept each log an event and dismiss; accept
 * also dispatches a room-operator task. Destroying the view cancels the pending timeout, and
 * dismissal clears the auto-invite flag on the mic view model.
 */
package com.netease.cloudmusic.live.demo.mic

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.MicAutoInviteFragmentBinding
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.InviteSource
import unnamed.RoomOperatorFactory
import unnamed.TransparentBackground
import unnamed.ViewIds

class AutoInviteFragment : CommonDialogFragment() {

    /**
     * Inflated on first access through the binding getter. It uses requireContext, so it must not
     * be read before the fragment is attached.
     */
    private val bindingLazy = lazy {
        MicAutoInviteFragmentBinding.inflate(LayoutInflater.from(requireContext()))
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so onDestroyView removes exactly the callback that createContentView
     * posted.
     */
    private val dismissRunnable = Runnable { dismiss() }

    override fun createSettings(): BottomDialogConfig = TransparentBackground(context).apply {
        // Marks the dialog as not cancelable, leaving the buttons or the timeout to close it.
        setCancelable(false)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // A 10000 ms timeout, posted each time the content view is created and removed in
        // onDestroyView.
        mainHandler.postDelayed(dismissRunnable, 10000)
        // Lets observable data in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        val roomDetail = RoomDetailViewModel.instance()
        binding.roomDetail = roomDetail
        binding.clickHandler = View.OnClickListener { view ->
            when (view.id) {
                ViewIds.refuse -> {
                    ActionEvent.create().doLog {
                        setMspm("26.P57.S000.M51.K262.19918")
                        appendBIResource(
                            resourceId = roomDetail.currentLiveRoomNo.toString(),
                            resourceType = "liveroomno"
                        )
                    }
                    dismiss()
                }
                ViewIds.clickMic -> {
                    // Dispatches only while attached to an activity, which the factory needs. A
                    // missing room detail is passed as -1.
                    activity?.let {
                        RoomOperatorViewModel.obtain(this).dispatcher
                            .runTask(
                                id = roomDetail.roomDetail?.identity() ?: -1,
                                data = RoomOperatorFactory(
                                    it, roomDetail.currentLiveRoomNo, -1, InviteSource.AUTO_INVITE
                                )
                            )
                    }
                    ActionEvent.create().doLog {
                        setMspm("26.P57.S000.M51.K261.19916")
                        appendBIResource(
                            resourceId = roomDetail.currentLiveRoomNo.toString(),
                            resourceType = "liveroomno"
                        )
                    }
                    dismiss()
                }
            }
        }

        // The impression is logged once per content-view creation and tagged with the current room
        // number.
        ActionEvent.impress().doLog {
            setMspm("26.P57.S000.M51.K0000.19914")
            appendBIResource(
                resourceId = roomDetail.currentLiveRoomNo.toString(),
                resourceType = "liveroomno"
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the delayed dismiss could still run after the view is gone.
        mainHandler.removeCallbacks(dismissRunnable)
    }

    override fun onDismiss(di: DialogInterface) {
        // Timeout, refuse and accept all end in dismissal, so the flag is reset on each of these
        // paths.
        MicViewModel.obtain().clearAutoInviteFlag()
        super.onDismiss(di)
    }

    /**
     * Reads through the lazy, so createContentView and the click handler share one binding.
     */
    private val binding: MicAutoInviteFragmentBinding
        get() = bindingLazy.value
}
