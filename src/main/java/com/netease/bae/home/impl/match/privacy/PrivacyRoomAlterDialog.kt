/*
 * Shows a centred, fixed-width popup that announces a privacy-room match, built from a
 * PrivacyRoomMatchMeta that the companion show() puts in the fragment arguments. createSettings
 * sets the window's look. createContentView inflates the layout, paints both title lines with an
 * orange-to-pink gradient, starts the avatar scroller and sets one click listener for the answer
 * and reject views. Answering goes through showLoading, which opens PrivacyMatchActivity, and then
 * the dialog closes. Rejecting goes through onReject, which closes the dialog and calls refuse on
 * the view model. Each choice reports a click event and a debug event.
 */
package com.netease.bae.home.impl.match.privacy

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.home.impl.databinding.LayoutMatchPrivacyRoomAlterDialogBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ActionEvent
import unnamed.AppStringResIds
import unnamed.BottomDialogConfig
import unnamed.ColorResourceIds3
import unnamed.DrawableResourceIds2
import unnamed.GradientSpan
import unnamed.MatchNotifyItem
import unnamed.RouterHelper
import unnamed.ShapeDsl
import unnamed.StyleResourceIds
import unnamed.TransparentBackground
import unnamed.ViewResourceIds
import unnamed.getAppColor

/**
 * 隐私房间Dialog
 */
class PrivacyRoomAlterDialog: CommonDialogFragment() {

    /**
     * Assigned in createContentView; the later !! reads rely on that assignment happening first.
     */
    private var binding: LayoutMatchPrivacyRoomAlterDialogBinding? = null
    /**
     * Scoped to this fragment and created lazily, so it is first built when onReject calls refuse.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PrivacyAlterViewModel::class.java] }
    override fun createSettings(): BottomDialogConfig {
        val config = TransparentBackground(context)
        config.gravity = Gravity.CENTER
        config.background = with(ShapeDsl) {
            solidColor(getAppColor(ColorResourceIds3.white))
                .withCorner(cornerRadius(10f))
                .build()
        }
        // Converts 267dp to pixels and rounds to the nearest pixel: at density 2.625 this gives
        // 700.875 + 0.5 = 701.375, which becomes 701.
        config.width = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 267f, appDisplayMetrics) + 0.5f).toInt()
        config.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Tapping outside the dialog does not close it.
        config.cancelOnTouchOutside = false
        config.animationRes = StyleResourceIds.DialogAnimFade
        return config
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutMatchPrivacyRoomAlterDialogBinding.inflate(LayoutInflater.from(context), container, false)

        // If the arguments lack a PrivacyRoomMatchMeta, the bare layout is returned with no text,
        // images or click listener.
        val meta = arguments?.getSerializable(PrivacyRoomMatchMeta.PRIVACY_ROOM_EXTRA) as? PrivacyRoomMatchMeta ?: return binding!!.root

        binding?.run {
            //处理渐变色
            val titleDesc = getString(AppStringResIds.match_crush)
            // The gradient's width is measured with the view's own paint, so the colour sweep
            // covers exactly this string.
            subtitleText.text =
                SpannableString(titleDesc).apply { setSpan(
                    GradientSpan(
                        getResources().getColor(ColorResourceIds3.color_FF8700),
                        getResources().getColor(ColorResourceIds3.color_F53AB1),
                        subtitleText.paint.measureText(titleDesc)
                    ),
                    0,
                    titleDesc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) }

            val title = getString(AppStringResIds.match_crushCalling)
            titleText.text = SpannableString(title).apply { setSpan(
                GradientSpan(
                    getResources().getColor(ColorResourceIds3.color_FF8700),
                    getResources().getColor(ColorResourceIds3.color_F53AB1),
                    titleText.paint.measureText(title)
                ),
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) }

            avatarsScroll.setImages(meta.avatarImgList)
            avatarsScroll.stopScroll()
            avatarsScroll.startScroll()
            BindingAdapters.setAnimSrc(avatarRight, "res:///${DrawableResourceIds2.icon_wave_privacy_match_dynamic}")
            BindingAdapters.setSrc(avatarLeft, "res:///${DrawableResourceIds2.background_face_match_vchat}")

            // An impression is reported every time the content view is created.
            ActionEvent.createImpress().report {
                mspm = "26.P154.S000.M180.K0000.24091"
            }
            // One listener serves both buttons and dispatches on the view id; clicks from any
            // other id do nothing.
            clickHandler = View.OnClickListener { view ->
                when (view.id) {
                    ViewResourceIds.answerContainer -> {
                        // With no host activity, the dialog neither navigates nor dismisses, but
                        // the events below are still reported.
                        activity?.let {
                            showLoading(it, meta) {
                                //nothing
                            }
                            // Dismisses only after the activity start has been requested.
                            dismiss()
                        }
                        ActionEvent.createClick().report {
                            mspm = "26.P154.S000.M180.K754.24077"
                        }
                        ActionEvent.createSysDebug().report {
                            mspm = "xhw_debug"
                            put("log", "同意")
                        }
                    }
                    ViewResourceIds.reject -> {
                        activity?.let {
                            // onReject dismisses the dialog itself, so this branch has no dismiss
                            // call.
                            onReject(it, meta) {
                                //nothing
                            }
                        }
                        ActionEvent.createClick().report {
                            mspm = "26.P154.S000.M180.K755.24075"
                        }
                        ActionEvent.createSysDebug().report {
                            mspm = "xhw_debug"
                            put("log", "拒绝")
                        }
                    }
                    else -> {}
                }
            }
        }
        return binding!!.root
    }


    /**
     * Returns early unless the item is a PrivacyRoomMatchMeta, then starts the activity from this
     * fragment's own activity and does nothing if that is null.
     */
    fun showLoading(fragmentActivity: FragmentActivity, item: MatchNotifyItem?, dismiss: () -> Unit) {
        if (item !is PrivacyRoomMatchMeta) {
            return
        }
        PrivacyMatchActivity.start(activity ?: return, item, "贴脸loading")
    }

    fun onReject(fragmentActivity: FragmentActivity, item: MatchNotifyItem?, dismiss: () -> Unit) {
        // Closes the dialog first and then asks the view model to refuse.
        this.dismiss()
        viewModel.refuse()
    }

    companion object {

        /**
         * Stores meta under PRIVACY_ROOM_EXTRA, the key that createContentView reads back to fill
         * the dialog.
         */
        fun show(fragmentActivity: FragmentActivity, meta: PrivacyRoomMatchMeta) {
            RouterHelper.showDialog(
                fragmentActivity,
                PrivacyRoomAlterDialog::class.java,
                bundleOf(
                    PrivacyRoomMatchMeta.PRIVACY_ROOM_EXTRA to meta
                ),
                false
            )
        }
    }
}
