/*
 * A centered dialog that cannot be cancelled and renders the account-bind award in Compose. show
 * packs the account type, the InterceptBind object and a preempt flag into the arguments.
 * createSettings runs KRouter.inject, which fills accountType and interceptBind from those
 * arguments for the Compose content to read. Back and outside taps are turned off, so the Compose
 * callback is the only way to close the dialog.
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
import com.netease.bae.user.databinding.FragmentInterceptBindRewardBinding
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BottomDialogConfig
import unnamed.DismissEvents
import unnamed.DismissEvent
import unnamed.ServiceLocator
import unnamed.attachFragmentOwners
import unnamed.showDialog

class AccountBindAwardFragment() : CommonDialogFragment() {

    companion object {

        fun show(activity: FragmentActivity, accountType: Int, bind: InterceptBind): AccountBindAwardFragment {
            val bundle = bundleOf(
                "extra_account_type" to accountType,
                "extra_bind" to bind,
                "preempt" to true
            )
            return activity.showDialog(AccountBindAwardFragment::class.java, bundle)
                    as AccountBindAwardFragment
        }
    }

    /**
     * Holds -1 until injection overwrites it from the "extra_account_type" argument.
     */
    @JvmField
    var accountType: Int = -1
    @JvmField
    var interceptBind: InterceptBind? = null

    /**
     * Inflated on first access from the fragment's context, so a context must be attached by then;
     * createContentView makes that first access.
     */
    private val bindingLazy = lazy { FragmentInterceptBindRewardBinding.inflate(LayoutInflater.from(context)) }
    private val binding: FragmentInterceptBindRewardBinding by bindingLazy

    override fun createSettings(): BottomDialogConfig {
        // The content view passes accountType and interceptBind to Compose, so it relies on this
        // injection having already filled them.
        KRouter.inject(this)
        return super.createSettings().apply {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setDimBehind(true)
            setBackPressEnabled(false)
            setCancelOnTouchOutside(false)
            setDraggable(false)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is set up for its side effects; let then returns the binding root, which
        // is the view the dialog actually shows.
        return binding.composeView.apply {
            attachFragmentOwners(this@AccountBindAwardFragment)
            binding.composeView.background = ColorDrawable(Color.TRANSPARENT)
            setContent {
                AccountBindAwardComponent(
                    accountType,
                    interceptBind
                ) { isClickCancel ->
                    dismiss()
                    // Only a cancel posts the dismiss payload; the main button just closes this dialog.
                    if (isClickCancel) {
                        ServiceLocator.instance
                            .getService(IEventCenter::class.java)
                            .of(DismissEvents::class.java)
                            .dismiss()
                            .post(DismissEvent(true, false))
                    }
                }
            }
        }.let {
            binding.root
        }
    }
}
