/*
 * Shows a fixed-width, non-cancellable centred dialog after a privacy match succeeds, then counts
 * down the match's wait time and asks the view model to enter the room when it reaches zero.
 * `show` packs the match message into the fragment arguments. `createContentView` inflates the
 * binding, then `initViews` reads that message back, styles the title and subtitle and starts two
 * coroutines on the view lifecycle. One runs the countdown; the other dismisses the dialog
 * whenever the view model's close flow emits.
 */
package com.netease.bae.home.impl.match.privacy

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.home.impl.databinding.PrivacyMatchConnectingDialogBinding
import com.netease.bae.message.MatchSuccessMessage
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.AnimResourceIds
import unnamed.AppStringResIds
import unnamed.BottomDialogConfig
import unnamed.ColorResourceIds
import unnamed.DrawableResourceIds
import unnamed.GradientSpan
import unnamed.ShapeDsl
import unnamed.SimilarConfigs
import unnamed.TransparentBackground
import unnamed.XhwEntryPoint
import unnamed.getAppColor
import unnamed.showDialog

class PrivacyMatchConnectingDialog : CommonDialogFragment() {
    /**
     * Stays null until `createContentView` inflates the layout; `initViews` reaches views only
     * through `binding?.apply`, so calling it earlier would do nothing.
     */
    private var binding: PrivacyMatchConnectingDialogBinding? = null

    /**
     * Created on first use and scoped to this dialog fragment, so the countdown and the close-flow
     * collector talk to the same instance.
     */
    private val viewModel: PrivacyRoomMatchViewModel by lazy {
        ViewModelProvider(this)[PrivacyRoomMatchViewModel::class.java]
    }

    companion object {
        /**
         * The argument key here must match the one `initViews` reads, or the dialog shows an empty
         * layout with no countdown.
         */
        fun show(fragmentActivity: FragmentActivity, matchSuccessMessage: MatchSuccessMessage) {
            fragmentActivity.showDialog(
                PrivacyMatchConnectingDialog::class.java,
                bundleOf(
                    "extra_match_success_msg" to matchSuccessMessage
                )
            )
        }
    }

    private fun initViews() {
        // Without a usable message the method returns before any view is filled, no countdown
        // starts and the close flow is never collected.
        val message = arguments?.getSerializable("extra_match_success_msg") as? MatchSuccessMessage
            ?: return
        binding?.apply {
            this.message = message
            val string = getString(AppStringResIds.match_crush)
            subtitleText.text = SpannableString(string).apply {
                val start = 0
                val end = string.length
                // The third argument is the measured pixel width of the whole subtitle, and the
                // span covers every character of it.
                setSpan(
                    GradientSpan(
                        resources.getColor(ColorResourceIds.color_FF8700),
                        resources.getColor(ColorResourceIds.color_F53AB1),
                        subtitleText.paint.measureText(string)
                    ),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val crushCalling = getString(AppStringResIds.match_crushCalling)
            titleText.text = SpannableString(crushCalling).apply {
                val start = 0
                val end = crushCalling.length
                setSpan(
                    GradientSpan(
                        resources.getColor(ColorResourceIds.color_FF8700),
                        resources.getColor(ColorResourceIds.color_F53AB1),
                        titleText.paint.measureText(crushCalling)
                    ),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            BindingAdapters.setAnimSrc(
                backgroundImage,
                "res:///" + DrawableResourceIds.icon_wave_privacy_match_dynamic
            )
            BindingAdapters.setSrc(
                photoView,
                "res:///" + DrawableResourceIds.background_face_match_vchat
            )

            // Count down the wait time once per second, then enter the room
            viewLifecycleOwner.lifecycleScope.launch {
                // With zero the room is entered at once, after an optional one-second pause set by
                // a remote flag; a negative value skips both branches, so no entry happens.
                var second = message.waitTime
                val hintTextFormat = getString(AppStringResIds.match_crushToRoomTip)
                if (second == 0) {
                    if (SimilarConfigs.getSimilarValue(
                            "privacyroom#femaleZeroSecondWait",
                            false
                        )
                    ) {
                        delay(1000L)
                    }
                    viewModel.preEnterRoom(
                        message.thatUserId,
                        XhwEntryPoint.Tielian_Host,
                        false
                    )
                } else {
                    // For a wait time of 3 the hint shows 3, then 2, then 1, and entry starts
                    // right after 1 is shown, about two seconds after the first hint.
                    while (second > 0) {
                        val timeText = second.toString()
                        val hintText = String.format(hintTextFormat, timeText)
                        this@apply.hintText.text = SpannableString(hintText).apply {
                            // Bolds the first place the number appears in the formatted hint.
                            val startIndex = hintText.indexOf(timeText)
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                startIndex,
                                startIndex + timeText.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        second--
                        if (second == 0) {
                            viewModel.preEnterRoom(
                                message.thatUserId,
                                XhwEntryPoint.Tielian_Host,
                                false
                            )
                        } else {
                            delay(1000)
                        }
                    }
                }
            }

            // Collection runs only while the view is resumed, so a close signal is handled once
            // the dialog is back in the foreground.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.closeFlow.collect {
                    dismiss()
                }
            }
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(context).apply {
            gravity = Gravity.CENTER
            background = ShapeDsl.solidColor(getAppColor(ColorResourceIds.white))
                .withCorner(ShapeDsl.cornerRadius(10.0f))
                .build()
            // Converts 267 dp to pixels and rounds to nearest, so at density 3.0 this gives 801.
            width = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                267f,
                appDisplayMetrics
            ) + 0.5f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // With cancellation off, only the close flow dismisses the dialog.
            isCancelable = false
            animationRes = AnimResourceIds.DialogAnimFade
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding =
            PrivacyMatchConnectingDialogBinding.inflate(LayoutInflater.from(context), container, false)
        // Must run after `binding` is assigned above, because `initViews` fills views through it.
        initViews()
        ActionEvent.createClick().report {
            mspm = "26.P153.S000.M179.K0000.24093"
        }
        return binding!!.root
    }
}
