/*
 * Shows the account selection Compose content in a centered, white, 12dp-rounded dialog that dims
 * the screen behind it. createSettings adjusts the base config, and createContentView puts
 * ComposeContent.content into the binding's ComposeView.
 */
package com.netease.bae.user.page.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.bae.user.databinding.AccountSwitchBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.AppColors
import unnamed.BottomDialogConfig
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.getAppColor
import unnamed.attachFragmentOwners

class AccountSwitchFragment : CommonDialogFragment() {

    /**
     * The layout is inflated on first access to binding, which is in createContentView, when the
     * fragment's context is already set.
     */
    private val bindingLazy = lazy {
        AccountSwitchBinding.inflate(LayoutInflater.from(context))
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            // 267dp in pixels, rounded
            maxWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 267f, appDisplayMetrics) + 0.5f).toInt()
            // At density 1.5, 267dp is 400.5 px, and adding 0.5 before truncating gives 401.
            // WRAP_CONTENT lets the dialog be narrower than that cap.
            width = ViewGroup.LayoutParams.WRAP_CONTENT

            gravity = Gravity.CENTER

            background = GradientBuilder.solid(getAppColor(AppColors.white))
                .withCorner(CornerRadius.Corners.all(12f))
                .build()

            dimEnabled = true
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding.composeView.attachFragmentOwners(this)
        binding.composeView.setContent(ComposeContent.content)
        return binding.root
    }

    /**
     * This must stay below bindingLazy, because property initializers run top to bottom and the
     * delegate reads bindingLazy when it is set up.
     */
    private val binding by bindingLazy
}
