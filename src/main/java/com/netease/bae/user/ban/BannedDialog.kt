/*
 * Shows a dialog that loads the current user's ban info, then shows the ban reason and a live
 * countdown until the ban expires. The view model's data source delivers the data and sets the
 * timer's duration, and the timer's tick callback rewrites the countdown text. Closing the view
 * cancels the timer and finishes the host activity when it is a DialogWrapperActivity.
 */
package com.netease.bae.user.ban

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.bae.user.ban.vm.BannedViewModel
import com.netease.bae.user.databinding.UserBannedDialogBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.utils.TimeUtils
import java.util.concurrent.TimeUnit
import unnamed.BottomDialogConfig
import unnamed.ColorResources
import unnamed.CountDown
import unnamed.FadeDimDialog
import unnamed.StringResources
import unnamed.withColor

class BannedDialog : CommonDialogFragment() {
    private val viewModel: BannedViewModel by viewModels()
    private var countDownTimer: CountDown? = null
    private val onCloseClick = View.OnClickListener {
        dismiss()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val b = UserBannedDialogBinding.inflate(inflater, container, false)
        b.closeClickListener = onCloseClick
        b.banViewModel = viewModel
        // Each tick gets the remaining time in milliseconds. Whole days are split off first, and
        // only the rest is formatted by TimeUtils. For example, 90,000,000 ms gives day = 1, and
        // 3,600,000 ms is left to format.
        countDownTimer = object : CountDown() {
            override fun onTick(duration: Long) {
                b.timeText.run {
                    val day = duration / TimeUnit.DAYS.toMillis(1)
                    val text = context.getString(StringResources.account_bannedCountDown)
                    var timeStr = TimeUtils.convertToDisplayTime(duration - TimeUnit.DAYS.toMillis(day))
                    // Under one day no day prefix is added, so only the formatted remainder is
                    // shown.
                    if (day > 0) {
                        timeStr = day.toString() + " " + context.getString(StringResources.account_bannedCountDownDays) +
                                " " + timeStr
                    }
                    this.text = text + timeStr.withColor(resources.getColor(ColorResources.theme_100))
                }
            }
        }
        b.lifecycleOwner = viewLifecycleOwner
        // Error reporting is off and any failure dismisses the dialog. The countdown starts only
        // once data arrives and its duration is assigned.
        viewModel.getDataSource().loadBanInfo("").observeDefault(viewLifecycleOwner,
                reportError = false,
                onError = {
                    dismiss()
                },
                onData = { _, data ->
                    countDownTimer?.duration = data.expiredDuration
                    b.confirmText.text = b.confirmText.context.getString(StringResources.account_bannedReason, data.reason)
                }
        )
        return b.root
    }

    override fun createSettings(): BottomDialogConfig {
        return FadeDimDialog().apply {
            dimEnabled = true
            background = ColorDrawable(Color.WHITE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops ticks from writing into the binding of a destroyed view.
        countDownTimer?.cancel()
        (activity as? DialogWrapperActivity)?.finish()
    }
}
