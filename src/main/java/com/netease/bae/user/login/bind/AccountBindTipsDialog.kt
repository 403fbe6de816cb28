/*
 * A centered white dialog, 267dp wide with rounded corners, that shows a title and message in
 * Compose and closes through its content's callback. show puts both strings and a preempt flag
 * into the arguments, and the content reads them back, using an empty string for either one that
 * is missing.
 */
package com.netease.bae.user.login.bind

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.ComposeView
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.R
import unnamed.attachFragmentOwners
import unnamed.getAppColor
import unnamed.showDialog

class AccountBindTipsDialog : CommonDialogFragment() {

    companion object {

        fun show(activity: FragmentActivity, title: String,content: String): CommonDialogFragment {
            val bundle = bundleOf(
                "title" to title,
                "message" to content,
                "preempt" to true
            )
            return activity.showDialog(AccountBindTipsDialog::class.java, bundle)
                    as CommonDialogFragment
        }
    }
    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            // Converts dp to pixels and rounds by adding 0.5 before truncating: at density 1.5,
            // 267dp gives 400.5, plus 0.5 is 401.
            setWidth((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 267f, appDisplayMetrics) + 0.5f).toInt())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackground(GradientBuilder.solid(getAppColor(R.color.white)).withCorner(CornerRadius.corner(12f)).build())
            setDimBehind(true)
            setDraggable(false)
            setCancelOnTouchOutside(false)
            // Neither outside taps nor cancel close it, though back press stays enabled.
            setCancelable(false)
            setBackPressEnabled(true)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            attachFragmentOwners(this@AccountBindTipsDialog)
            setContent {
                val content = arguments?.getString("message","")?: ""
                val title = arguments?.getString("title", "")?: ""
                BindDialogContent(title,content) {
                    dismiss()
                }
            }
            // An action event is logged every time the content view is created.
            ActionEvent.create().doLog {
                setMspm("26.P92.S000.M81.K0000.22345")
            }
        }
    }
}
