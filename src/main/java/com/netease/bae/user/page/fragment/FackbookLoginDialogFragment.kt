/*
 * A bottom dialog, 224dp wide, white with 16dp corners and a 0.6 dim, whose only shown action asks
 * PhoneLoginViewModel to log in with Facebook. createContentView inflates the layout, and
 * bindViews styles the content container and wires the click. The view model is looked up lazily
 * from the host activity, so it is the same instance other screens of that activity get. Both
 * lookups use activity!!, so the fragment must be attached when the click arrives.
 */
package com.netease.bae.user.page.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.user.databinding.FacebookLoginDialogBinding
import com.netease.bae.user.page.vm.PhoneLoginViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.AppColors
import unnamed.BottomDialogConfig
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.TransparentBackground

class FackbookLoginDialogFragment : CommonDialogFragment() {

    private val viewModelLazy = lazy {
        ViewModelProvider(activity!!).get(PhoneLoginViewModel::class.java)
    }

    /**
     * Resolved on first use, which is the first click, not when the dialog is created.
     */
    private val viewModel by viewModelLazy

    private fun bindViews(binding: FacebookLoginDialogBinding) {
        binding.contentContainer.background = GradientBuilder.solid(resources.getColor(AppColors.a2))
            .withCorner(CornerRadius.Corners.all(20f))
            .build()
        // The layout's close-click handler is bound to onLoginClick, so that click calls
        // loginWithFacebook.
        binding.setCloseClickListener(::onLoginClick)
    }

    override fun createSettings(): BottomDialogConfig {
        // Starts from TransparentBackground rather than the base settings, so none of the
        // superclass defaults apply here.
        return TransparentBackground(context).apply {
            width = DimensionUtils.dpToPx(224f)

            background = GradientBuilder.solid(resources.getColor(AppColors.white))
                .withCorner(CornerRadius.Corners.all(16f))
                .build()

            gravity = Gravity.BOTTOM

            // Both flags are false, so the settings allow no back-press or outside-tap dismissal.
            cancelable = false
            outsideTouchable = false
            dimEnabled = true
            dimAmount = 0.6f
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return FacebookLoginDialogBinding.inflate(inflater, container, false).apply {
            bindViews(this)
        }.root
    }

    private fun onLoginClick(view: View) {
        viewModel.loginWithFacebook(activity!!)
    }
}
