/*
 * Shows a centred, fixed-width notice dialog driven by the shared VChatViewModel.pornInfo, and
 * closes itself once that info is gone or no longer marked for showing. Creating the content view
 * first sets needShow on the current info, then binds the layout to the view model and observes
 * pornInfo. Each value the observer receives either rebuilds the title text or dismisses the
 * dialog. The binding's click listener clears the info, and the observer turns that into the
 * dismissal.
 */
package com.netease.bae.message.impl.vchat.porn

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.bae.message.databinding.PornTipsDialogBinding
import com.netease.bae.message.impl.vchat.meta.PornInfo
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.BottomDialogConfig
import unnamed.ColorRes2
import unnamed.ShapeDsl
import unnamed.StringResources3
import unnamed.StyleResources
import unnamed.getAppColor

class PornTipDialogFragment : CommonDialogFragment() {

    private var binding: PornTipsDialogBinding? = null

    override fun createSettings(): BottomDialogConfig {
        return BottomDialogConfig().apply {
            setHeight(-2)
            // Converts 267dp to pixels and adds 0.5 so toInt rounds instead of truncating, e.g. at
            // density 2.625 it gives 700.875 + 0.5 = 701.375, so 701 px.
            setWidth((TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                267F,
                appDisplayMetrics
            ) + 0.5f).toInt())
            setGravity(Gravity.CENTER)
            setDimAmount(0.6f)
            setAnimationRes(StyleResources.DialogAnimFade)
            setCancelable(true)
            setCancelOnTouchOutside(true)
            setDraggable(false)
            setBackground(
                ShapeDsl.run {
                    solidColor(ColorRes2.white).withCorner(cornerRadius(12f))
                }.build()
            )
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment's context without the supplied container and keeps the
        // binding in the field that initViews and showPornTip use.
        binding = PornTipsDialogBinding.inflate(LayoutInflater.from(context))
        // Marks the current info for showing before observing it; when no info is set, copy yields
        // null and null is written, which the observer then treats as a reason to dismiss.
        VChatViewModel.pornInfo.setValueOrPost(VChatViewModel.pornInfo.value?.copy(needShow = true))
        initViews()
        // The non-null assertion holds because the binding was assigned two steps earlier.
        return binding!!.root
    }

    private fun initViews() {
        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(VChatViewModel)
            // The observer is bound to the view lifecycle, and LiveData hands it the latest value
            // on attach, so the value written in createContentView produces the first render.
            VChatViewModel.pornInfo.observe(viewLifecycleOwner) {
                showPornTip(this, it)
            }
            setClickListener(View.OnClickListener {
                onDealClick(it)
            })
        }
    }

    private fun onDealClick(view: View) {
        // Dismissal is left to the pornInfo observer, which closes the dialog when the info it
        // gets is null or not marked for showing.
        VChatViewModel.clearPornInfo()
    }

    private fun showPornTip(binding: PornTipsDialogBinding, pornInfo: PornInfo?) {
        if (pornInfo == null || !pornInfo.needShow) {
            dismiss()
            return
        }
        // The seconds count is shown as plain digits, e.g. 30 becomes "30".
        val value = pornInfo.second.toString()
        // Picks the first-person wording when hitId equals the logged-in user's id, otherwise the
        // wording about the other party.
        val format = getString(
            if (VChatViewModel.pornInfo.value?.hitId == Session.getUserId()) {
                StringResources3.vchat_dealAndRecovery
            } else {
                StringResources3.vchat_dealAndRecoveryTarget
            }
        )
        val text = String.format(format, value)

        // Finds the first occurrence of the digits so only that span is coloured; if the
        // surrounding text holds the same digits earlier, that earlier match is coloured instead.
        val startIndex = text.indexOf(value, 0, false)
        // When the digits are not found, the title keeps its previous text.
        if (startIndex == -1) {
            return
        }
        val endIndex = startIndex + value.length

        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(getAppColor(ColorRes2.theme_100)),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.titleView.text = spannableString
    }
}
