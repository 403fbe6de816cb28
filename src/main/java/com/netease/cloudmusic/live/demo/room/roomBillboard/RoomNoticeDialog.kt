/*
 * Bottom dialog that shows the room notice passed in its arguments bundle under the key "notice".
 * Tapping the primary text closes it, and each time the content view is created an action event is
 * logged.
 */
package com.netease.cloudmusic.live.demo.room.roomBillboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.RoomNoticeBinding
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.FadeDimDialog

class RoomNoticeDialog: CommonDialogFragment() {
    override fun createSettings(): BottomDialogConfig {
        return FadeDimDialog().apply {
            // requireActivity throws if the fragment is not attached, so these settings must be
            // created while it is attached.
            background = requireActivity().getDrawable(com.netease.cloudmusic.live.demo.R.drawable.bg_notice_container)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = RoomNoticeBinding.inflate(inflater, container, false)
        // A missing arguments bundle or a missing key gives an empty notice instead of null.
        val notice = arguments?.getString("notice") ?: ""
        binding.content = notice
        binding.primaryText.setOnClickListener { onCloseClick() }
        ActionEvent.Companion.getInstance().doLog {
            mspm = "26.P57.S000.M000.K325.20965"
        }
        return binding.root
    }

    override fun onCloseClick() {
        dismiss()
    }
}
