/*
 * Shows a centered, full-width, dimmed dialog inviting the user to join the guild named in an
 * InviteJoinGuildMeta. Launcher.launch puts the meta into the arguments. onCreate posts null on
 * the "invite_join_guild" event observer, reads the meta and dismisses when it is absent.
 * createContentView fills the title and wires the buttons. Confirm routes to the web URL mapped
 * for st_anchor_invite and closes the dialog, while close only dismisses.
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
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.task.InviteJoinGuildMessage
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.eventcenter.IEventObserver
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import com.netease.heatup.R
import com.netease.heatup.databinding.DialogInviteJoinGuildBinding
import unnamed.BottomDialogConfig
import unnamed.ServiceLocator
import unnamed.showDialog

@StabilityInferred(parameters = 0)
class InviteJoinGuildDialog : CommonDialogFragment() {

    /**
     * Read from the arguments in onCreate; createContentView only sets text and listeners when it
     * is non-null.
     */
    private var inviteMeta: InviteJoinGuildMessage.InviteJoinGuildMeta? = null

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            gravity = Gravity.CENTER
            setCancelable(false)
            // Touching outside does not close this dialog; in the code shown, dismiss is only
            // called by the two buttons and by onCreate when data is missing.
            cancelOnTouchOutside = false
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            dimEnabled = true
            backPressEnabled = true

            setThemeRes(R.style.BottomDialogAnimFade)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // With a null meta the let block is skipped, so the title stays unset and neither button
        // has a listener.
        val binding = DialogInviteJoinGuildBinding.inflate(inflater, container, false)

        //显示头部标题
        inviteMeta?.let {
            binding.thirdText.text = getString(R.string.apphome_inviteToGuild, it.unionName)
            // Inside this lambda, it is the clicked view passed to onConfirmClick and shadows the
            // outer meta.
            binding.firstText.setOnDebounceClickListener {
                onConfirmClick(binding, it)
            }

            binding.secondText.setOnClickListener(this::onCloseClick)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The post runs on every onCreate, including recreation, and before the meta check, so it
        // still fires when the dialog then dismisses itself.
        val observer: IEventObserver<Any> = ServiceLocator.getService(IEventCenter::class.java).get("invite_join_guild")
        observer.post(null)
        inviteMeta = arguments?.getSerializable(Launcher.PARAM_INVITE_JOIN_GUILD_META) as? InviteJoinGuildMessage.InviteJoinGuildMeta
        if (inviteMeta == null) {
            dismiss()
        }
    }

    private fun onConfirmClick(binding: DialogInviteJoinGuildBinding, view: View) {
        // The mapped key is resolved at click time, and the binding root's context is used for
        // routing.
        KRouter.routeInternal(binding.root.context, WebUrlResolver.resolveMappedUrl("st_anchor_invite"))
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object Launcher {

        /**
         * This key is shared by launch and onCreate; changing it in only one place leaves
         * inviteMeta null.
         */
        private const val PARAM_INVITE_JOIN_GUILD_META = "param_invite_join_guild_meta"

        /**
         * The meta must be Serializable to go into the Bundle, and arguments let it be read again
         * when the fragment is recreated.
         */
        fun launch(activity: FragmentActivity, meta: InviteJoinGuildMessage.InviteJoinGuildMeta) {
            val bundle = Bundle()
            bundle.putSerializable(PARAM_INVITE_JOIN_GUILD_META, meta)
            activity.showDialog(InviteJoinGuildDialog::class.java, bundle)
        }
    }
}
