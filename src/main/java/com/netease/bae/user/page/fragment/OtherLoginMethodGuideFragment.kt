/*
 * A centered, fade-animated dialog up to 301dp wide, with a transparent window background and a
 * dimmed backdrop, that hosts OtherLoginMethodGuidePage in a ComposeView. The companion show
 * method stores OtherLoginData in the arguments under "request", and createContentView reads it
 * back from the same key inside the composition. The page receives that data and a callback that
 * dismisses this fragment.
 */
package com.netease.bae.user.page.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.meta.OtherLoginData
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.AppColors
import unnamed.StyleResourceIds
import unnamed.BottomDialogConfig
import unnamed.getAppColor
import unnamed.attachFragmentOwners
import unnamed.showDialog

class OtherLoginMethodGuideFragment : CommonDialogFragment() {
    companion object {
        /**
         * bundleOf only accepts value types a Bundle can hold, so OtherLoginData must be one of
         * them or this call throws. A null data is stored as null.
         */
        fun show(fragAct: FragmentActivity, data: OtherLoginData?) {
            fragAct.showDialog(
                OtherLoginMethodGuideFragment::class.java,
                bundleOf("request" to data)
            )
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            // 301dp in pixels, rounded
            maxWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 301f, appDisplayMetrics) + 0.5f).toInt()
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER

            this.background = ColorDrawable(getAppColor(AppColors.transparent))

            dimEnabled = true

            outsideTouchable = false

            animationRes = StyleResourceIds.DialogAnimFade

            hideOnKeyboard = false
            fullScreen = false
            focusable = true
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(
            requireContext()
        ).also { view ->
            view.attachFragmentOwners(this)
            view.setContent {
                // Both a missing key and a value of another type end up as null here, through as?.
                val otherLoginData = arguments?.get("request") as? OtherLoginData
                // Keyed on the fragment, so the same dismiss lambda is kept across recompositions,
                // and the page gets a stable callback.
                val onDismiss = remember(this) {
                    {
                        dismiss()
                    }
                }
                OtherLoginMethodGuidePage(otherLoginData, onDismiss)
            }
        }
    }
}
