/*
 * Builds a bottom-sheet dialog fragment that shows the intercept-bind prompt in Compose.
 * `newInstance` opens the fragment through `RouterHelper` with an arguments bundle.
 * `KRouter.inject` in `createSettings` copies that bundle into the `@JvmField` fields, and the
 * logging, the dialog settings and the content all read those fields afterwards. The Compose
 * callback sets `dismissed` before dismissing, so the hosting activity can tell the dialog's own
 * action apart from other ways of closing it.
 */
package com.netease.bae.user.login.bind

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.user.databinding.FragmentInterceptBindBinding
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.ActionEvent
import unnamed.BindCheckPreferences
import unnamed.BottomDialogConfig
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ResourceIds3
import unnamed.RouterHelper
import unnamed.attachFragmentOwners
import unnamed.getAppColor

class InterceptBindDialogFragment: CommonDialogFragment() {

    @JvmField
    var canSkip = false

    @JvmField
    var source = 0

    @JvmField
    var message = ""

    @JvmField
    var title = ""

    @JvmField
    var senceType = ""

    @JvmField
    var bonusInfo = ""

    private val binding by lazy {
        FragmentInterceptBindBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        fun newInstance(context: FragmentActivity, bind: InterceptBind): InterceptBindDialogFragment? {
            // For a "recharge_again" prompt that can be skipped, today is marked in
            // `BindCheckPreferences` before the dialog opens.
            if(bind.type == "recharge_again" && bind.canSkip) BindCheckPreferences.markToday()
            // These keys must match the ones the autowired injector reads. The key "type" fills
            // `senceType` and "gifts" fills `bonusInfo`. The result is nullable, and callers
            // handle null with a safe call.
            return RouterHelper.open(context, InterceptBindDialogFragment::class.java, bundleOf(
                "message" to bind.msg,
                "canSkip" to bind.canSkip,
                "title" to bind.title,
                "source" to bind.source,
                "type" to bind.type,
                "gifts" to bind.bonusInfo
            ))
        }
    }

    /**
     * Set to true only by the Compose content callback, just before `dismiss()`.
     */
    var dismissed = false

    override fun createSettings(): BottomDialogConfig {
        // Must run first; until it does, the fields hold their defaults, e.g. `source` 0 would log
        // an empty id.
        KRouter.inject(this)
        ActionEvent.instance.doLog {
            setMspm(
                when (source) {
                    1 -> "26.P92.S000.M80.K0000.22343"
                    2 -> "26.P91.S000.M79.K0000.22347"
                    3 -> "26.P90.S000.M78.K0000.22349"
                    else -> ""
                }
            )
            // The reason resource is added only when a scene type was passed; an empty type is
            // skipped.
            senceType.takeIf { it.isNotEmpty() }?.let {
                appendBIResource(id = it, type = "reason")
            }
        }
        return super.createSettings().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            // White background with 12-unit radii on the top two corners only, matching a sheet
            // anchored at the bottom.
            background = GradientBuilder.solid(getAppColor(ResourceIds3.white))
                .withCorner(
                    CornerRadius.Corners.of(12f, 12f, 0f, 0f)
                )
                .build()
            cancelable = true
            // Back press is enabled only when `canSkip` is false, while `hideOnKeyboard` follows
            // `canSkip` directly.
            backPressEnabled = !canSkip
            hideOnKeyboard = canSkip
            outsideTouchable = false
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding.composeView.apply {
            // Fragment owners are attached to the `ComposeView` before `setContent` is called.
            binding.composeView.attachFragmentOwners(this@InterceptBindDialogFragment)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setContent {
                // `dismissed` must be set before `dismiss()`, because the activity's dismiss
                // listener reads it.
                InterceptBindComponent(title, message, canSkip, source, bonusInfo) {
                    dismissed = true
                    dismiss()
                }
            }
        }
        return binding.root
    }

}
