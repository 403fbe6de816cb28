/*
 * Shows a centered dialog for a CpDialogData that Launcher.launch stores in the fragment arguments
 * under PARAM_CP_INVITE. onCreate reads the data back before createContentView binds it, and
 * dismisses when it is absent. Tapping the title closes the dialog. Tapping the message reports a
 * click, routes to the party room for the data's liveRoomNo with source cpRoomGuide, then closes.
 */
package com.netease.bae.invitejoinguild

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.message.CpDialogData
import com.netease.heatup.R
import com.netease.heatup.databinding.DialogCpInviteBinding
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.RouterConst
import unnamed.showDialog

@StabilityInferred(parameters = 0)
class CpInviteDialog : CommonDialogFragment() {

    /**
     * Stays null until onCreate reads the arguments; createContentView binds whatever is here.
     */
    private var cpDialogData: CpDialogData? = null

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            gravity = Gravity.CENTER
            setCancelable(false)
            // Unlike InviteJoinGuildDialog, a touch outside is configured to cancel this dialog.
            cancelOnTouchOutside = true
            setBackground(ColorDrawable(Color.TRANSPARENT))
            backPressEnabled = true

            setThemeRes(R.style.BottomDialogAnimFade)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DialogCpInviteBinding.inflate(inflater, container, false)

        binding.setDialogData(cpDialogData)

        // Reported each time the content view is created, so recreating the view reports again.
        ActionEvent.impress().report {
            setMspm("26.P131.S000.M143.K567.23661")
        }

        binding.titleText.setOnClickListener(this::onCloseClick)
        binding.messageText.setOnClickListener(this::onRoomGuideClick)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null for a missing or differently typed argument instead of
        // throwing.
        cpDialogData = arguments?.getSerializable(Launcher.PARAM_CP_INVITE) as? CpDialogData
        if (cpDialogData == null) {
            dismiss()
        }
    }

    private fun onRoomGuideClick(view: View) {
        ActionEvent.click().report {
            setMspm("26.P131.S000.M143.K567.23663")
        }

        // If cpDialogData is null, the nullable toString() puts the text "null" into liveRoomNo.
        val url = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
            .appendQueryParameter("liveRoomNo", cpDialogData?.liveRoomNo.toString())
            .appendQueryParameter("source", "cpRoomGuide")
            .build()
            .toString()

        // Routing uses the tapped view's context and happens before the dismiss.
        KRouter.routeInternal(view.context, url)
        dialog?.dismiss()
    }

    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }

    companion object Launcher {
        /**
         * launch and onCreate must use this same key, or the dialog finds no data and dismisses.
         */
        private const val PARAM_CP_INVITE = "param_cp_invite"

        /**
         * Passing the data through arguments rather than a field lets onCreate read it again after
         * the fragment is recreated.
         */
        fun launch(activity: FragmentActivity, meta: CpDialogData) {
            val bundle = Bundle()
            bundle.putSerializable(PARAM_CP_INVITE, meta)
            activity.showDialog(CpInviteDialog::class.java, bundle)
        }
    }
}
